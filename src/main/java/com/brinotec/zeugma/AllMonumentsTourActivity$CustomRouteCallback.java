/*
 * Handles the server's answer for a custom route. It dismisses the progress dialog on both
 * outcomes, stores the route on the activity, starts following it, and fills monumentList with its
 * POIs. Row taps go to CustomRouteCallback$PoiClick, which reaches the activity through this
 * object's activity field.
 */
package com.brinotec.zeugma;

import android.widget.Toast;

import com.brinotec.zeugma.adapters.PoiListWithButtons;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.Route;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$CustomRouteCallback implements Callback<Route>
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$CustomRouteCallback(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Route> call, Response<Route> response)
    {
        activity.getProgressDialog().dismiss();
        final Route route = response.body();
        // A null body returns here, leaving the list unchanged; the progress dialog has already
        // been dismissed above.
        if (route == null)
        {
            return;
        }
        activity.route = route;

        long followId = route.getId();

        // The route's id goes to loadFollowRoute as a string, for example 17 becomes "17".
        activity.loadFollowRoute("" + followId, activity.getActivityContext());

        final List<POI> poiList = route.getPois();
        for (int i = 0; i<poiList.size();i++)
        {
            System.out.println("huu visited all:" + poiList.get(i).getPoiNumber() + " -" + poiList.get(i).isVisited());
        }
        // The adapter and the click listener get the same poiList, so a visited flag set on tap is
        // seen by the adapter.
        activity.poiAdapter = new PoiListWithButtons(activity.getActivityContext(), R.layout.listview_monuments, poiList, activity.followId, true);
        activity.monumentList.setAdapter(activity.poiAdapter);
        activity.monumentList.setOnItemClickListener(new AllMonumentsTourActivity$CustomRouteCallback$PoiClick(this, poiList));
    }

    @Override
    public void onFailure(Call<Route> call, Throwable t)
    {
        activity.getProgressDialog().dismiss();
        // A failure only shows a short toast; activity.route and the list keep their previous
        // state.
        Toast.makeText(activity, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
    }
}
