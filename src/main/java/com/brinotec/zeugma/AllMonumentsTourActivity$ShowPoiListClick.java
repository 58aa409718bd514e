/*
 * A click while the map is expanded collapses it. The arrow image flips and mapExpanded becomes
 * false. The POI list and down button appear, and the right menu and floor choice are hidden. A
 * click while the map is collapsed does nothing.
 */
package com.brinotec.zeugma;

import android.view.View;

class AllMonumentsTourActivity$ShowPoiListClick
        implements View.OnClickListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$ShowPoiListClick(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.mapExpanded)
        {
            activity.upDownImage.setImageResource(R.drawable.map_asagi_ok);

            activity.mapExpanded = !activity.mapExpanded;

            activity.monumentList.setVisibility(View.VISIBLE);
            activity.rightMenuLayout.setVisibility(View.GONE);
            activity.downButton.setVisibility(View.VISIBLE);
            activity.floorChoiceLayout.setVisibility(View.GONE);

        }
    }
}
