/*
 * Retrofit service for campus data: getCampus always asks for the single campus fixed in its path,
 * and getCampuses asks for the list.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.Campus;
import com.brinotec.zeugma.modals.ResponseCampus;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CampusInterface {
	
	@GET(value="campuses/2")
	public Call<Campus> getCampus();
	
	@GET(value="campuses")
	public Call<ResponseCampus> getCampuses();
}
