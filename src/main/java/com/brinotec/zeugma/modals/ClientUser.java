/*
 * User record exchanged as JSON: identity and contact data, image, positions, follows, session,
 * and lists of campuses and POIs the user viewed, visited, favourited or shared. Public fields are
 * used directly; visitedPoisTime and facebookId are private and reached through accessors. Unknown
 * keys are ignored and nulls are omitted.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class ClientUser implements Serializable {

	private static final long serialVersionUID = 1460270771166368044L;

	public long id;
	public String name;
	public String surname;
	public Image image;
	/**
	 * geoLocation holds latitude and longitude, while location below is a floor-plan point with x,
	 * y and a floor.
	 */
	public GeoLocation geoLocation;
	/**
	 * follows is a list while follow holds a single Follow; they are separate fields and nothing
	 * keeps them in step.
	 */
	public List<Follow> follows;
	public Follow follow;
	public String sessionId;
	public List<Object> notifications;
	public Location location;
	public boolean promtLeave;
	public List<Campus> visitedCampuses;
	public List<POI> viewedPois;
	public List<POI> visitedPois;
	public List<POI> favouritedPois;
	public String email;
	public String phoneNumber;
	public List<POI> sharedPois;
	public String device;
	public String advertisementId;
	public String macId;
	public String password;
	
	/**
	 * Only a getter exists here; the value reads 0 unless the JSON supplies it.
	 */
	private long visitedPoisTime;
	/**
	 * The explicit key keeps the is prefix; the getter isFacebookUser() alone would suggest
	 * facebookUser.
	 */
	@JsonProperty("isFacebookUser")
    public boolean isFacebookUser;
	
	private String facebookId;
	
	
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public List<POI> getSharedPois() {
		return sharedPois;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Image getImage() {
		return image;
	}

	public List<POI> getVisitedPois() {
		return visitedPois;
	}

	public List<POI> getFavouritedPois() {
		return favouritedPois;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public void setFacebookUser(boolean isFacebookUser) {
		this.isFacebookUser = isFacebookUser;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isFacebookUser() {
		return isFacebookUser;
	}

	public List<Follow> getFollows() {
		return follows;
	}
	
	public long getVisitedPoisTime() {
		return visitedPoisTime;
	}


}
