/*
 * Binds the result list and search field of a SearchActivity, throwing IllegalStateException if
 * either view is missing; reset sets both fields back to null.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

public class SearchActivity$$ViewInjector
{
  public static void inject(Finder finder, SearchActivity target, Object source)
  {
    // The result list is assigned before the search field is looked up, so it stays set if the
    // second lookup throws.
    View view = finder.findById(source, R.id.lv_monuments);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558562' for field 'lvMonuments' was not found. If this view is optional add '@Optional' annotation.");
    target.resultList = ((ListView)view);
    view = finder.findById(source, R.id.et_search);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558559' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
    target.searchEditText = ((EditText)view);
  }

  public static void reset(SearchActivity target)
  {
    target.resultList = null;
    target.searchEditText = null;
  }
}
