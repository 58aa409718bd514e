/*
 * Wrapper around a campus list, exposed only through its getter; the list starts null.
 */
package com.brinotec.zeugma.modals;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCampus implements Serializable{

	private static final long serialVersionUID = 4142487181409445318L;
	private ArrayList<Campus> campuses;
	
	public ArrayList<Campus> getCampuses() {
		return campuses;
	}

}
