/*
 * Reply bundling a POI list, a location, route info, one content item, and a message with a flag
 * beside it.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class ResponseCurrentInformation implements Serializable {

	private static final long serialVersionUID = 7580810231479326494L;
	/**
	 * The POI list has no getter, so code using this class cannot read it.
	 */
	private ArrayList<POI> pois;
	private Location location;
	private RouteInfo routeInfo;
	private ContentModel content;
	/**
	 * The explicit key keeps the is prefix; the getter isHaveMessage() alone would map to
	 * haveMessage.
	 */
	@JsonProperty("isHaveMessage")
	private boolean isHaveMessage;
	private String message;
	
	public String getMessage() {
		return message;
	}
	
	public boolean isHaveMessage() {
		return isHaveMessage;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public RouteInfo getRouteInfo() {
		return routeInfo;
	}
	
	public ContentModel getContent() {
		return content;
	}
}
