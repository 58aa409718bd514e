package com.brinotec.zeugma;

import android.util.Log;

import com.brinotec.zeugma.modals.LoginSignupResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chooses the next screen after the server's Facebook login reply. A null body does nothing, and a
 * failure is only logged.
 */
class FirstActivity$7 implements Callback<LoginSignupResponse> {
    final FirstActivity activity;

    FirstActivity$7(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginSignupResponse> call, Response<LoginSignupResponse> response) {
        LoginSignupResponse registerResponse = response.body();

        if (registerResponse != null) {
            Log.d("FirstActivity", "onPostExecuteç email: " + registerResponse.getUser().getEmail());
            ZeugmaApplication application = (ZeugmaApplication) activity.getApplication();
            // Marks the user as a Facebook user before the response is stored in the application.
            registerResponse.getUser().setFacebookUser(true);
            application.setLoginSignupResponse(registerResponse);

            boolean didCreateRoute = registerResponse.isDidCreateRoute();
            Log.d("FirstActivity", "onResponse: didCreateRoute = >   " + didCreateRoute);

            // If showingTutorial is false or unset, the user goes to TutorialActivity first.
            // Otherwise users without a route go to TypeChoiceActivity and the rest to
            // ProfileActivity, each started as the root of a new task.
            boolean showingTutorial = activity.preferences.getBoolean("showingTutorial", false);
            if (!showingTutorial) {
                FirstActivity.startActivityClearTop(activity, TutorialActivity.class);
            } else if (!didCreateRoute) {
                FirstActivity.startActivityClearTop(activity, TypeChoiceActivity.class);
                Log.d("FirstActivity", "onResponse: TypeChoiceActivity de");
            } else {
                Log.d("FirstActivity", "onResponse: ProfileActivity de");
                FirstActivity.startActivityClearTop(activity, ProfileActivity.class);
            }
        }
    }

    @Override
    public void onFailure(Call<LoginSignupResponse> call, Throwable t) {
        Log.d("FirstActivity", "onFailure() called with: " + "call = [" + call + "], t = [" + t + "]");
    }
}
