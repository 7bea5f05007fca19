/*
 * Pages the right side with one CategoryLevel2Fg per top-level category. Each page gets its
 * category's data whenever it is instantiated, and setData swaps the list and rebuilds the pages.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorrivio.shoppingguide.ui.fragment.index.category1.CategoryLevel2Fg;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 二级分类页：每个一级分类一页 CategoryLevel2Fg
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {

    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    public void setData(List<CategoryLevel2Base> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a page with no data; instantiateItem gives it its category, including pages the
        // FragmentManager still holds and does not create again.
        return new CategoryLevel2Fg();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // a page kept from earlier data shows the current data when it is made again
        CategoryLevel2Fg fragment = (CategoryLevel2Fg) super.instantiateItem(container, position);
        fragment.setCategoryLevel2Base(list.get(position));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the notifyDataSetChanged in setData instantiate every page again, so
        // each page picks up its entry in the new list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
