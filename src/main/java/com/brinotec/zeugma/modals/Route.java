/*
 * Describes one route as read from JSON: its text for several sharing channels, the campus, the
 * POIs to visit, the edges of its path, an image and follows. Unknown keys are ignored, and nulls
 * are dropped on output. Only body, id and pois have getters; the rest are reached through public
 * fields.
 */
package com.brinotec.zeugma.modals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Route implements Serializable{
    private static final long serialVersionUID = -8030582572699430866L;

    private long id;
    private String body;
    public String facebookText;
    public String twitterText;
    public String instagramText;
    public String emailText;

    public Campus campus;
    public List<POI> pois;
    /**
     * Elements are untyped, so the JSON converter fills them with generic maps or lists instead of
     * model objects.
     */
    public List<Object> segments;

    public long routeTime;
    public List<Edge> path;
    public Image image;

    private String href;
    private String name;
    public List<Follow> follows;

    public String getBody() {
        return body;
    }

    public long getId() {
        return id;
    }

    public List<POI> getPois() {
        return pois;
    }
}
