package com.brinotec.zeugma.inapp;

/**
 * A purchase as OnIabPurchaseFinishedListener hands it over. The billing stand-in (IabHelper)
 * never reports one.
 */
public class Purchase {
}
