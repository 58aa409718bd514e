/*
 * Floor record exchanged as JSON: name, floor plan, parent building, POIs, locations and contents.
 * Public fields are used directly; the current-floor flag is private behind its accessors.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Floor implements Serializable {
	
	private static final long serialVersionUID = -1387385104441816896L;
	public String name;
	public long id;
	public FloorPlan floorPlan;
	public Building building;
	public List<POI> pois;
	/**
	 * Set through setCurrentFloor; with the getter isCurrentFloor(), bean naming gives this flag
	 * the JSON key currentFloor, and it reads false when absent.
	 */
	private boolean isCurrentFloor;
	public List<Location> locations;
	public String href;
	public List<ContentModel> contents;
	
	public long getId() {
		return id;
	}
	
	public void setCurrentFloor(boolean isCurrentFloor) {
		this.isCurrentFloor = isCurrentFloor;
	}
	
	public String getName() {
		return name;
	}
	public FloorPlan getFloorPlan() {
		return floorPlan;
	}

	public boolean isCurrentFloor() {
		return isCurrentFloor;
	}

	public List<POI> getPois() {
		return pois;
	}
}
