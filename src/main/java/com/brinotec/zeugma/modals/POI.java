/*
 * Point of interest exchanged as JSON: identity, indoor location and outdoor position, beacon
 * readings and ids, body, summary and sharing texts, images, and links to routes, contents,
 * follows and users. Public fields are used directly, while the private ones are reached only
 * through their accessors. Several flags carry explicit keys so the is prefix survives in both
 * directions.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class POI implements Serializable {

	private static final long serialVersionUID = 9073725232966344548L;
	public long id;
	public String name;
	/**
	 * The field, setCurrentPoi and isCurrentPoi() all carry the same explicit key, so Jackson
	 * treats them as one property named isCurrentPoi rather than splitting off currentPoi.
	 */
	@JsonProperty("isCurrentPoi")
	public boolean isCurrentPoi;
	public boolean isHighlighted;
	public boolean hidden;
	public Location location;
	public double battery;
	public double temprature;
	public String minorId;
	public String majorId;
	public double radius;
	public String uuid;
	public boolean isGoi;
	public String body;
	public String poiNumber;
	public String href;
	public List<Route> routes;
	public List<Image> images;
	public List<ClientUser> viewUsers;
	public List<ClientUser> visitors;
	public Image socialImage;
	public Image thumbnailImage;
	public ContentModel content;
	public List<ContentModel> contents;
	public List<Follow> follows;
	public List<Follow> favouritedFollows;
	public List<Follow> followers;
	/**
	 * Unlike the other user lists this is a Set; ClientUser shows no equals override, so a
	 * duplicate is dropped only when the very same object is added twice.
	 */
	public Set<ClientUser> favUsers;
	public String facebookText;
	public String twitterText;
	public GeoLocation geoLocation;
	public String summary;
	public String instagramText;
	public boolean isViewed;
	public String poiList;
	@JsonProperty("visited")
	private boolean visited;
	private String emailSubject;
	private String emailText;
	@JsonProperty("isFavorite")
	private boolean isFavorite;
	/**
	 * Without an annotation this flag goes by its accessors isAdd() and setAdd(), so its JSON key
	 * is add, not isAdd.
	 */
	private boolean isAdd;
	/**
	 * Has a getter but no setter, so in this class only JSON fills it, through the explicit key.
	 */
	@JsonProperty("isPermitted")
	private boolean isPermitted;
	private long time;
	private String videoUrl;
	/**
	 * Both ids are ints while this POI's own id is a long; they read 0 when the JSON omits them.
	 */
	private int nextPoiId;
	private int previousPoiId;
	@JsonProperty("isCurrentPoi")
	public void setCurrentPoi(boolean isCurrentPoi) {
		this.isCurrentPoi = isCurrentPoi;
	}
	
	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	
	public boolean isPermitted() {
		return isPermitted;
	}

	@JsonProperty("isCurrentPoi")
	public boolean isCurrentPoi() {
		return isCurrentPoi;
	}
	
	public boolean isVisited() {
		return visited;
	}
	
	public String getEmailText() {
		return emailText;
	}
	
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public String getEmailSubject() {
		return emailSubject;
	}
	
	public boolean isFavorite() {
        return isFavorite;
    }
	
	public String getVideoUrl() {
		return videoUrl;
	}
	
	public boolean isAdd() {
		return isAdd;
	}

    public long getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public String getBody() {
		return body;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public List<Image> getImages() {
		return images;
	}
	public Image getSocialImage() {
		return socialImage;
	}
	public Image getThumbnailImage() {
		return thumbnailImage;
	}
	public long getTime() {
		return time;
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
	public String getPoiNumber() {
		return poiNumber;
	}
	public int getNextPoiId() {
		return nextPoiId;
	}
	
	public int getPreviousPoiId() {
		return previousPoiId;
	}
}
