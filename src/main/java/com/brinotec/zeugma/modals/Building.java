/*
 * Building record exchanged as JSON: name, Wi-Fi flag, position, link, contents, floors, POIs and
 * the campus it belongs to. Unknown keys are ignored on reading and null fields are dropped on
 * writing.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Building implements Serializable {

	private static final long serialVersionUID = -2775523781022934612L;
	public String name;
	public boolean isWifiEnforced;
	public Long id;
	public GeoLocation geoLocation;
	public String href;
	public List<ContentModel> contents;
	public List<Floor> floors;
	public List<POI> pois;
	public Campus campus;
	
}
