/*
 * Retrofit service for points of interest, covering listing, search, single lookup, mail and share
 * actions, and favourite toggles. Paths are relative to the base URL of the Retrofit instance that
 * creates the service, and each call runs only when it is executed or enqueued.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponsePoiList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PoiInterface {

	/**
	 * The campus filter is fixed in the path, unlike searchPois, which takes it as a field.
	 */
	@GET(value = "pois?campusId=2")
	public Call<ResponsePoiList> getPois();

	@FormUrlEncoded
	@POST(value = "pois/search")
	public Call<POI[]> searchPois(@Field(value = "campusId") long id,
								  @Field(value = "word") String word);

	@GET(value = "pois/{poid}")
	public Call<POI> getPoi(@Path("poid") String poiId,
							@Query("followId") String followId,
							@Query("sessionId") String sessionId);

	/**
	 * Same endpoint as getPoi, with an extra type query.
	 */
	@GET(value = "pois/{poid}")
	public Call<POI> getPoiWithType(@Path("poid") String poiId,
							@Query("followId") String followId,
							@Query("sessionId") String sessionId,
							@Query("type") String type);

	@FormUrlEncoded
	@POST(value = "pois/{poid}/sendMail")
	public Call<String> sendPoiMail(@Path(value = "poid") String poiId,
									@Field(value = "toEmail") String toEmail,
									@Field(value = "sessionId") String sessionId);

	@FormUrlEncoded
	@POST(value = "pois/{poid}/share")
	public Call<String> sharePoi(@Path(value = "poid") String poiId,
								 @Field(value = "option") String option,
								 @Field(value = "sessionId") String sessionId);

	/**
	 * Favourite changes are GET requests with the poi and follow ids as query parameters, and the
	 * body comes back as a String.
	 */
	@GET(value = "users/{sessionId}/dropFavourite")
	public Call<String> dropPoiFavourite(@Path(value = "sessionId") String sessionId,
										 @Query(value = "poiId") String poiId,
										 @Query(value = "followId") String followId);

	@GET(value = "users/{sessionId}/favourite")
	public Call<String> addPoiFavourite(@Path(value = "sessionId") String sessionId,
										@Query(value = "poiId") String poiId,
										@Query(value = "followId") String followId);
}
