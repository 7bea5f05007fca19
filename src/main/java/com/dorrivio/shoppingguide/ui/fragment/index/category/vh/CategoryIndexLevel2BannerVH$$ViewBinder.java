/*
 * Attaches and releases the single ImageView of CategoryIndexLevel2BannerVH: bind finds the view
 * with id fivCover, failing with the field description if it is missing, and casts it to
 * ImageView; unbind clears the field.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class CategoryIndexLevel2BannerVH$$ViewBinder<T extends CategoryIndexLevel2BannerVH> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fivCover, "field 'mAivCover'");
        target.mAivCover = finder.castView(view, R.id.fivCover, "field 'mAivCover'");
    }

    @Override
    public void unbind(T target) {
        target.mAivCover = null;
    }
}
