/*
 * Callback through which a received Notification reaches its listener.
 */
package com.obrotia.sdk.Interfaces;

import com.obrotia.sdk.Models.Notification;

public interface PoiPushListener {
    void onNotificationReceived(Notification notification);
}
