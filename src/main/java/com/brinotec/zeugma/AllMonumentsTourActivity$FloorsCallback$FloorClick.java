/*
 * Handles a floor row tap. It saves the chosen floor in the activity's static selectedFloor,
 * switches the pause/resume image, and calls stopTour with the follow id, the floor id and the row
 * position.
 */
package com.brinotec.zeugma;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AllMonumentsTourActivity$FloorsCallback$FloorClick
        implements AdapterView.OnItemClickListener
{
    final AllMonumentsTourActivity$FloorsCallback parent;

    AllMonumentsTourActivity$FloorsCallback$FloorClick(AllMonumentsTourActivity$FloorsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes activity.floors, the same list FloorsCallback handed to the adapter, so
        // row and floor line up.
        AllMonumentsTourActivity.selectedFloor = this.parent.activity.floors.get(position);
        Log.d("AllMonumentsTActivity", "onItemClick: selecedFloor" + AllMonumentsTourActivity.selectedFloor.getName());

        this.parent.activity.pauseResumeImage.setImageResource(R.drawable.i_harita_tur_devam);

        this.parent.activity.stopTour(this.parent.activity.getActivityContext(), this.parent.activity.followId + "", true, true, this.parent.activity.floors.get(position).getId() + "", position);
    }
}
