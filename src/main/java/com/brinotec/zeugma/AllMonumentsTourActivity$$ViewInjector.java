/*
 * Binds the tour activity's layout views to its fields and connects its click handlers. inject
 * looks up each id in source through the Finder, casts the view to the field's widget type and
 * stores it on the target; a required view that is not found aborts binding with an
 * IllegalStateException. Each nested listener class holds the activity and forwards onClick to one
 * of the activity's public click methods. reset clears the stored view fields so the activity no
 * longer holds them.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class AllMonumentsTourActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and the first missing view throws, so every field after that
   * point stays unassigned and the target is left partly bound. inject must therefore run only
   * after the target's layout exists in source.
   */
  public static void inject(Finder finder, final AllMonumentsTourActivity target, Object source) {
    // One local is reused for every lookup; each block overwrites it, checks it and then copies it
    // into a field or gives it a listener.
    View view;
    view = finder.findById(source, R.id.map_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558573' for field 'mapLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.lv_monuments);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558562' for field 'lvMonuments' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.monumentList = (ListView) view;
    view = finder.findById(source, R.id.lv_floor);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558565' for field 'lvFloor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.floorList = (ListView) view;
    view = finder.findById(source, R.id.tv_poi_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558577' for field 'tvPoiCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.poiCountText = (TextView) view;
    view = finder.findById(source, R.id.tv_poi_finish_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558580' for field 'tvPoiFinishTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishTimeText = (TextView) view;
    view = finder.findById(source, R.id.tv_remain_poi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558578' for field 'tvRemainPoi' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.remainPoiText = (TextView) view;
    // This view is both stored in a field and given a click listener, so the same lookup serves
    // both; the null check must come before either use.
    view = finder.findById(source, R.id.btn_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558583' for field 'btnDown' and method 'downClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.downButton = (Button) view;
    // The listener keeps a strong reference to target for as long as the view keeps the listener.
    view.setOnClickListener(
      new DownClick(target)
    );
    view = finder.findById(source, R.id.ll_map_right_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558564' for field 'llMapRightmenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightMenuLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.iv_up_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558581' for field 'ivUpDown' and method 'upDownClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.upDownImage = (ImageView) view;
    view.setOnClickListener(
      new UpDownClick(target)
    );
    view = finder.findById(source, R.id.iv_pause_resume);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558569' for field 'ivPauseResume' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pauseResumeImage = (ImageView) view;
    view = finder.findById(source, R.id.ll_floor_choice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558563' for field 'llFloorChoice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.floorChoiceLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerText = (TextView) view;
    view = finder.findById(source, R.id.et_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558559' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchInput = (EditText) view;
    view = finder.findById(source, R.id.ll_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558572' for field 'llSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.scrll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558571' for field 'scrllView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (ScrollView) view;
    view = finder.findById(source, R.id.iv_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558560' for field 'ivClean' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cleanImage = (ImageView) view;
    // From here on the views are only given listeners and are not stored in any field, so reset
    // has nothing to clear for them.
    view = finder.findById(source, R.id.iv_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new MenuClick(target)
    );
    // This button's handler forwards to btnClick, which scrolls the map back to the last next-POI
    // position.
    view = finder.findById(source, R.id.button1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558582' for method 'btnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new ScrollMapClick(target)
    );
    view = finder.findById(source, R.id.iv_zoom_up);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558568' for method 'zoomUpClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new ZoomUpClick(target)
    );
    view = finder.findById(source, R.id.iv_zoom_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558567' for method 'zoomDownClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new ZoomDownClick(target)
    );
    view = finder.findById(source, R.id.iv_floor_choice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558566' for method 'floorChoiceClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new FloorChoiceClick(target)
    );
    view = finder.findById(source, R.id.iv_finish);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558570' for method 'finishClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new FinishClick(target)
    );
  }

  /**
   * Nulls exactly the sixteen fields that inject assigns. Listeners already set on views are not
   * removed, so a click after reset still reaches the target's handler methods.
   */
  public static void reset(AllMonumentsTourActivity target) {
    target.mapLayout = null;
    target.monumentList = null;
    target.floorList = null;
    target.poiCountText = null;
    target.finishTimeText = null;
    target.remainPoiText = null;
    target.downButton = null;
    target.rightMenuLayout = null;
    target.upDownImage = null;
    target.pauseResumeImage = null;
    target.floorChoiceLayout = null;
    target.headerText = null;
    target.searchInput = null;
    target.searchLayout = null;
    target.scrollView = null;
    target.cleanImage = null;
  }

  /**
   * All eight listener classes share this shape: a final activity reference set in the constructor
   * and an onClick that passes the clicked view to one activity method.
   */
  static final class DownClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    DownClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.downClick(view);
    }
  }

  static final class UpDownClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    UpDownClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.upDownClick(view);
    }
  }

  static final class MenuClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    MenuClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.menuClick(view);
    }
  }

  /**
   * The class name and the called method differ: this one calls btnClick.
   */
  static final class ScrollMapClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    ScrollMapClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.btnClick(view);
    }
  }

  static final class ZoomUpClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    ZoomUpClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.zoomUpClick(view);
    }
  }

  static final class ZoomDownClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    ZoomDownClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.zoomDownClick(view);
    }
  }

  static final class FloorChoiceClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    FloorChoiceClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.floorChoiceClick(view);
    }
  }

  static final class FinishClick implements View.OnClickListener {
    final AllMonumentsTourActivity activity;

    FinishClick(AllMonumentsTourActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
      activity.finishClick(view);
    }
  }
}
