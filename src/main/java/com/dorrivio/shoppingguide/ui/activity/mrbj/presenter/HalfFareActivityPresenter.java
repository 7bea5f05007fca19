/*
 * Fetches the list of rounds and turns it into tabs over a pager, with one goods list fragment per
 * round. loadData shows the loading panel and hides it on every outcome; only a zero status goes
 * on to showRounds. showRounds builds tab items, tab names and fragments in one loop so they share
 * indexes. It then selects the current round and reveals the tab bar. On an error or a non-zero
 * status, nothing else changes.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj.presenter;

import android.view.View;

import com.dorrivio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.model.response.ResponseRushBuyRound;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.activity.mrbj.HalfFareActivityView;
import com.dorrivio.shoppingguide.ui.activity.mrbj.HalfFareNewGoodsListFragment;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日半价页: the rounds (mrbj/rounds) as tabs over one goods page each, the round now on selected
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("mrbj/rounds"));
        // The request runs on the IO scheduler and callbacks run on the main thread, where the
        // layouts are changed.
        ApiClient.create("http://guide-api.example/").getRushBuyRounds(ApiRequestUtil.buildRequest(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("HalfFareActivityPresenter_loadData--->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<String> names = new ArrayList<>();
        List<HalfFareNewGoodsListFragment> fragments = new ArrayList<>();
        List<RoundTabItem> tabItems = new ArrayList<>();
        // Defaults to the first round; if several rounds are flagged current, the last flagged one
        // wins. Flags [0,1,0] select index 1, and no flag at all selects index 0.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            RoundTabItem tabItem = new RoundTabItem();
            tabItem.setTitle(round.getRound_show());
            tabItem.setOver(round.getOver());
            tabItem.setRoundType(round.getRound_type());
            tabItems.add(tabItem);
            names.add(round.getRound_show());
            fragments.add(HalfFareNewGoodsListFragment.newInstance(round));
            if (round.getIs_current() == 1) {
                current = i;
            }
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getBaseActivity().getSupportFragmentManager(), view.getBaseActivity());
        adapter.setData(names, fragments);
        // A limit equal to the round count keeps every round's page alive once created, so
        // switching tabs does not rebuild them.
        view.getViewPager().setOffscreenPageLimit(rounds.size());
        view.getViewPager().setAdapter(adapter);
        // Set after the adapter, since the pager needs its pages before it can move to one.
        view.getViewPager().setCurrentItem(current);
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
        // Made visible only here, after a successful load.
        view.getTabBackLayout().setVisibility(View.VISIBLE);
    }
}
