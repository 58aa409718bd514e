/*
 * Carries one point of interest to the map page: position, description, and flags for visited and
 * current. Field visibility lets Jackson write the private fields directly, so description appears
 * in the output even though it has no getter.
 */
package com.brinotec.zeugma.mapmodals;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class PoiForHtml {
	private Dot location;
	@JsonProperty("visited")
	private boolean visited;
	@JsonProperty("currentPoi")
	private boolean currentPoi;
	private  String description;
	
	public Dot getLocation() {
		return location;
	}

	public void setLocation(Dot location) {
		this.location = location;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	
	public void setCurrentPoi(boolean currentPoi) {
		this.currentPoi = currentPoi;
	}
	
	public boolean isCurrentPoi() {
		return currentPoi;
	}
}
