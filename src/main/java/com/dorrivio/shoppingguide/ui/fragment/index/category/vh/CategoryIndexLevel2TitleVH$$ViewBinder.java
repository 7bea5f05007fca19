/*
 * Wires the title and more TextViews of CategoryIndexLevel2TitleVH: bind finds each by id, failing
 * with the quoted field description if absent, and casts it to TextView; unbind sets both fields
 * back to null.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class CategoryIndexLevel2TitleVH$$ViewBinder<T extends CategoryIndexLevel2TitleVH> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tvMore, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.tvMore, "field 'mTvMore'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvMore = null;
    }
}
