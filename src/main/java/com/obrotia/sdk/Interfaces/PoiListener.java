/*
 * Callback through which a received Poi reaches its listener.
 */
package com.obrotia.sdk.Interfaces;

import com.obrotia.sdk.Models.Poi;

public interface PoiListener {
    void onPoiReceived(Poi poi);
}
