package com.brinotec.zeugma.mapmodals;

/**
 * A point on the floor plan, written to the map page as {"x":..,"y":..} through its getters.
 */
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
