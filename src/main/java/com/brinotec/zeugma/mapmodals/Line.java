package com.brinotec.zeugma.mapmodals;

/**
 * Both ends stay null until their setters run. The class exposes no getters.
 */
public class Line {
	private Dot start;
	private Dot end;
	
	public void setStart(Dot start) {
		this.start = start;
	}

	public void setEnd(Dot end) {
		this.end = end;
	}
}
