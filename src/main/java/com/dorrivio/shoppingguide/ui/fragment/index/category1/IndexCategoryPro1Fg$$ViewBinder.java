/*
 * Connects the category fragment's annotated view fields to views in its inflated layout, and
 * releases them again. bind looks up each of the six ids in source through the Finder, casts each
 * view to its field's type and assigns it. unbind sets the same six fields back to null, so the
 * fragment drops these view references once its view is gone.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends com.dorrivio.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding here instead of leaving a null field.
    target.relativeSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.relative_search_keyword_bac, "field 'relativeSearchKeywordBac'"), R.id.relative_search_keyword_bac, "field 'relativeSearchKeywordBac'");
    target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
    target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; the static tab layout
    // and pager are not bound here and are cleared there instead.
    target.relativeSearchKeywordBac = null;
    target.tvSearch = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
