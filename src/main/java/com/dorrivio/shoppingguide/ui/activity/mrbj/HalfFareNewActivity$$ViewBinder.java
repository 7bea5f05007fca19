/*
 * Connects the views in HalfFareNewActivity's layout to its fields. bind looks up each id in the
 * source, throws if a view is missing, and casts it to the field's type. unbind clears the same
 * seven fields.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab id is bound to indicatorBase, a FrameLayout container. The CustomTabLayout field is
    // not set here; the activity finds it later inside the indicator layout it inflates.
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
    target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * After this runs, any access through these fields returns null while the activity object may
   * still exist.
   */
  @Override public void unbind(T target) {
    target.indicatorBase = null;
    target.viewpager = null;
    target.relativeTabBac = null;
    target.tvTitle = null;
    target.imgTitle = null;
    target.linearLeftBack = null;
    target.linearLoading = null;
  }
}
