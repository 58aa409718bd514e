/*
 * Wrapper around one ClientUser, exposed only by a getter; it starts null.
 */
package com.brinotec.zeugma.modals;

import java.io.Serializable;

public class ResponseClientUser implements Serializable {


	private static final long serialVersionUID = -5625149373522677624L;
	private ClientUser user;
	
	public ClientUser getUser() {
		return user;
	}
}
