/*
 * Builds the left tab column. Each CategoryLevel1 gets a CategoryIndexLevel1VH inside a TabItem,
 * the holder is kept by position, and it is redrawn with its title and selected look when
 * VerticalTabLayout calls bindTab. Clicks the holder reports are forwarded to the tab itself, so
 * selection always goes through VerticalTabLayout.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter;

import android.content.Context;
import android.view.View;

import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel1;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel1VH;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.TabItem;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类的竖排标签：每个标签是一个 CategoryIndexLevel1VH，点击它即选中标签
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {

    private final Context context;
    private final List<CategoryLevel1> titles;
    /**
     * Index i holds the holder of tab i; getTab fills it and bindTab reads it.
     */
    private final List<CategoryIndexLevel1VH> holders = new ArrayList<>();

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public TabItem getTab(int position) {
        final TabItem tab = new TabItem(context);
        CategoryIndexLevel1VH holder = new CategoryIndexLevel1VH(tab);
        holder.setOnItemViewClickListener(new ExRvItemViewHolderBase.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, ExRvItemViewHolderBase holder) {
                // performClick runs the click listener that VerticalTabLayout put on the tab in
                // setTabAdapter, and that listener selects the tab.
                tab.performClick();
            }
        });
        tab.addView(holder.itemView);
        // Inserting at position needs getTab to be called in order 0, 1, 2…, as setTabAdapter
        // does; a gap would throw.
        holders.add(position, holder);
        return tab;
    }

    @Override
    public void bindTab(int position, boolean selected) {
        holders.get(position).bindData(titles.get(position), selected);
    }
}
