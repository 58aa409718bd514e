package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards clicks on the menu view to menuClick on the bound activity.
 */
final class PoiListActivity$$ViewInjector$2 implements View.OnClickListener
{
  final PoiListActivity target;

  PoiListActivity$$ViewInjector$2(PoiListActivity target)
  {
    this.target = target;
  }

  @Override
  public void onClick(View view)
  {
    this.target.menuClick(view);
  }
}
