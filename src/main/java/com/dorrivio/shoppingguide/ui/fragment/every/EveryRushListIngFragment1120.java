/*
 * Shows the goods whose rush round is running, each with a live countdown, as page 0 of
 * EveryRushFragment. loadGoods cancels the current timers and fetches the list off the main
 * thread. formatGoods then works out each item's round tag and remaining time, hands the list to
 * the adapter and starts one timer per item. Each timer writes the remaining seconds into
 * shortGoods at its index. The page reaches its parent only through EveryRushFragment's statics:
 * to stop the spinner, to switch to page 1 when nothing is running, and to toggle pull-to-refresh
 * from the scroll position.
 */
package com.dorrivio.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.model.EveryRushGoodsBean;
import com.dorrivio.shoppingguide.model.response.ResponseEveryRush;
import com.dorrivio.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.dorrivio.shoppingguide.util.link.UrlOpener;
import com.dorrivio.shoppingguide.util.date.DateUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 半价-抢购中
 */

public final class EveryRushListIngFragment1120 extends BaseChildFragment {

    protected static View rootView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    private List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();
    private List<EveryRushGoodsBean> shortGoods = new ArrayList<>();
    /**
     * Holds every timer started since the last reload; loadGoods and onDestroyView cancel them.
     * loadGoods swaps in a new list rather than clearing this one.
     */
    List<CountDownTimer> countDownTimers = new ArrayList<>();
    // the requests in flight, released with the page's views
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private void loadGoods() {
        // Cancelling first matters. A running timer looks up shortGoods by its old position, and
        // once formatGoods replaces the list, a shorter list would make that lookup fail.
        if (countDownTimers.size() > 0) {
            for (CountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("ddq/every"));
        params.put("rob", ApiRequestUtil.encodeParam("1"));
        params.put("type", ApiRequestUtil.encodeParam("1"));
        // The request runs on the io scheduler and its callbacks on the main thread, because the
        // callbacks touch views. The subscription is kept in subscriptions so that onDestroyView
        // can drop it.
        subscriptions.add(ApiClient.create("http://api.service.example/").getEveryRushGoods(ApiRequestUtil.buildRequest(params, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRush>() {
            @Override
            public void call(ResponseEveryRush everyRushBean) {
                // The spinner stops on success and on failure alike, so a pull-to-refresh never
                // stays spinning. This goes through the parent's static layout, which must still
                // be set.
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                // Only a non-null response with status 0 replaces the list. Any other status
                // leaves fetchedGoods as it was, with its timers already cancelled above.
                if (everyRushBean != null && everyRushBean.getStatus() == 0) {
                    fetchedGoods = everyRushBean.getData();
                    formatGoods(fetchedGoods);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                throwable.printStackTrace();
            }
        }));
    }

    /**
     * Starts and returns a timer for the item at position. The count is taken as seconds, so 90
     * becomes 90000 ms, ticking every 10 ms; a tick with 89995 ms left stores 89. A count of zero
     * or below, as for a round already over, makes start() call onFinish straight away.
     */
    private CountDownTimer createCountDown(EveryRushGoodsBean everyRushGoodsBean, final int position) {
        long millisInFuture = everyRushGoodsBean.getCountTime() * 1000;
        CountDownTimer timer = new CountDownTimer(millisInFuture,10) {
            @Override
            public void onTick(long remainTime) {
                // Each tick reads the shortGoods field as it is now, not the list that existed
                // when the timer was made. This is why loadGoods cancels timers before a reload.
                // Every tick also requests a relayout.
                shortGoods.get(position).setCountTime(remainTime / 1000);
                refreshRootView(true);
                goodsAdapter.updateCountDown();
            }
            @Override
            public void onFinish() {
                goodsAdapter.finishCountDown();
            }
        };
        timer.start();
        return timer;
    }

    private void onListPositionChanged(int lastVisibleItem) {
    }

    /**
     * Derives the display values for each item and replaces the list. Every start_time must be at
     * least 8 characters long, because the tag is cut from its end.
     */
    private void formatGoods(List<EveryRushGoodsBean> list) {
        List<EveryRushGoodsBean> localGoods = new ArrayList<>();
        for (EveryRushGoodsBean data : list) {
            // Takes the five characters before the last three; for a start time ending "20:00:00"
            // this gives "20:00".
            String rush_round_tag = data.getStart_time().substring(data.getStart_time().length() - 8, data.getStart_time().length() - 3);
            data.setRushRoundTag(rush_round_tag);
            String start_time = data.getStart_time();
            long startTime = DateUtil.parseTimestamp(start_time);
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + data.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + data.getQiang_sort());
            long qiangTime = DateUtil.parseOffset(data.getQiang_sort());
            data.setCountTag(10000002);
            // remaining time until the rush round ends, relative to the server clock
            long countDown = (startTime + qiangTime) - data.getServer_time();
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countDown);
            // For example, startTime 1000 plus an offset of 600 minus a server time of 1300 gives
            // 300, which createCountDown reads as 300 seconds.
            data.setCountTime(countDown);
            localGoods.add(data);

        }

        shortGoods = localGoods;
        // An empty result leaves the adapter unchanged and moves the parent pager to the ready
        // page, which needs the parent's view to be alive.
        if (shortGoods.size() > 0) goodsAdapter.setGoods(shortGoods);
        else EveryRushFragment.selectPage(1);
        // Timer i is tied to index i of this same list, the one just given to the adapter.
        for (int i = 0; i < shortGoods.size(); i++) {
            countDownTimers.add(createCountDown(shortGoods.get(i), i));
        }
        // The listener is set again on each load. A click maps the adapter position to the item's
        // id and opens its link.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsLink(goodsAdapter.getItem(position).getId());
            }
        });
    }

    /**
     * Every caller shown passes true, which requests a new layout only when the view exists. The
     * false branch invalidates without that check, so it needs a live view.
     */
    private void refreshRootView(boolean hasConfigChanged) {
        if (hasConfigChanged) {
            if (getView() != null){
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the "ddq/miu" route for the item's link and opens the returned URL when the status is
     * 0. Failures are only printed, so a click can end with nothing shown.
     */
    private void openGoodsLink(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("ddq/miu"));
        params.put("id", ApiRequestUtil.encodeParam("" + id));
        subscriptions.add(ApiClient.create("http://api.service.example/").getEveryRushIntentData(ApiRequestUtil.buildRequest(params, getActivity())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRushIntentData>() {
            @Override
            public void call(ResponseEveryRushIntentData intentDataBean) {
                if (intentDataBean != null && intentDataBean.getStatus() == 0) {
                    String url = intentDataBean.getData().getUrl();
                    UrlOpener.open(getActivity(), url, 30000);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        if (isFirstVisible) {

        }
    }

    @Override
    public void initData() {
        refreshRootView(true);
        shortGoods = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoods);
        recyclerGoodsList.setAdapter(goodsAdapter);
        loadGoods();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isViewCreated) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        rootView = getView();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 5));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoods);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        // isViewCreated is set before lazyLoad so that its check sees the view as ready. The first
        // fetch follows.
        isViewCreated = true;
        lazyLoad();
        loadGoods();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getView();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Written through super because this class's static rootView hides the inherited field of
        // the same name. This way the inflated view goes to the inherited field, not the static
        // one.
        super.rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        // clear unsubscribes the pending requests so that no callback runs against unbound views.
        // Unlike unsubscribe, it leaves the composite able to take requests for a later view.
        subscriptions.clear();
    }


    /**
     * Reacts to scrolling of the rushing list: it relayouts the page and decides whether the
     * parent's pull-to-refresh may start.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        // Pull-to-refresh is enabled only when the list is at its top and the header is fully shown.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshRootView(true);
            // With no divider view the offset stays at -100, which falls in the first branch and
            // turns refresh off.
            int offset = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                int y = location[1];
                // This is the divider's distance in dp from the top of the screen; a larger value
                // means it sits lower.
                offset = DensityUtil.pxToDp(context.getApplicationContext(), y);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + offset);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // At the top of the list, offsets above 200 and below 210 match neither branch, so
            // refresh keeps its last state. For example, 250 with first item 0 turns refresh on,
            // 205 keeps it as it was, and 150 or any first item above 0 turns it off.
            // setRefreshing(false) in both branches stops any running spinner.
            if ((offset <= 200) || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (offset >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll step hands the last visible position to onListPositionChanged and
            // requests a relayout.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            onListPositionChanged(lastVisibleItem);
            refreshRootView(true);
        }
    }

}
