/*
 * Shows the heading of a second-level category group. The constructor inflates the title layout
 * and binds the two labels, and bindData writes the title text. Clicks on the whole item go to
 * this holder.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.fragment.index.category.util.ViewHelper;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;

@SuppressWarnings("FieldCanBeLocal")
public class CategoryIndexLevel2TitleVH extends ExRvItemViewHolderBase {
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvMore)
    TextView mTvMore;

    public CategoryIndexLevel2TitleVH(ViewGroup parent) {
        super(parent, R.layout.item_category_index_level2_vh_title);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
        // The more label is hidden on every bind, before the null check, so it ends up INVISIBLE
        // for both null and non-null data; null data also clears the title and passes the label to
        // ViewHelper.resetView.
        mTvMore.setVisibility(View.INVISIBLE);
        if(data == null) {
            mTvTitle.setText("");
            ViewHelper.resetView(mTvMore);
        }else {
            mTvTitle.setText(data.getTitle());
        }

    }
}
