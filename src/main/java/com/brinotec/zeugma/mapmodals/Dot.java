package com.brinotec.zeugma.mapmodals;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * A point on the floor plan, written to the map page as its fields {"x":..,"y":..}.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Dot {
	private double x;
	private double y;

	public Dot(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
