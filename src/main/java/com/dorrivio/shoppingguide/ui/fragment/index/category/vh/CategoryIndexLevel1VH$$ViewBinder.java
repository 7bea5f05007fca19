/*
 * Connects the four view fields of CategoryIndexLevel1VH to views inside the item layout and
 * clears them again. bind looks up each view by id with findRequiredView, which fails with the
 * quoted field description if the id is absent, then casts it to the field's type; unbind sets
 * every field back to null.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class CategoryIndexLevel1VH$$ViewBinder<T extends CategoryIndexLevel1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlRoot, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rlRoot, "field 'mRlRoot'");
        view = finder.findRequiredView(source, R.id.linear_category_level1_root, "field 'linear_category_level1_root'");
        target.linear_category_level1_root = finder.castView(view, R.id.linear_category_level1_root, "field 'linear_category_level1_root'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.vIndicator, "field 'mIvTip'");
        // mIvTip is declared as a plain View, so no cast is needed here.
        target.mIvTip = view;
    }

    @Override
    public void unbind(T target) {
        target.mRlRoot = null;
        target.linear_category_level1_root = null;
        target.mTvName = null;
        target.mIvTip = null;
    }
}
