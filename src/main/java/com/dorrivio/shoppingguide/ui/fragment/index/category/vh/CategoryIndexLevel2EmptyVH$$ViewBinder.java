/*
 * Binds the v_empty view of CategoryIndexLevel2EmptyVH without a cast, because the field is typed
 * View, and unbind clears it to null.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;

public class CategoryIndexLevel2EmptyVH$$ViewBinder<T extends CategoryIndexLevel2EmptyVH> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
        target.vEmpty = view;
    }

    @Override
    public void unbind(T target) {
        target.vEmpty = null;
    }
}
