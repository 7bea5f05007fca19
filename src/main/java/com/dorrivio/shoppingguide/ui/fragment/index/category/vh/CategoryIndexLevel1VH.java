/*
 * Holds and draws one row of the first-level category list: a name label, an indicator view and a
 * root background. The constructor inflates the row layout through the base class and then binds
 * the annotated fields, so the fields are usable only after it returns. bindData sets the title
 * and picks the selected or unselected style, and a click on the whole row goes to this holder.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel1;

public class CategoryIndexLevel1VH extends ExRvItemViewHolderBase {
    @Bind(R.id.vIndicator)
    View mIvTip;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.rlRoot)
    RelativeLayout mRlRoot;
    @Bind(R.id.linear_category_level1_root)
    LinearLayout linear_category_level1_root;

    public CategoryIndexLevel1VH(ViewGroup parent) {
        super(parent, R.layout.item_category_index_level1_vh);
        ButterKnife.bind(this, itemView);

    }

    public void showSelected() {
        mIvTip.setVisibility(View.VISIBLE);
        mTvName.setTextColor(0xFFFF5046);
        mTvName.setTextSize(13.8f);
        linear_category_level1_root.setBackgroundColor(Color.WHITE);
    }

    /**
     * Reverses each of the four settings made by showSelected, so a recycled row never keeps the
     * selected look.
     */
    public void showUnselected() {
        mIvTip.setVisibility(View.INVISIBLE);
        mTvName.setTextColor(0xFF444444);
        mTvName.setTextSize(12.9f);
        linear_category_level1_root.setBackgroundColor(0xfff4f4f4);
    }

    @Override
    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(this);
    }

    public void bindData(CategoryLevel1 data, boolean isSelected) {
        // Null data shows an empty name instead of failing, and the selection styling is still
        // applied.
        mTvName.setText(data == null ? "" : data.getTitle());
        if (isSelected)
            showSelected();
        else
            showUnselected();
    }
}
