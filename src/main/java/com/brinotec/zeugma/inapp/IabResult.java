/*
 * Pairs a billing response code with a readable message, and only code 0 counts as success.
 */
package com.brinotec.zeugma.inapp;

/**
 * Represents the result of an in-app billing operation. A result is composed of
 * a response code (an integer) and possibly a message (String). You can get
 * the message by calling {@link #getMessage()}, and inquire whether a result
 * is a success by calling {@link #isSuccess()}.
 */
public class IabResult {
	int responseCode;
	String message;

	public IabResult(int response, String message) {
		this.responseCode = response;
		// A null or blank message becomes the code's description alone. Otherwise both are joined:
		// "Purchase failed" with code 6 gives "Purchase failed (response: ", then the description
		// of 6, then ")".
		if (message == null || message.trim().length() == 0) {
			this.message = IabHelper.getResponseDescription(responseCode);
		} else {
			this.message = message + " (response: "
					+ IabHelper.getResponseDescription(response) + ")";
		}
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return responseCode == 0;
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}
}
