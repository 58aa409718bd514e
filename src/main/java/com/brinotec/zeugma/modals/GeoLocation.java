/*
 * Latitude and longitude pair with an id, read from JSON. All three are primitives, so they read 0
 * when absent and are always written.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class GeoLocation implements Serializable {

	private static final long serialVersionUID = -8737003263215073278L;

	public long id;
	public double latitude;
	public double longitude;
	
	
}
