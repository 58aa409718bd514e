/*
 * Route-following record exchanged as JSON with route, user, next POI, status, ids, POI lists and
 * sharing texts; counts, time, name and finish time are private and read through getters.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Follow implements Serializable {

	private static final long serialVersionUID = 2752548897105523560L;
	public String id;
	public Route route;
	public ClientUser user;
	public POI nextPoi;
	private int numberOfStatus;
	private long time;
	public String status;
	public String routeId;
	public String followId;
	public List<POI> followedPois;
	public List<POI> favouritedPoisFollow;
	/**
	 * The four sharing texts start as empty strings, so unlike the other fields they are written
	 * even when never set.
	 */
	public String twitterText = "";
	public String facebookText = "";
	public String instagramText = "";
	public String emailText = "";
	private int numberOfPois;
	private String name;
	private String finishTime;

	public String getFollowId() {
		return followId;
	}
	
	public String getRouteId() {
		return routeId;
	}
	
	public int getNumberOfPois() {
		return numberOfPois;
	}
	
	public String getName() {
		return name;
	}
	
	public long getTime() {
		return time;
	}
	
	public String getFinishTime() {
		return finishTime;
	}
	
	/**
	 * Returns the same followId as getFollowId(); by bean naming it also adds a followIdText key
	 * when written.
	 */
	public String getFollowIdText() {
		return followId;
	}
	
	public String getStatus() {
		return status;
	}
}
