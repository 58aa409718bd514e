package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

/**
 * A group of a campus (Campus.group / Campus.groups). Unknown keys are skipped and nulls omitted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class Group implements Serializable {

	private static final long serialVersionUID = 4309416846562095132L;
	public Long id;
	public String name;

}
