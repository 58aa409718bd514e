/*
 * Plain data holder that pairs an integer filter type with a string filter value, as one entry of
 * a filter list.
 */
package com.obrotia.sdk.Models;

public class BeaconFilter {
    int filterType;
    String filterValue;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getFilterValue() {
        return filterValue;
    }
}
