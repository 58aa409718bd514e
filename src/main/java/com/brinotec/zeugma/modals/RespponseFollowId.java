/*
 * Carries a single follow id. With no setter or constructor, only field-level binding can fill it.
 */
package com.brinotec.zeugma.modals;

import java.io.Serializable;

public class RespponseFollowId implements Serializable
{
    private static final long serialVersionUID = -8350496981841351194L;

    private long followId;

    public long getFollowId() {
        return followId;
    }
}
