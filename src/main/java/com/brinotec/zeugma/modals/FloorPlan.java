/*
 * Floor plan image link with an id, plus width and height as doubles, read from JSON. Only href
 * and height have getters; width is reached through its public field.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class FloorPlan implements Serializable {

	private static final long serialVersionUID = 2122201142876342371L;
	public long id;
	public String href;
	public double width;
	public double height;
	
	public String getHref() {
		return href;
	}
	
	public double getHeight() {
		return height;
	}
}
