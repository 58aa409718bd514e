package com.brinotec.zeugma.inapp;

import android.content.Context;

/**
 * Stand-in for the in-app billing helper: there is no billing service behind it. Setup always
 * reports billing as unavailable (response 3) and no purchase is ever reported, so nothing is
 * unlocked through it.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// Descriptions of the billing response codes 0..8
	private static final String[] RESPONSE_DESCRIPTIONS = {
			"0:OK",
			"1:User Canceled",
			"2:Service Unavailable",
			"3:Billing Unavailable",
			"4:Item unavailable",
			"5:Developer Error",
			"6:Error",
			"7:Item Already Owned",
			"8:Item not owned"
	};

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * With no billing service there is nothing to bind to and no key to check.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * Answers at once that billing is unavailable.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
				"Billing service unavailable on device."));
	}

	/**
	 * Nothing is bound, so there is nothing to release.
	 */
	public void dispose() {
	}

	public static String getResponseDescription(int code) {
		if (code >= 0 && code < RESPONSE_DESCRIPTIONS.length) {
			return RESPONSE_DESCRIPTIONS[code];
		}
		return code + ":Unknown";
	}
}
