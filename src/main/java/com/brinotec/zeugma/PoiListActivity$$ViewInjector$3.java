package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards clicks on the search view to searchClick on the bound activity.
 */
final class PoiListActivity$$ViewInjector$3 implements View.OnClickListener
{
  final PoiListActivity target;

  PoiListActivity$$ViewInjector$3(PoiListActivity target)
  {
    this.target = target;
  }

  @Override
  public void onClick(View view)
  {
    this.target.searchClick(view);
  }
}
