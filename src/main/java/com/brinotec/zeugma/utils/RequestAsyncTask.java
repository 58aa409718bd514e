/*
 * Sends one HTTP request off the UI thread and maps a successful JSON body into resultClass with
 * Utils.mapper. The URL is built from the system property "zeugma.upload" or a built-in default,
 * then the locale prefix, then the endpoint. onPreExecute can show a blocking progress dialog,
 * doInBackground hands off to executeRequest, and onPostExecute dismisses the dialog. On an error
 * status or an exception the task cancels itself and posts UI work to context, where
 * handleErrorResponse turns the status into a dialog or toast. Because AsyncTask skips
 * onPostExecute once cancelled, those posted runnables dismiss the dialog themselves, and context
 * is cast to Activity there.
 */
package com.brinotec.zeugma.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brinotec.zeugma.FirstActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.modals.LoginSignupResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Result is the type the body is deserialized into. When it is String, no parsing happens, so the
 * text is only in responseBody and result stays null.
 */
public class RequestAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	private String query;
	private String endpoint;
	private Class<Result> resultClass;
	private UrlEncodedFormEntity formEntity;
	private HttpEntity requestEntity;
	// 1 = GET with query, 2 = POST with requestEntity, 3 = POST with formEntity
	private int requestType = 0;
	/**
	 * Created only in onPreExecute when showProgress is set, and reset to null in onPostExecute
	 * after dismissal.
	 */
	ProgressDialog progressDialog;
	boolean showProgress;
	Context context;
	private String languagePrefix;
	/**
	 * Holds the status of the last response read by executeRequest, and stays 0 if the call threw
	 * before any response arrived.
	 */
	int statusCode = 0;
	/**
	 * Stays empty unless a GET has a non-null query, in which case it becomes "?" + query and is
	 * added to both the URL and the log line.
	 */
	private String queryString = "";
	SharedPreferences prefs;

	/**
	 * Sets requestType to 2, the POST of requestEntity. languagePrefix is fixed here from the
	 * default locale, so a later locale change does not affect this task.
	 */
	public RequestAsyncTask(String endpoint, Class resultClass,
							HttpEntity requestEntity, boolean showProgress, Context context) {
		super();
		this.endpoint = endpoint;
		this.resultClass = resultClass;
		this.requestEntity = requestEntity;
		this.requestType = 2;
		this.showProgress = showProgress;
		this.context = context;
		this.languagePrefix = getLanguagePrefix();

	}

	// Turkish locale uses the default API path, all others the English one
	private String getLanguagePrefix() {

		Locale currentLocale = Locale.getDefault();
		if (currentLocale.getDisplayLanguage().equalsIgnoreCase("Türkçe"))
			return "";
		else
			return "en/";
	}

	/**
	 * Raw text of the last body read. Callers can read it after the task, which matters when
	 * resultClass is String and result is null.
	 */
	String responseBody = null;
	/**
	 * Builds a fresh DefaultHttpClient with 45-second connect and read timeouts, branches on
	 * requestType, and shuts the client down before returning. Every error path returns null, and
	 * a requestType with no case also returns null.
	 */
	protected Result executeRequest(Void... params) {
		Result result = null;
		HttpParams httpParams = new BasicHttpParams();

		int timeoutConnection = 45000;
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
		int timeoutSocket = 45000;
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		prefs = context.getSharedPreferences("myprefs",
				Context.MODE_PRIVATE);
		try {
			switch (requestType) {

				case 1:
					// With query "id=5" and endpoint "poi", a Turkish locale gives base +
					// "poi?id=5" and any other locale gives base + "en/poi?id=5".
					if (query != null)
						queryString = "?" + query;
					HttpGet httpGet = new HttpGet(System.getProperty("zeugma.upload", "https://api.cityguide.example/") + languagePrefix
							+ endpoint + queryString);

					String requestUrl = httpGet.getURI().toString();
					System.out.println("request url:" + requestUrl);
					LoginSignupResponse res = null;
					// A stored login response that fails to parse is only printed; the request is
					// still sent.
					String myLoginSignUpResponse = prefs.getString("myLoginSignUpResponse", null);
					if (myLoginSignUpResponse != null) {
						try {
							res = Utils.mapper.readValue(myLoginSignUpResponse, LoginSignupResponse.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					HttpResponse httpResponse = httpClient.execute(httpGet);

					statusCode = httpResponse.getStatusLine().getStatusCode();

					// Any status below 300 counts as success, not only 200.
					if (httpResponse.getStatusLine().getStatusCode() < 300) {
						HttpEntity entity = httpResponse.getEntity();
						if (entity != null) {
							// Buffering reads the whole stream into memory, so the reader below
							// works on a repeatable copy.
							entity = new BufferedHttpEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							// readLine drops the line separators, so a multi-line body is joined
							// into one line before parsing.
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							responseBody = responseString;
							if (String.class != resultClass) {
								System.out.println("response : " + statusCode + endpoint + queryString + responseString);
								result = Utils.mapper.readValue(responseString,
										resultClass);
							}

						} else {
							// A success status with no body is handled as a failure. The task is
							// cancelled, and the dialog is closed in the runnable because
							// onPostExecute will not run.
							cancel(true);
							Runnable run = new Runnable() {
								@Override
								public void run() {
									if (showProgress)
										progressDialog.dismiss();
								}
							};
							((Activity) context).runOnUiThread(run);

						}
					} else {
						HttpEntity entity = httpResponse.getEntity();
						if (entity != null) {
							entity = new BufferedHttpEntity(entity);
							// Putting the buffered copy back on the response lets
							// handleErrorResponse read the body a second time on the UI thread.
							httpResponse.setEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							System.out.println("response : " + statusCode + endpoint + responseString);

						}
						// After cancel, the dismissal and the status handling both happen in this
						// runnable on the UI thread.
						cancel(true);
						Runnable run = new Runnable() {
							@Override
							public void run() {
								if (showProgress)
									progressDialog.dismiss();
								handleErrorResponse(httpResponse, (Activity) context);
							}
						};
						((Activity) context).runOnUiThread(run);
					}
					break;
				case 2:

					// POST of the prebuilt requestEntity. No query string is appended here.
					HttpPost httpPost = new HttpPost(System.getProperty("zeugma.upload", "https://api.cityguide.example/") + languagePrefix + endpoint);
					httpPost.setEntity(requestEntity);
					LoginSignupResponse resx = null;
					String myLoginSignUpResponsex = prefs.getString("myLoginSignUpResponse", null);
					if (myLoginSignUpResponsex != null) {
						try {
							resx = Utils.mapper.readValue(myLoginSignUpResponsex, LoginSignupResponse.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					HttpResponse httpResponse2 = httpClient.execute(httpPost);
					statusCode = httpResponse2.getStatusLine().getStatusCode();

					if (httpResponse2.getStatusLine().getStatusCode() < 300) {

						if (showProgress)
							progressDialog.dismiss();
						HttpEntity entity = httpResponse2.getEntity();

						if (entity != null) {
							entity = new BufferedHttpEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							responseBody = responseString;
							System.out.println("response : " + statusCode + endpoint + responseString);
							if (String.class != resultClass)
								result = Utils.mapper.readValue(responseString,
										resultClass);
						} else {
							// A success with no body yields the empty string as the result.
							result = (Result) "";
						}
					} else if (httpResponse2.getStatusLine().getStatusCode() != 403) {
						HttpEntity entity = httpResponse2.getEntity();

						entity = new BufferedHttpEntity(entity);
						httpResponse2.setEntity(entity);
						String responseString = null;
						StringBuilder sb = new StringBuilder();
						BufferedReader br = new BufferedReader(
								new InputStreamReader(entity.getContent()));
						while ((responseString = br.readLine()) != null) {
							sb.append(responseString);
						}
						responseString = sb.toString();
						System.out.println("response : " + statusCode + endpoint + responseString);

						cancel(true);
						Runnable run = new Runnable() {
							@Override
							public void run() {
								if (showProgress)
									progressDialog.dismiss();
								handleErrorResponse(httpResponse2, (Activity) context);
							}
						};
						((Activity) context).runOnUiThread(run);
					} else {
						HttpEntity entity = httpResponse2.getEntity();
						if (entity != null) {
							entity = new BufferedHttpEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							System.out.println("response : " + statusCode + endpoint + responseString);
						}

					}

					break;
				case 3:
					// Same flow as the POST above, but it sends formEntity.
					HttpPost httpPost2 = new HttpPost(System.getProperty("zeugma.upload", "https://api.cityguide.example/") + languagePrefix + endpoint);
					httpPost2.setEntity(formEntity);

					LoginSignupResponse resy = null;
					String myLoginSignUpResponseString = prefs.getString("myLoginSignUpResponse", null);
					if (myLoginSignUpResponseString != null) {
						try {
							resy = Utils.mapper.readValue(myLoginSignUpResponseString, LoginSignupResponse.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					HttpResponse httpResponse3 = httpClient.execute(httpPost2);
					statusCode = httpResponse3.getStatusLine().getStatusCode();

					if (httpResponse3.getStatusLine().getStatusCode() < 300) {

						HttpEntity entity = httpResponse3.getEntity();

						if (entity != null) {
							entity = new BufferedHttpEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							responseBody = responseString;
							System.out.println("response : " + statusCode + endpoint + responseString);
							if (String.class != resultClass)
								result = Utils.mapper.readValue(responseString,
										resultClass);
						} else {
							result = (Result) "";
						}
					} else {
						HttpEntity entity = httpResponse3.getEntity();
						if (entity != null) {
							entity = new BufferedHttpEntity(entity);
							httpResponse3.setEntity(entity);
							String responseString = null;
							StringBuilder sb = new StringBuilder();
							BufferedReader br = new BufferedReader(
									new InputStreamReader(entity.getContent()));
							while ((responseString = br.readLine()) != null) {
								sb.append(responseString);
							}
							responseString = sb.toString();
							// In this branch the error body is also kept in responseBody for
							// callers.
							responseBody = responseString;
							System.out.println("response : " + statusCode + endpoint + responseString);
						}
						cancel(true);
						Runnable run = new Runnable() {
							@Override
							public void run() {
								if (showProgress)
									progressDialog.dismiss();
								handleErrorResponse(httpResponse3, (Activity) context);
							}
						};
						((Activity) context).runOnUiThread(run);

					}
					break;
				default:
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			cancel(true);
			Runnable run = new Runnable() {
				@Override
				public void run() {
					if (showProgress && progressDialog != null)
						progressDialog.dismiss();
					Toast.makeText(context, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
				}
			};
			((Activity) context).runOnUiThread(run);

		}
		// Runs after both the normal and the caught-exception paths, so each call releases the
		// connections of its own client.
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * Runs on the UI thread through the runnables above. A 403 shows an alert whose action clears
	 * the stored login from prefs and from the application, then restarts FirstActivity. Codes 405
	 * to 408 each show a fixed warning dialog. Any other code shows a toast and then a dialog with
	 * the raw response body.
	 */
	public void handleErrorResponse(HttpResponse response, final Activity activity) {

		int code = response.getStatusLine().getStatusCode();
		if (code == 403) {
			Utils.showAlertDialog(activity, new Runnable() {
				@Override
				public void run() {
					Intent firstIntent = new Intent(activity, FirstActivity.class);
					// NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot
					// return to the screens that were open before.
					firstIntent
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);

					// commit writes synchronously, so the stored login is gone before
					// FirstActivity is started below.
					activity.getApplicationContext()
							.getSharedPreferences("myprefs",
									Context.MODE_PRIVATE).edit()
							.remove("myLoginSignUpResponse").commit();
					((ZeugmaApplication) activity.getApplication()).setLoginSignupResponse((LoginSignupResponse) null);
					activity.startActivity(firstIntent);
				}
			}, activity.getString(R.string.uyar_), activity.getString(R.string.ba_ka_bir_cihazdan_giri_yap_ld_bu_nedenle_oturumunuz_kapat_ld_));
		} else if (code == 405) {
			Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.b_yle_bir_e_posta_adresi_bulunmamaktad_r_));
		} else if (code == 406) {
			Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string._ifre_bilginizi_kontrol_ediniz_));
		} else if (code == 407) {
			Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.bu_poi_zaten_favorilere_eklendi_));
		} else if (code == 408) {
			Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.bu_e_posta_zaten_kay_tl_));
		} else {
			Toast.makeText(activity, R.string.bir_hata_olu_tu_l_tfen_tekrar_giri_yap_n_z_,
					Toast.LENGTH_SHORT).show();
			// The error paths that call this method put the body they read back on the response
			// as a buffered entity, so it can be read again here.
			HttpEntity entity = response.getEntity();
			// If reading fails, the toast has already been shown and only the stack trace is
			// printed, with no body dialog.
			try {
				entity = new BufferedHttpEntity(entity);
				String responseString = null;
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						entity.getContent()));
				while ((responseString = br.readLine()) != null) {
					sb.append(responseString);
				}
				responseString = sb.toString();
				Utils.showAlertDialog(activity, null, activity.getString(R.string.bilgi),
						responseString);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * All network work happens here on the background thread; onPreExecute has already run on the
	 * UI thread.
	 */
	@Override
	protected Result doInBackground(Void... params) {

		return executeRequest(params);
	}

	@Override
	public void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (showProgress) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			// The dialog is indeterminate (true) and cannot be cancelled by the user (false). It
			// stays up until a dismiss in this class.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(context,
						context.getString(R.string.y_kleniyor_), context.getString(R.string.l_tfen_bekleyiniz_),
						true, false);
			}

		}
	}

}
