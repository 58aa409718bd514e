/*
 * Wraps the routes array of a list response. getRoutes returns the field itself, not a copy, and
 * it is null when the key is absent.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RouteListResponse implements Serializable
{
    private static final long serialVersionUID = -4493778342815339788L;

    private ArrayList<Route> routes;

    public List<Route> getRoutes()
    {
        return routes;
    }
}
