package com.brinotec.zeugma;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the result list from a search response; on failure the current results stay shown.
 */
class SearchActivity$2
  implements Callback<POI[]>
{
  final SearchActivity activity;

  SearchActivity$2(SearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<POI[]> call, Throwable throwable)
  {
  }

  @Override
  public void onResponse(Call<POI[]> call, Response<POI[]> response)
  {
    POI[] pois = response.body();
    // An unsuccessful response carries no body.
    if (pois == null)
      return;
    ArrayList poiList = new ArrayList();
    // Copies every POI into the list; once the index passes the end, the adapter and click
    // listener are set from that one list. An empty array gives an empty list.
    for (int i = 0; ; i++)
    {
      if (i >= pois.length)
      {
        PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, poiList);
        this.activity.resultList.setAdapter(adapter);
        this.activity.resultList.setOnItemClickListener(new SearchActivity$2$1(this, poiList));
        return;
      }
      poiList.add(pois[i]);
    }
  }
}
