/*
 * Holds the live state of a route in progress: where the next POI is and its id, the listed POIs,
 * the visited and featured POI ids, a status text, the remaining time and the edges of the path.
 * It is filled from JSON and read through its getters.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RouteInfo implements Serializable
{
    private static final long serialVersionUID = -8388972971849024638L;
    private Location nextPoiLocation;
    private ArrayList<POI> listedPoiList;
    /**
     * These ids are Integer while nextPoiId is a long. A contains call with that long autoboxes it
     * to Long, which never equals an Integer element, so convert first.
     */
    private ArrayList<Integer> visitedPoiIdList;
    private long nextPoiId;
    private String status;
    private long remainingTime;
    private ArrayList<Integer> featuredPoiIdList;

    /**
     * Public as well as returned by getPath, so callers can also replace the list directly.
     */
    public List<Edge> path;

    public Location getNextPoiLocation()
    {
        return nextPoiLocation;
    }

    public ArrayList<POI> getListedPoiList()
    {
        return listedPoiList;
    }

    public ArrayList<Integer> getVisitedPoiIdList()
    {
        return visitedPoiIdList;
    }

    public long getNextPoiId()
    {
        return nextPoiId;
    }

    public String getStatus()
    {
        return status;
    }

    public long getRemainingTime()
    {
        return remainingTime;
    }

    public ArrayList<Integer> getFeaturedPoiIdList()
    {
        return featuredPoiIdList;
    }

    public List<Edge> getPath() { return path; }
}
