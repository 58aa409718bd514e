/*
 * Retrofit service that reads and toggles a user's notification setting, with the session id as
 * the path segment.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.NotifResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationInterface {

	@GET(value = "users/{sessionId}/notificationStatus")
	public Call<NotifResponse> getNotificationStatus(
			@Path(value = "sessionId") String sessionId);

	@FormUrlEncoded
	@POST(value = "users/{sessionId}/enableNotification")
	public Call<String> enableNotification(@Path(value = "sessionId") String sessionId,
										   @Field(value = "a") String placeholder);

	@FormUrlEncoded
	@POST(value = "users/{sessionId}/disableNotification")
	public Call<String> disableNotification(@Path(value = "sessionId") String sessionId,
											@Field(value = "a") String placeholder);
}
