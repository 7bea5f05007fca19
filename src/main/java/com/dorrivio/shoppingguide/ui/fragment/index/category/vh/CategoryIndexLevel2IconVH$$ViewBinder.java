/*
 * Connects the cover ImageView and the name TextView of CategoryIndexLevel2IconVH. bind locates
 * each view by id, failing with the quoted field description when one is missing, and casts it to
 * the field's type. unbind nulls both fields so the holder drops its view references.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class CategoryIndexLevel2IconVH$$ViewBinder<T extends CategoryIndexLevel2IconVH> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fivCover, "field 'mFivCover'");
        target.mFivCover = finder.castView(view, R.id.fivCover, "field 'mFivCover'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mFivCover = null;
        target.mTvName = null;
    }
}
