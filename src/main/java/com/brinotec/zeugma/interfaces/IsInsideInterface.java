/*
 * Retrofit service with one form POST that sends a campus id and returns an IsInside result for
 * the user whose id fills the path.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.IsInside;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IsInsideInterface {

	@FormUrlEncoded
	@POST(value = "users/{id}/isInside")
	Call<IsInside> isInside(@Field(value = "campusId") long campusId,
							@Path("id") String id);

}
