// Stand-in for the Facebook SDK 3.x (com.facebook.model.GraphUser): the user's id and name.
package com.facebook.model;

public interface GraphUser {
    String getId();

    String getName();
}
