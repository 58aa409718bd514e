/*
 * Handles a route loaded from a route list. It stores the route on the activity, sets up
 * following, and lists its POIs in monumentList, with RouteCallback$PoiClick handling taps. If the
 * activity received a follow id in followIdExtra, that tour is resumed: the id is used as is and
 * the region-check timer starts at once. Otherwise a new follow is requested with the route's id.
 */
package com.brinotec.zeugma;

import android.widget.Toast;

import com.brinotec.zeugma.adapters.PoiListWithButtons;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.Route;

import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$RouteCallback implements Callback<Route>
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$RouteCallback(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Route> call, Response<Route> response)
    {
        final Route route = response.body();
        if (route == null)
        {
            return;
        }
        activity.route = route;

        long followId = route.getId();
        if (activity.followIdExtra != null)
        {
            // followIdExtra must be a decimal number string; otherwise parseLong throws
            // NumberFormatException.
            activity.followId = Long.parseLong(activity.followIdExtra);

            AllMonumentsTourActivity.timer = new Timer();
            AllMonumentsTourActivity$CheckRegionsTask task = new AllMonumentsTourActivity$CheckRegionsTask(activity);
            // Same schedule as FollowRouteCallback: first run after 1 ms, then every 5000 ms.
            AllMonumentsTourActivity.timer.scheduleAtFixedRate(task, 1, 5000);
        }
        else
        {
            activity.loadFollowRoute("" + followId, activity.getActivityContext());
        }
        final List<POI> poiList = route.getPois();

        // In the resume branch followId was set just above, so the adapter receives the resumed
        // id.
        activity.poiAdapter = new PoiListWithButtons(activity.getActivityContext(), R.layout.listview_monuments, poiList, activity.followId, true);
        for (int i = 0; i<poiList.size();i++)
        {
            System.out.println("huu visited all 2:" + poiList.get(i).getPoiNumber() + " -" + poiList.get(i).isVisited());
        }

        activity.monumentList.setAdapter(activity.poiAdapter);
        activity.monumentList.setOnItemClickListener(new AllMonumentsTourActivity$RouteCallback$PoiClick(this, poiList));
    }

    @Override
    public void onFailure(Call<Route> call, Throwable t)
    {
        // On failure the list keeps its previous contents and only a short toast is shown.
        Toast.makeText(activity, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
    }
}
