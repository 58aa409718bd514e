/*
 * Image reference with an id, a link and a size as doubles, read from JSON. Only href has a
 * getter; the other fields are public.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Image implements Serializable {

	private static final long serialVersionUID = -1783823635233459201L;
	public long id;
	public String href;
	public double height;
	public double width;

	public String getHref() {
		return href;
	}
}
