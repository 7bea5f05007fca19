/*
 * Stands for a second-level slot with nothing to show: it inflates its own layout, binds the
 * v_empty view and makes the whole item clickable through this holder. bindData accepts the same
 * CategoryLevel2 argument as the other second-level holders but changes no view.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;

@SuppressWarnings("FieldCanBeLocal")
public class CategoryIndexLevel2EmptyVH extends ExRvItemViewHolderBase {
    @Bind(R.id.v_empty)
    View vEmpty;

    public CategoryIndexLevel2EmptyVH(ViewGroup parent) {
        super(parent, R.layout.item_category_index_level2_vh_empty);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
    }
}
