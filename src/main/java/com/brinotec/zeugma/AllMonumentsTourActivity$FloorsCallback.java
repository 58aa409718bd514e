/*
 * Loads the floor list and shows it in floorList, with FloorClick handling taps. Only after that
 * does it start loading the route, so the route request waits for the floors. A set routeId is
 * loaded directly; otherwise the "routeListId" extra selects the route.
 */
package com.brinotec.zeugma;

import android.widget.Toast;

import com.brinotec.zeugma.adapters.FloorAdapter;
import com.brinotec.zeugma.modals.Floor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$FloorsCallback implements Callback<Floor[]>
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$FloorsCallback(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Floor[]> call, Response<Floor[]> response)
    {
        Floor[] floors = response.body();
        // A null body returns before the route request below, so in that case this callback never
        // starts loading the route.
        if (floors == null)
        {
            return;
        }

        // Floors are appended to activity.floors rather than replacing it, so a second response
        // would list the same floors twice.
        for (Floor floor : floors)
        {
            activity.floors.add(floor);
        }

        activity.floorAdapter = new FloorAdapter(activity.getActivityContext(), R.layout.list_view_floor, activity.floors);
        activity.floorList.setAdapter(activity.floorAdapter);

        activity.floorList.setOnItemClickListener(new AllMonumentsTourActivity$FloorsCallback$FloorClick(this));

        if (activity.routeId != null)
        {
            activity.loadRouteById(activity.routeId);
        }
        else
        {
            String routeListid = activity.extras.getString("routeListId");
            activity.loadRoute(routeListid);
        }
    }

    @Override
    public void onFailure(Call<Floor[]> call, Throwable t)
    {
        Toast.makeText(activity, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
    }
}
