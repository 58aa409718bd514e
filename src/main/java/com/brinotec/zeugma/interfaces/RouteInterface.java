/*
 * Retrofit service for routes, their follows and floors. The follow id returned by followRoute
 * then keys finishRoute and deleteRouteFollow, and fills the optional followId query of
 * getCurrentInformation and getFloor.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.Floor;
import com.brinotec.zeugma.modals.ResponseCurrentInformation;
import com.brinotec.zeugma.modals.RespponseFollowId;
import com.brinotec.zeugma.modals.Route;
import com.brinotec.zeugma.modals.RouteListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RouteInterface {

	/**
	 * The campus filter is fixed in the path, as in PoiInterface.getPois.
	 */
	@GET(value = "routes?campusId=2")
	public Call<RouteListResponse> getRoutes();

	@GET(value = "routes/{routeId}/info")
	public Call<Route> getRouteInfo(@Path(value = "routeId") String routeId);

	/**
	 * The route path segment and the pois query value are both sent as given, so the caller
	 * decides the format of pois.
	 */
	@GET(value = "routes/custom/{route}")
	public Call<Route> getCustomRoute(@Path(value = "route") String route,
			@Query(value = "pois") String pois);

	@GET(value = "routes/follows/{followId}/finish")
	public Call<String> finishRoute(@Path(value = "followId") String followId);
	
	/**
	 * The campus id is a String path segment here, while other services send it as a long field.
	 */
	@GET(value="campuses/{campusId}/floors")
	public Call<Floor []> getFloors(@Path(value="campusId") String campusId);
	
	@GET(value="users/{sessionId}")
	public Call<ResponseCurrentInformation> getCurrentInformation(@Path(value="sessionId") String sessionId,
			@Query(value="followId") String followId);
	
	@GET(value="routes/follows/{followId}/delete")
	public Call<String> deleteRouteFollow(@Path(value="followId") String followId);
	
	/**
	 * The session id goes in the form body and the route id in the path.
	 */
	@FormUrlEncoded
	@POST(value="routes/{routeId}/follows")
	public Call<RespponseFollowId> followRoute(@Field(value="sessionId") String sessionId,
			@Path(value="routeId") String routeId);
	
	@GET(value="floors/{floorId}")
	public Call<Floor> getFloor(@Path(value="floorId") String floorId,
			@Query("followId") String followId);
}
