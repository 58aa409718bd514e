/*
 * Content item exchanged as JSON: name, body or body link, type, hidden, featured and media flags,
 * timestamps, an image, and links to a POI, floor, building or campus. The POI list is private,
 * behind a getter and setter.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class ContentModel implements Serializable {

	private static final long serialVersionUID = -1891259511890757637L;

	public long id;
	public String name;
	/**
	 * An int beside the poi object, unlike POI's long id; nothing keeps the two in step.
	 */
	public int poiId;
	public POI poi;
	public String body;
	public Date modifiedTime;
	public String contentType;
	public String bodyHref;
	public Floor floor;
	public Campus campus;
	public Building building;
	public boolean isHidden;
	public boolean isFeatured;
	public long mekanId;
	public Date createdOn;
	public Image image;
	public boolean isMedia;
	public String href;
	
	private ArrayList<POI> pois;
	
	public ArrayList<POI> getPois() {
		return pois;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPois(ArrayList<POI> pois) {
		this.pois = pois;
	}

	public String getName() {
		return name;
	}

}
