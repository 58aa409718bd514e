/*
 * Point on a floor plan, given as x and y coordinates with a link to its floor, read from JSON.
 * Coordinates are primitives defaulting to 0.0, floor stays null when missing, and only x has a
 * setter.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Location implements Serializable {

	private static final long serialVersionUID = -6935042689158829839L;
	public long id;
	public double xCoord;
	public double yCoord;
	public Floor floor;
	
	public Floor getFloor() {
		return floor;
	}

	public void setXCoord(double xCoord) {
		this.xCoord = xCoord;
	}

	public double getXCoord() {
		return xCoord;
	}

	public double getYCoord() {
		return yCoord;
	}

}
