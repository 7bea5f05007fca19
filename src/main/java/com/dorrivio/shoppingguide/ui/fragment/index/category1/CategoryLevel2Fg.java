/*
 * Shows one level-1 category's page as a vertical list of its level-2 entries, sized to the width
 * beside the level-1 tabs. The data can arrive before or after the views. setCategoryLevel2Base
 * stores it and builds the list at once only when isViewCreated is set. Otherwise initViews, which
 * BaseFragment calls after binding the view, builds the list later.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2RvAdapter;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;
import com.dorrivio.shoppingguide.util.common.DensityUtil;

/**
 * 分类页右侧的一页：一个一级分类的标题、Banner 和二级分类。数据由适配器给；系统恢复的页先有控件，
 * 数据到了再显示
 */
public class CategoryLevel2Fg extends BaseFragment {

    private CategoryLevel2Base categoryLevel2Base;
    private RecyclerView recyclerView;

    public void setCategoryLevel2Base(CategoryLevel2Base categoryLevel2Base) {
        this.categoryLevel2Base = categoryLevel2Base;
        // Before the views exist there is no RecyclerView to fill, and BaseFragment calls
        // initViews itself once they do.
        if (isViewCreated) {
            initViews();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);
    }

    @Override
    protected void initViews() {
        // With no data yet, the list stays empty until setCategoryLevel2Base supplies it.
        if (categoryLevel2Base == null) {
            return;
        }
        // the page is the screen's width less the level-1 tabs and the list's padding
        int bannerMaxWidth = DensityUtil.getDisplayWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.category_level1_tab_width)
                - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each call makes a new adapter, so data set again replaces the old list. Example: a
        // 1080-pixel screen, 270-pixel tabs and 20 pixels of padding on each side give a banner
        // width of 1080 - 270 - 20 - 20 = 770.
        recyclerView.setAdapter(new CategoryLevel2RvAdapter(categoryLevel2Base.getCategoryLevel2(), bannerMaxWidth));
    }
}
