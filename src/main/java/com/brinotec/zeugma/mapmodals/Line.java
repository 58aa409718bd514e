package com.brinotec.zeugma.mapmodals;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Both ends stay null until their setters run. The class exposes no getters; it is written to
 * the map page as its fields.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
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
