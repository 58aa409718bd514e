/*
 * Binds the profile screen's views from source into the fields of a ProfileActivity and attaches
 * four click handlers that call back into it; reset sets the stored fields back to null.
 * ProfileActivity.onCreate calls ButterKnife.inject(this), and ButterKnife finds this class by its
 * name. inject looks up each id in a fixed order through the finder, casts the view to the field's
 * type and assigns it. The first missing view stops the run with IllegalStateException, so fields
 * bound earlier keep their views and later ones stay untouched.
 */
package com.brinotec.zeugma;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brinotec.zeugma.ProfileActivity target, Object source) {
    // One View variable is reused for every lookup, so each result must be stored or given its
    // listener before the next lookup replaces it.
    View view;
    // A null result means the layout behind source has no view with this id; the check below then
    // throws, ending injection at this field.
    view = finder.findById(source, R.id.iv_profile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558673' for field 'ivProfile' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fixes the view class this id must have in the layout: a view of another class
    // throws ClassCastException here instead of failing later in the activity.
    target.profileImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558676' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_tour_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558681' for field 'tvTourList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tourListText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_time_gezdigin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558687' for field 'tvTimeGezdigin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gezdiginTimeText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_gezdigin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558689' for field 'tvGezdigin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gezdiginEmptyText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_favori);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558692' for field 'tvFavori' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.favoriEmptyText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_paylastigin_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558699' for field 'tvPaylastiginEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.paylastiginEmptyText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_monuments_count_favori);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558694' for field 'tvMonumentsCountFavori' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.favoriCountText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_monuments_count_gezdigin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558685' for field 'tvMonumentsCountGezdigin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gezdiginCountText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_monuments_count_paylastigin);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558702' for field 'tvMonumentsCountPaylastigin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.paylastiginCountText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.ll_favori);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558693' for field 'llFavori' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.favoriListLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.ll_favori_eserler);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558690' for field 'llFavoriEserler' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.favoriEserlerLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.ll_gezdigin_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558684' for field 'llGezdiginEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gezdiginListLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.ll_paylastigin_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558700' for field 'llPaylastiginEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.paylastiginListLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.ll_my_tour);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558680' for field 'llMyTour' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myTourLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558559' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchEdit = (android.widget.EditText) view;
    view = finder.findById(source, R.id.ll_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558572' for field 'llSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.scrll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558571' for field 'scrllView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // scrllView must be a ScrollView, because the activity shows and hides it together with the
    // search result list.
    target.scrollView = (android.widget.ScrollView) view;
    view = finder.findById(source, R.id.iv_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558560' for field 'ivClean' and method 'cleanClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // cleanImage is both stored and given a click listener, so the same view serves as a field the
    // activity hides and shows and as the trigger for cleanClick.
    target.cleanImage = (android.widget.ImageView) view;
    // Each listener captures the final target parameter, so a tap calls the activity method with
    // the tapped view for as long as the view keeps this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.cleanClick(
            v
          );
        }
      });
    view = finder.findById(source, R.id.rl_monuments_favori_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558691' for field 'rlFavoriEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.favoriLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.rl_monuments_gezdigin_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558683' for field 'rlGezdiginEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gezdiginLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.rl_monuments_paylastigin_eser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558698' for field 'rlPaylastiginEser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.paylastiginLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.iv_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558675' for field 'ivEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editImage = (android.widget.ImageView) view;
    // The next three views are only given click handlers and are never stored in fields, so reset
    // has nothing to clear for them.
    view = finder.findById(source, R.id.iv_create_new_tour);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558679' for method 'createNewTourClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Taps call createNewTourClick, which asks the server before opening the tour creation screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.createNewTourClick(
            v
          );
        }
      });
    view = finder.findById(source, R.id.iv_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Taps call menuClick, which only calls toggle on the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.menuClick(
            v
          );
        }
      });
    view = finder.findById(source, R.id.iv_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558558' for method 'searchClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Taps call searchClick, which switches the header into the search box and shows the keyboard.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.searchClick(
            v
          );
        }
      });
  }

  /**
   * Sets to null each field that inject assigned, 24 in all. The four click listeners stay on
   * their views and still hold the target, so a view that outlives this call can still call into
   * the activity.
   */
  public static void reset(com.brinotec.zeugma.ProfileActivity target) {
    target.profileImage = null;
    target.nameText = null;
    target.tourListText = null;
    target.gezdiginTimeText = null;
    target.gezdiginEmptyText = null;
    target.favoriEmptyText = null;
    target.paylastiginEmptyText = null;
    target.favoriCountText = null;
    target.gezdiginCountText = null;
    target.paylastiginCountText = null;
    target.favoriListLayout = null;
    target.favoriEserlerLayout = null;
    target.gezdiginListLayout = null;
    target.paylastiginListLayout = null;
    target.myTourLayout = null;
    target.headerText = null;
    target.searchEdit = null;
    target.searchLayout = null;
    target.scrollView = null;
    target.cleanImage = null;
    target.favoriLayout = null;
    target.gezdiginLayout = null;
    target.paylastiginLayout = null;
    target.editImage = null;
  }
}
