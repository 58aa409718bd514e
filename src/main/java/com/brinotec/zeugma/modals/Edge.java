/*
 * Segment between two floor-plan locations plus a type string, read from JSON. Only start and end
 * have getters; type has no accessor, and each stays null when the JSON lacks it.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Edge implements Serializable {

	private static final long serialVersionUID = -1647556014988018600L;
	private String type;
	private Location start;
	private Location end;
	
	public Location getStart() {
		return start;
	}
	
	public Location getEnd() {
		return end;
	}

}
