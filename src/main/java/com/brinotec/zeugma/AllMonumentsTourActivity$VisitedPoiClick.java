/*
 * Row tap listener that holds the activity directly. It marks the stored login response as having
 * created a route and marks the POI visited. It records the POI and redraws the map when
 * currentInfo is set, then opens the POI detail with the id and followId as strings.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;

import java.util.List;

class AllMonumentsTourActivity$VisitedPoiClick implements AdapterView.OnItemClickListener
{
    final AllMonumentsTourActivity activity;
    final List<POI> poiList;

    AllMonumentsTourActivity$VisitedPoiClick(AllMonumentsTourActivity activity, List<POI> poiList)
    {
        this.activity = activity;
        this.poiList = poiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The application must hold a login response here; a null one would make setDidCreateRoute
        // throw NullPointerException.
        LoginSignupResponse response = activity.app.getLoginSignupResponse();
        response.setDidCreateRoute(true);
        activity.app.setLoginSignupResponse(response);
        poiList.get(position).setVisited(true);
        if (activity.currentInfo != null)
        {
            activity.visitedPoiIds.add((int) poiList.get(position).getId());
            activity.updateMap(activity.currentInfo, activity.currentInfo.getRouteInfo());
        }
        activity.openPoiDetail(activity.getActivityContext(), "" + poiList.get(position).getId(), "" + activity.followId);
    }
}
