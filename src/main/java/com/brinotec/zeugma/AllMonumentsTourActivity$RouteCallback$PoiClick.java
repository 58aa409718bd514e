/*
 * Handles a tap on a POI row that RouteCallback filled. It marks the POI visited, then adds its id
 * to visitedPoiIds and redraws the map when currentInfo exists. Finally it opens the POI detail.
 * Unlike the CustomRouteCallback version, it leaves the stored login response alone.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.POI;

import java.util.List;

class AllMonumentsTourActivity$RouteCallback$PoiClick implements AdapterView.OnItemClickListener
{
    final AllMonumentsTourActivity$RouteCallback parent;
    final List<POI> poiList;

    AllMonumentsTourActivity$RouteCallback$PoiClick(AllMonumentsTourActivity$RouteCallback parent, List<POI> poiList)
    {
        this.parent = parent;
        this.poiList = poiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        poiList.get(position).setVisited(true);
        if (this.parent.activity.currentInfo != null)
        {
            // The long id is narrowed to int to match visitedPoiIds; for example 42L becomes 42.
            this.parent.activity.visitedPoiIds.add((int) poiList.get(position).getId());
            this.parent.activity.updateMap(this.parent.activity.currentInfo, this.parent.activity.currentInfo.getRouteInfo());
        }
        this.parent.activity.openPoiDetail(this.parent.activity.getActivityContext(), "" + poiList.get(position).getId(), "" + this.parent.activity.followId);
    }
}
