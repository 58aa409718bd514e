package com.brinotec.zeugma.inapp;

import android.content.Context;

/**
 * Stand-in for the in-app billing helper: there is no billing service behind it. Setup always
 * reports billing as unavailable (response 3) and no purchase is ever reported, so nothing is
 * unlocked through it.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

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
		// Setup gives the only code there is.
		return code + (code == BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE ? ":Billing Unavailable" : ":Unknown");
	}
}
