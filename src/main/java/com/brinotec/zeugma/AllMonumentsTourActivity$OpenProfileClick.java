/*
 * Dialog button that opens ProfileActivity with "isShowingPopup" set to true. It then finishes the
 * tour activity, so pressing back in the profile does not return to the tour.
 */
package com.brinotec.zeugma;

import android.content.DialogInterface;
import android.content.Intent;

class AllMonumentsTourActivity$OpenProfileClick
        implements DialogInterface.OnClickListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$OpenProfileClick(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(activity.getActivityContext(), ProfileActivity.class);
        intent.putExtra("isShowingPopup", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
