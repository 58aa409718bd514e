package com.brinotec.zeugma;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Acts only after each edit is complete; the before and during callbacks do nothing.
 */
class SearchActivity$1
  implements TextWatcher
{
  final SearchActivity activity;

  SearchActivity$1(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    String searchText = this.activity.searchEditText.getText().toString();
    // Any pending request is cancelled before the new text is handled.
    if (this.activity.pendingRequest != null)
      this.activity.pendingRequest.cancel();
    // Non-empty text starts a server search; empty text shows an empty list without querying.
    if (searchText.length() > 0)
    {
      this.activity.searchPois(searchText);
      return;
    }
    ArrayList<POI> emptyList = new ArrayList<>();
    PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, emptyList);
    this.activity.resultList.setAdapter(adapter);
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
