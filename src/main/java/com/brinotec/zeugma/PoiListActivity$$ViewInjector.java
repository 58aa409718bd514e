/*
 * Binds the list screen's views to fields of a PoiListActivity and wires three click handlers,
 * failing fast when a required view is missing from the source. inject looks up each id through
 * the Finder, checks it for null, casts it to the field's widget type, and attaches a small
 * forwarding listener for the clean, menu and search icons. reset clears the six view fields
 * again; it leaves the listeners on the views.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PoiListActivity$$ViewInjector
{
  public static void inject(Finder finder, final PoiListActivity target, Object source)
  {
    // Every lookup reuses the same local and throws IllegalStateException at once on null, so
    // views found before a missing one are already assigned when inject aborts.
    View view = finder.findById(source, R.id.lv_monuments);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558562' for field 'lvMonuments' was not found. If this view is optional add '@Optional' annotation.");
    // The cast throws ClassCastException if the layout uses another widget type for this id.
    target.poiListView = ((ListView)view);
    view = finder.findById(source, R.id.tv_header);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    target.headerText = ((TextView)view);
    view = finder.findById(source, R.id.et_search);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558559' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
    target.searchEditText = ((EditText)view);
    view = finder.findById(source, R.id.ll_search);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558572' for field 'llSearch' was not found. If this view is optional add '@Optional' annotation.");
    target.searchLayout = ((LinearLayout)view);
    view = finder.findById(source, R.id.scrll_view);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558571' for field 'scrllView' was not found. If this view is optional add '@Optional' annotation.");
    target.scrollView = ((ScrollView)view);
    view = finder.findById(source, R.id.iv_clean);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131558560' for field 'ivClean' and method 'cleanClick' was not found. If this view is optional add '@Optional' annotation.");
    target.cleanIcon = ((ImageView)view);
    // The clean icon is both a bound field and a click target, so its listener is attached right
    // after the field is set.
    view.setOnClickListener(new CleanClick(target));
    // The menu and search icons are not kept in fields; only their listeners are attached.
    View menuView = finder.findById(source, R.id.iv_menu);
    if (menuView == null)
      throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
    menuView.setOnClickListener(new MenuClick(target));
    View searchView = finder.findById(source, R.id.iv_search);
    if (searchView == null)
      throw new IllegalStateException("Required view with id '2131558558' for method 'searchClick' was not found. If this view is optional add '@Optional' annotation.");
    searchView.setOnClickListener(new SearchClick(target));
  }

  /**
   * Only the field references are cleared; click listeners stay on the views and still point at
   * the activity.
   */
  public static void reset(PoiListActivity target)
  {
    target.poiListView = null;
    target.headerText = null;
    target.searchEditText = null;
    target.searchLayout = null;
    target.scrollView = null;
    target.cleanIcon = null;
  }

  /**
   * Each of the three listener classes holds the activity for as long as its view keeps the
   * listener and forwards onClick to one activity method.
   */
  static final class CleanClick implements View.OnClickListener
  {
    final PoiListActivity target;

    CleanClick(PoiListActivity target)
    {
      this.target = target;
    }

    @Override
    public void onClick(View view)
    {
      this.target.cleanClick(view);
    }
  }

  static final class MenuClick implements View.OnClickListener
  {
    final PoiListActivity target;

    MenuClick(PoiListActivity target)
    {
      this.target = target;
    }

    @Override
    public void onClick(View view)
    {
      this.target.menuClick(view);
    }
  }

  static final class SearchClick implements View.OnClickListener
  {
    final PoiListActivity target;

    SearchClick(PoiListActivity target)
    {
      this.target = target;
    }

    @Override
    public void onClick(View view)
    {
      this.target.searchClick(view);
    }
  }
}
