/*
 * Handles a tap on a POI row that CustomRouteCallback filled. It records in the stored login
 * response that the user created a route, then marks the POI visited. It refreshes the map when
 * current tour information is available. Finally it opens the POI detail, passing the POI id and
 * followId as strings.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;

import java.util.List;

class AllMonumentsTourActivity$CustomRouteCallback$PoiClick implements AdapterView.OnItemClickListener
{
    final AllMonumentsTourActivity$CustomRouteCallback parent;
    final List<POI> poiList;

    AllMonumentsTourActivity$CustomRouteCallback$PoiClick(AllMonumentsTourActivity$CustomRouteCallback parent, List<POI> poiList)
    {
        this.parent = parent;
        this.poiList = poiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        LoginSignupResponse response = this.parent.activity.app.getLoginSignupResponse();
        response.setDidCreateRoute(true);
        // The changed response is written back, so the application keeps didCreateRoute as true
        // from now on.
        this.parent.activity.app.setLoginSignupResponse(response);
        poiList.get(position).setVisited(true);
        // Without currentInfo there is no route info to redraw, so the id is not added to
        // visitedPoiIds either; the detail still opens.
        if (this.parent.activity.currentInfo != null)
        {
            this.parent.activity.visitedPoiIds.add((int) poiList.get(position).getId());
            this.parent.activity.updateMap(this.parent.activity.currentInfo, this.parent.activity.currentInfo.getRouteInfo());
        }
        this.parent.activity.openPoiDetail(this.parent.activity.getActivityContext(), "" + poiList.get(position).getId(), "" + this.parent.activity.followId);
    }
}
