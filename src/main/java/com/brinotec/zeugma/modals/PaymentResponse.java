/*
 * Reply to a payment call with a result flag and an int code, read from JSON. The explicit key
 * binds result; the fields read false and 0 when absent.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class PaymentResponse {

	@JsonProperty("result")
	private boolean result;
	private int code;
	
	public boolean isResult() {
		return result;
	}
	
	public int getCode() {
		return code;
	}
}
