package com.brinotec.zeugma;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Opens the detail screen for a tapped row of the list passed in by intent. The row position
 * indexes this list, so it must be the same list the adapter shows.
 */
class PoiListActivity$1
  implements AdapterView.OnItemClickListener
{
  final PoiListActivity activity;
  final ArrayList list;

  PoiListActivity$1(PoiListActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity.getActivityContext(), PoiDetailActivity.class);
    // The id travels as a string extra, and headerType is passed on unchanged.
    intent.putExtra("poiId", "" + ((POI) list.get(position)).getId());
    intent.putExtra("headerType", this.activity.headerType);
    this.activity.startActivity(intent);
  }
}
