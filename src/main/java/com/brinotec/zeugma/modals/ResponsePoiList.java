/*
 * Wrapper around a POI list, exposed only through its getter; it starts null.
 */
package com.brinotec.zeugma.modals;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePoiList implements Serializable {

	private static final long serialVersionUID = -7119063366911250226L;
	private ArrayList<POI> pois;
	
	public ArrayList<POI> getPois() {
		return pois;
	}
}
