package com.brinotec.zeugma;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.ResponseUser;
import com.brinotec.zeugma.utils.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the user fetch started by loadUserPois; failures leave the list as it was.
 */
class PoiListActivity$4
  implements Callback<ResponseUser>
{
  final PoiListActivity activity;

  PoiListActivity$4(PoiListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<ResponseUser> call, Throwable throwable)
  {
  }

  @Override
  public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response)
  {
    // Error handling runs for every response, successful or not, before the body is read.
    SessionManager.handleErrorResponse(response, this.activity);
    if (response.isSuccessful())
    {
      ResponseUser responseUser = response.body();
      LoginSignupResponse loginResponse = this.activity.app.getLoginSignupResponse();
      // The fetched user replaces the one inside the app-wide login response, which is then stored
      // again.
      loginResponse.setUser(responseUser.getUser());
      this.activity.app.setLoginSignupResponse(loginResponse);
      List poiList = responseUser.getUser().getFavouritedPois();
      // One list object backs both the adapter and the click listener, keeping row positions
      // aligned.
      PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, poiList);
      this.activity.poiListView.setAdapter(adapter);
      this.activity.poiListView.setOnItemClickListener(new PoiListActivity$4$1(this, poiList));
    }
  }
}
