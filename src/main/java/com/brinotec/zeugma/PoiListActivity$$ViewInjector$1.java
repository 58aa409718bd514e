package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards clicks on the clean icon to cleanClick on the bound activity.
 */
final class PoiListActivity$$ViewInjector$1 implements View.OnClickListener
{
  final PoiListActivity target;

  PoiListActivity$$ViewInjector$1(PoiListActivity target)
  {
    this.target = target;
  }

  @Override
  public void onClick(View view)
  {
    this.target.cleanClick(view);
  }
}
