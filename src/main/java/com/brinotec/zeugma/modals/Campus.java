/*
 * Campus record exchanged as JSON: name, coordinates, Wi-Fi settings, texts for about, help,
 * agreement and sharing, images, and lists of buildings, routes, groups, contents, featured POIs,
 * events and visitors. Public fields are read and written directly; the private ones below are
 * reached through their getters. Unknown keys are ignored on reading, and null fields are dropped
 * on writing.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Campus implements Serializable{

	private static final long serialVersionUID = 7445741534035206472L;
	public String name;
	public boolean isWifiEnforced;
	public Long id;
	/**
	 * Latitude and longitude are primitives, so they read 0.0 when absent and are always written,
	 * unlike the nullable fields.
	 */
	public double latitude;
	public double longitude;
	public String wifiName;
	public List<Group> group;
	public List<Building> buildings;
	public Image socialImage;
	public String about;
	public List<Image> images;
	public String emailText;
	public String userAgreement;
	public String help;
	public String href;
	public List<Route> routes;
	public List<Group> groups;
	public List<ContentModel> contents;
	public List<POI> featured;
	public List<Object> events;
	public String campusPlan;
	public String twitterText;
	public String facebookText;
	public String instagramText;
	public Survey survey;
	public List<ClientUser> visitors;
	/**
	 * Also a primitive, so a missing id reads as 0 rather than null.
	 */
	public long geoLocationId;

	private static int defaultLimit = 10;
	/**
	 * These private fields have getters but no setters in this class; code reads them only through
	 * the getters.
	 */
	private String email;
	private String emailSubject;
	private String springStart;
	private String springEnd;
	private String fallStart;
	private String fallEnd;
	private String aboutApp;
	private String phone;
	private String address;
	private String timeText;
	private String opportunities;
	private String videoUrl;
	private Image videoImage;
	
	/**
	 * Only visitors and group start as empty lists; every other list stays null. Because the
	 * include rule drops only nulls, these two are written as empty arrays while untouched lists
	 * are left out.
	 */
	public Campus(){
		visitors = new ArrayList<ClientUser>();
		group = new ArrayList<Group>();
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public Image getVideoImage() {
		return videoImage;
	}

	public String getEmail() {
		return email;
	}
	
	public String getSpringStart() {
		return springStart;
	}
	
	public String getSpringEnd() {
		return springEnd;
	}
	
	public String getEmailSubject() {
		return emailSubject;
	}
	
	public String getFallEnd() {
		return fallEnd;
	}
	
	public String getFallStart() {
		return fallStart;
	}
	
	public String getTimeText() {
		return timeText;
	}
	
	public String getOpportunities() {
		return opportunities;
	}
	public String getPhone() {
		return phone;
	}
	
	public String getAddress() {
		return address;
	}
	
	public Long getId() {
		return id;
	}
	
	public String getAbout() {
		return about;
	}
	
	public String getFacebookText() {
		return facebookText;
	}
	
	public String getTwitterText() {
		return twitterText;
	}
	
	public String getInstagramText() {
		return instagramText;
	}
	
	public String getEmailText() {
		return emailText;
	}
	
	public List<Image> getImages() {
		return images;
	}
	
	public String getUserAgreement() {
		return userAgreement;
	}
	
	public String getHelp() {
		return help;
	}
	
	public Image getSocialImage() {
		return socialImage;
	}
	public double getLatitude() {
		return latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public String getAboutApp() {
		return aboutApp;
	}
}
