/*
 * Single-method contract for objects that can supply a POI on request.
 */
package com.brinotec.zeugma.modals;

public interface OpenPopupInterface {
	public POI getPoi();
}
