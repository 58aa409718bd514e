/*
 * Plain holder for one map page's drawing data: lines, points of interest, a single dot, a zoom
 * level and a label. Nothing is computed; each field stays null, or zero for the zoom, until its
 * setter runs.
 */
package com.brinotec.zeugma.mapmodals;

import java.util.ArrayList;

public class HtlmObject {
	private ArrayList<Line> lines;
	private ArrayList<PoiForHtml> htmlPois;
	private Dot dot;
	private int zoom;
	private String label;
	
	public ArrayList<Line> getLines() {
		return lines;
	}
	
	public void setZoom(int zoom) {
		this.zoom = zoom;
	}
	
	public void setDot(Dot dot) {
		this.dot = dot;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public void setLines(ArrayList<Line> lines) {
		this.lines = lines;
	}

	public ArrayList<PoiForHtml> getHtmlPois() {
		return htmlPois;
	}
	
	public void setHtmlPois(ArrayList<PoiForHtml> htmlPois) {
		this.htmlPois = htmlPois;
	}
	
	public Dot getDot() {
		return dot;
	}
	
	public int getZoom() {
		return zoom;
	}
	
	public String getLabel() {
		return label;
	}
}
