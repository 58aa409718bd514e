/*
 * Retrofit service for account actions: sign-up, email and Facebook login, profile changes,
 * password recovery, card token update and account deletion. Login and sign-up return a
 * LoginSignupResponse. Most other calls identify the user by session id, sent as a path segment or
 * as a form field depending on the endpoint.
 */
package com.brinotec.zeugma.interfaces;

import com.brinotec.zeugma.modals.IsInside;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.PaymentResponse;
import com.brinotec.zeugma.modals.ResponseClientUser;
import com.brinotec.zeugma.modals.ResponseUser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserInterface {

	/**
	 * Same request as IsInsideInterface.isInside.
	 */
	@FormUrlEncoded
	@POST(value = "users/{id}/isInside")
	public Call<IsInside> isInside(@Field(value = "campusId") long campusId,
			@Path(value = "id") String id);

	/**
	 * Deleting the account is a GET with the session id in the path.
	 */
	@GET(value = "users/{sessionId}/deleteAccount")
	public Call<String> deleteAccount(@Path(value = "sessionId") String sessionId);

	@FormUrlEncoded
	@POST(value = "users/changePhoneNumber")
	public Call<String> changePhoneNumber(@Field(value = "phoneNumber") String phoneNumber,
										@Field(value = "sessionId") String sessionId);

	/**
	 * The current password is sent along with the new email.
	 */
	@FormUrlEncoded
	@POST(value = "users/changeEmail")
	public Call<String> changeEmail(@Field(value = "email") String email,
									@Field(value = "password") String password,
									@Field(value = "sessionId") String sessionId);

	/**
	 * All four values go as form fields in the request body, and macId and device are sent exactly
	 * as given.
	 */
	@FormUrlEncoded
	@POST(value = "users/login")
	public Call<LoginSignupResponse> login(@Field(value = "email") String email,
										   @Field(value = "macId") String macId,
										   @Field(value = "device") String device,
										   @Field(value = "password") String password);

	/**
	 * fullName is sent under the field name "name".
	 */
	@FormUrlEncoded
	@POST(value = "users")
	public Call<LoginSignupResponse> signUp(
			@Field(value = "phoneNumber") String phoneNumber,
			@Field(value = "name") String fullName,
			@Field(value = "email") String email,
			@Field(value = "macId") String macId,
			@Field(value = "device") String device,
			@Field(value = "password") String password);

	@GET(value = "users/{sessionId}/info")
	public Call<ResponseUser> getUserInfo(@Path(value = "sessionId") String sessionId);

	@FormUrlEncoded
	@POST(value = "users/changeName")
	public Call<ResponseClientUser> changeName(@Field(value = "name") String name,
											   @Field(value = "sessionId") String sessionId);

	/**
	 * The new password goes under "password" and the old one under "oldPassword".
	 */
	@FormUrlEncoded
	@POST(value = "users/changePassword")
	public Call<String> changePassword(@Field(value = "oldPassword") String oldPassword,
									 @Field(value = "password") String newPassword,
									 @Field(value = "sessionId") String sessionId);

	@FormUrlEncoded
	@POST(value = "users/passwordRecovery")
	public Call<String> requestPasswordRecovery(@Field(value = "email") String email);

	/**
	 * Sends the card number and validation token together with the session id, and returns a
	 * PaymentResponse.
	 */
	@FormUrlEncoded
	@POST(value = "users/updateToken")
	public Call<PaymentResponse> updateToken(
			@Field(value = "creditCardNumber") String creditCardNumber,
			@Field(value = "validationToken") String validationToken,
			@Field(value = "sessionId") String sessionId);

	/**
	 * Takes a Facebook id and access token in place of email and password, and returns the same
	 * LoginSignupResponse as login.
	 */
	@FormUrlEncoded
	@POST(value = "users/facebookLogin")
	public Call<LoginSignupResponse> facebookLogin(
			@Field(value = "facebookId") String facebookId,
			@Field(value = "device") String device,
			@Field(value = "accessToken") String accessToken);
}
