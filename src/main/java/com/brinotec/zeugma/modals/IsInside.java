/*
 * Reply holding one flag that says whether something is inside, read from JSON. The explicit key
 * keeps isInside; the getter isInside() alone would suggest the key inside.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class IsInside implements Serializable {

	private static final long serialVersionUID = 591766492797778228L;
	@JsonProperty("isInside")
	private boolean isInside;

	public boolean isInside() {
		return isInside;
	}
}
