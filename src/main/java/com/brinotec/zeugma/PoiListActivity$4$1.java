package com.brinotec.zeugma;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.POI;

import java.util.List;

/**
 * Opens the detail screen for a tapped row of the list fetched from the server. The row position
 * indexes this list, so it must be the one the adapter shows.
 */
class PoiListActivity$4$1
  implements AdapterView.OnItemClickListener
{
  final PoiListActivity$4 callback;
  final List list;

  PoiListActivity$4$1(PoiListActivity$4 callback, List list)
  {
    this.callback = callback;
    this.list = list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.callback.activity.getActivityContext(), PoiDetailActivity.class);
    // The id travels as a string extra, and headerType is passed on unchanged.
    intent.putExtra("poiId", "" + ((POI) list.get(position)).getId());
    intent.putExtra("headerType", this.callback.activity.headerType);
    this.callback.activity.startActivity(intent);
  }
}
