/*
 * Backs a ViewPager with a list of fragments and a parallel list of page titles; setData replaces
 * both lists together and asks the pager to refresh.
 */
package com.dorrivio.shoppingguide.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 子页面适配器: the pages of a pager, each a fragment with its name as the page title
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> names = new ArrayList<>();
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * The two lists pair by index, so names must be at least as long as fragments or getPageTitle
     * throws for the extra positions. Both are kept by reference as given.
     */
    public void setData(List<String> names, List<? extends BaseFragment> fragments) {
        this.names = names;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position's item
        // id, which by default is the position itself.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}
