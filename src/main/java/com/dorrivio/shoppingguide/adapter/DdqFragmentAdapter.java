/*
 * Pages one IndexDdqListFragment per rush round, titled with the round's shown hour. Each page's
 * id comes from the round's start-time string rather than its position, so the FragmentManager
 * finds a round's fragment by round.
 */
package com.dorrivio.shoppingguide.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢轮次的页面: one IndexDdqListFragment for each round
 */
public class DdqFragmentAdapter extends FragmentPagerAdapter {

    private List<RushBuyRoundBean> rounds = new ArrayList<>();

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Only called when no fragment with this position's item id is already held, so a round
        // already shown is not rebuilt.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id follows the round, not the slot: if a round moves from position 2 to position 1
        // after setData, it keeps its existing fragment.
        return rounds.get(position).getRound().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // each page is made again on new data: the pages of rounds still there come back by their id
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
