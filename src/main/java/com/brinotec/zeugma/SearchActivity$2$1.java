package com.brinotec.zeugma;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Opens the detail screen for a tapped search result. Unlike the POI list screens, no headerType
 * extra is sent.
 */
class SearchActivity$2$1
  implements AdapterView.OnItemClickListener
{
  final SearchActivity$2 callback;
  final ArrayList list;

  SearchActivity$2$1(SearchActivity$2 callback, ArrayList list)
  {
    this.callback = callback;
    this.list = list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.callback.activity.getActivityContext(), PoiDetailActivity.class);
    // position indexes the list the adapter was built from, and the id travels as a string extra.
    intent.putExtra("poiId", "" + ((POI) list.get(position)).getId());
    this.callback.activity.startActivity(intent);
  }
}
