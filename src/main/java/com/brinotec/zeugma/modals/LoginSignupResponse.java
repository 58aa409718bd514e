/*
 * Reply to a login or sign-up call holding the user, a session id, several flags, and a content
 * user name and password. Only some fields have accessors; isNew and respponse have neither.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class LoginSignupResponse implements Serializable {

	private static final long serialVersionUID = -99685850634097797L;
	/**
	 * Filled from JSON or by setUser, and read back through getUser.
	 */
	private ClientUser user;
	private String sessionId;
	private boolean isNew;
	private String respponse;
	/**
	 * Given an explicit key because the field has a setter but no getter.
	 */
	@JsonProperty("notificationEnabled")
	private boolean notificationEnabled;
	private String contentUserName;
	private String contentPassword;
	/**
	 * The explicit key matches what the getter isDidCreateRoute() implies, so both map to
	 * didCreateRoute.
	 */
	@JsonProperty("didCreateRoute")
	private boolean didCreateRoute;
	
	
	public String getContentUserName() {
		return contentUserName;
	}

	public void setUser(ClientUser user) {
		this.user = user;
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		this.notificationEnabled = notificationEnabled;
	}

	public String getContentPassword() {
		return contentPassword;
	}

	public void setDidCreateRoute(boolean didCreateRoute) {
		this.didCreateRoute = didCreateRoute;
	}

	public boolean isDidCreateRoute() {
		return didCreateRoute;
	}

	public ClientUser getUser() {
		return user;
	}

	public String getSessionId() {
		return sessionId;
	}
	
}
