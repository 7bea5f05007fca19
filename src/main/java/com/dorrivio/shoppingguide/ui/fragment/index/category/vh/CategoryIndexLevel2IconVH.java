/*
 * Shows a second-level category as a picture with a title label. The constructor inflates the
 * layout and binds the fields, then bindData fills both views from the CategoryLevel2 entry.
 * Clicks on the whole item go to this holder.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.GuideApplication;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

public class CategoryIndexLevel2IconVH extends ExRvItemViewHolderBase {
    @Bind(R.id.fivCover)
    ImageView mFivCover;
    @Bind(R.id.tvName)
    TextView mTvName;

    public CategoryIndexLevel2IconVH(ViewGroup parent) {
        super(parent, R.layout.item_category_index_level2_vh_icon);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
        // Null data clears the label and still calls the loader with a null picture, so the label
        // never keeps the text of a previously bound entry.
        if(data == null) {
            mTvName.setText("");
            PicLoader.loadImage(GuideApplication.getAppContext(), null, mFivCover);
        }else {
            mTvName.setText(data.getTitle());
            PicLoader.loadImage(GuideApplication.getAppContext(), data.getPic(), mFivCover);
        }
    }
}
