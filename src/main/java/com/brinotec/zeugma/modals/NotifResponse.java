/*
 * Reply holding one flag, whether notifications are enabled. The field is package-private, and the
 * explicit key lets Jackson bind it; it reads false when absent.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class NotifResponse {

	@JsonProperty("notificationEnabled")
	boolean notificationEnabled;

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }
	
}
