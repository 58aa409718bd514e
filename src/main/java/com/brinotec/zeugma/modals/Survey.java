/*
 * Names a survey by id and href and links it to its campus. It has no methods, so binding and
 * callers use the public fields directly.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Survey implements Serializable
{
    private static final long serialVersionUID = -8095140180628371551L;
    public Campus campus;
    public long id;
    public String href;

}
