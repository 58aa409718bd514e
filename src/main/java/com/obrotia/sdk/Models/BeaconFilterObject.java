/*
 * Response body of the config call, holding a name, a timestamp and a list of beacon filters that
 * starts empty.
 */
package com.obrotia.sdk.Models;

import java.util.ArrayList;

public class BeaconFilterObject {
    ArrayList<BeaconFilter> filters = new ArrayList<BeaconFilter>();
    String name;
    Long timestamp;

    public ArrayList<BeaconFilter> getFilters() {
        return filters;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
