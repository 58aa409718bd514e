/*
 * Wraps a single ClientUser under the user key. Unknown keys are skipped when reading, and null
 * fields are left out when writing.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseUser implements Serializable {

    private static final long serialVersionUID = 8375855762764881969L;

    ClientUser user;

    public ClientUser getUser() {
        return user;
    }
}
