/*
 * Shows a second-level category banner as one picture. The maxWidth given at construction is
 * passed to ViewHelper.fitSize together with the picture's own width and height and
 * DpUtil.dpToPx(80.0f). This call happens before the image is loaded, so the view is sized before
 * the picture arrives. Clicks on the whole item go to this holder.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.GuideApplication;
import com.dorrivio.shoppingguide.ui.fragment.index.category.util.DpUtil;
import com.dorrivio.shoppingguide.ui.fragment.index.category.util.ViewHelper;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

@SuppressWarnings("FieldCanBeLocal")
public class CategoryIndexLevel2BannerVH extends ExRvItemViewHolderBase {
    @Bind(R.id.fivCover)
    ImageView mAivCover;
    private int maxWidth;

    public CategoryIndexLevel2BannerVH(ViewGroup parent, int maxWidth) {
        super(parent, R.layout.item_category_index_level2_vh_banner);
        ButterKnife.bind(this, itemView);
        this.maxWidth = maxWidth;
    }

    @Override
    protected void setClickListener(View itemView) {
        itemView.setOnClickListener(this);
    }

    public void bindData(CategoryLevel2 data) {
        if(data == null) {
            // Null data skips the sizing step and still calls the loader with a null picture, so
            // the view keeps whatever size it had before.
            PicLoader.loadImage(GuideApplication.getAppContext(), null, mAivCover);
        }else {
            ViewHelper.fitSize(mAivCover, data.getPic_width(), data.getPic_height(), maxWidth, DpUtil.dpToPx(80.0f));
            PicLoader.loadImage(GuideApplication.getAppContext(), data.getPic(), mAivCover);
        }
    }
}
