/*
 * Shows a list of upcoming rush-buy items, each with a live countdown to its start. loadRushData
 * cancels the old timers and requests the list off the main thread. On a status-0 reply,
 * formatToShortData turns each item's start time into seconds to go, hands the list to the adapter
 * and starts one CountDownTimer per row; each tick writes back into the beans and pokes the
 * adapter. Views, adapter, lists, timers and requests live in static fields, so static callers
 * such as reloadAll can drive the page, and onDestroyView releases them only while they still
 * belong to this page's view. A scroll listener tracks the distance scrolled for the back-to-top
 * button and switches the parent page's pull-to-refresh on or off.
 */
package com.dorrivio.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.dorrivio.shoppingguide.model.HalfFareDataBean;
import com.dorrivio.shoppingguide.model.response.ResponseHalfFare;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.dorrivio.shoppingguide.util.date.DateUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    /**
     * Static copy of the page view, read by the static requestRootLayout; it hides the base class
     * field of the same name, which is why inflateLayout writes super.rootView.
     */
    protected static View rootView;
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    /**
     * Beans from the last status-0 reply; formatToShortData puts these same objects into
     * shortDataList, so when a timer sets countTime through rushList the adapter's rows change
     * too.
     */
    private static List<HalfFareDataBean> rushList = new ArrayList<>();
    private static List<HalfFareDataBean> shortDataList = new ArrayList<>();
    private static RecHalfFareReadyListAdapter1120 adapter;
    /**
     * Pixels scrolled since the last load, the running sum of every dy; compared with the display
     * height to show or hide the back-to-top button.
     */
    private static long scrollOffset = 0;
    /**
     * One running timer per row, in row order; each load cancels them all and starts a fresh list.
     */
    static List<CountDownTimer> countDownTimers = new ArrayList<>();
    // the requests in flight, released with the page's views
    private static final CompositeSubscription subscriptions = new CompositeSubscription();
    private LinearLayoutManager layoutManager;

    /**
     * 重载全部数据
     */
    public static void reloadAll() {
        // Relayouts the page and then refetches; needs no instance because every piece of state it
        // touches is static.
        requestRootLayout();
        loadRushData();
    }

    /**
     * Does nothing while the fragment has no view, that is before onCreateView or after the view
     * is destroyed.
     */
    private void requestListLayout() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }


    /**
     * 数据请求:
     */
    private static void loadRushData() {
        // Offset counting starts again from zero with the new data.
        scrollOffset = 0;
        // Old timers are stopped before the request, so they no longer write into beans of the
        // list being replaced.
        if (countDownTimers.size() > 0) {
            for (CountDownTimer countDownTimer :
                    countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Each parameter value goes through ApiRequestUtil.encodeParam before buildRequest adds
        // the context.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiRequestUtil.encodeParam("ddq/every"));
        map.put("rob", ApiRequestUtil.encodeParam("2"));
        map.put("type", ApiRequestUtil.encodeParam("1"));

        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // views and the adapter may be touched; the subscription joins the composite so
        // onDestroyView can drop it.
        subscriptions.add(ApiClient.create("http://mapi.shopguide.example/")
                .getHalfFareList(ApiRequestUtil.buildRequest(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare responseHalfFare) {
                        // A null reply is ignored and leaves the refresh spinner running; a
                        // non-null reply stops it, but only status 0 replaces the list, so any
                        // other status keeps the rows already shown.
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0) {
                                rushList = responseHalfFare.getData();
                                formatToShortData(rushList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only stops the spinner; the current rows and timers stay.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 创建一个倒计时
     *
     * @param bean     一个抢购实体
     * @param position position
     * @return countdown task
     */
    private static CountDownTimer createCountDown(final HalfFareDataBean bean, final int position) {
        // countTime is read as seconds, giving a timer of 1000 * seconds milliseconds that ticks
        // every 10 ms; for example 90 seconds gives 90000 ms. A zero or negative count, where the
        // start time has already passed, gives no positive span, and Android's CountDownTimer then
        // calls onFinish straight away.
        long seconds = bean.getCountTime();
        CountDownTimer countDownTask = new CountDownTimer(1000 * seconds, 10) {

            @Override
            public void onFinish() {
                //倒计时结束，刷新列表
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //刷新进度倒计时
                rushList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.updateCountDown();
            }
        };
        countDownTask.start();
        return countDownTask;
    }

    /**
     * Does nothing while no page view is stored.
     */
    public static void requestRootLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }


    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle bundle = new Bundle();
        // Stores typeString in the arguments under the key "typeString".
        bundle.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void updateFloatToTop(long offset) {
        if (floatToTopLayout != null) {
            // The button shows only once the scrolled offset passes the display height from
            // DensityUtil; for example, with a height of 1920 an offset of 2000 shows it and 1500
            // hides it.
            floatToTopLayout.setVisibility(offset > DensityUtil.getDisplayHeight(context) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 格式化为精简数据组
     *
     * @param list origin list
     */
    private static void formatToShortData(List<HalfFareDataBean> list) {
        List<HalfFareDataBean> tempList = new ArrayList<>();
        for (HalfFareDataBean bean :
                list) {
            // Seconds to go are the parsed start time minus the server time, so both must be in
            // seconds to match how createCountDown reads countTime; for example 5000 and 4100 give
            // 900 seconds, and a start already passed gives a negative count.
            long seconds = DateUtil.parseTimestamp(bean.getStart_time()) - bean.getServer_time();
            LogUtil.log("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + bean.getStart_time());
            LogUtil.log("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + seconds);
            bean.setCountTime(seconds);
            tempList.add(bean);
        }
        //更新数据
        shortDataList = tempList;
        adapter.setData(shortDataList);

        for (int i = 0; i < shortDataList.size(); i++) {
            countDownTimers.add(createCountDown(shortDataList.get(i), i));
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isViewCreated) {

        }
    }

    @Override
    public void initData() {
        //refresh
        loadRushData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Binds the @Bind fields to the view built by the base class and publishes it as the
        // static rootView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //绑定
        ButterKnife.bind(this, view);

        rootView = view;
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        // recyclerView and floatToTopLayout come from inflateLayout, so it must have run before
        // this.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //add item decoration
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 5));
        // The adapter is built here, before loadRushData at the end, so that formatToShortData has
        // an adapter to fill when the reply arrives.
        adapter = new RecHalfFareReadyListAdapter1120(getActivity(), shortDataList);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new ScrollListener());
        floatToTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row without animation.
                recyclerView.scrollToPosition(0);
            }
        });
        isViewCreated = true;
        lazyLoad();
        EveryRushFragment.swipeToLoadLayout.setDebug(true);

        loadRushData();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onResume() {
        super.onResume();
        requestListLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getView();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Writes the base class rootView; the static rootView of this class hides it and is set
        // later in onCreateView.
        super.rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list
                , container, false);
        recyclerView = (BetterRecyclerView) super.rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) super.rootView.findViewById(R.id.linear_float_rush_to_top);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // the static views, adapter and count-downs are this page's until a newer page's view sets them
        if (recyclerView == super.rootView.findViewById(R.id.recycler_every_rush_ready)) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            // clear unsubscribes the pending requests but leaves the composite open, so a later
            // page can still add to it, whereas unsubscribe would close it for good.
            subscriptions.clear();
            rootView = null;
            recyclerView = null;
            floatToTopLayout = null;
            adapter = null;
        }
    }


    /**
     * Recycler View的滑动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //变更 Offset:
            scrollOffset += dy;
            updateFloatToTop(scrollOffset);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Requests a relayout on each state change: dragging, settling or idle.
            requestListLayout();
            //分割线视图距屏幕顶部的距离:
            int cutLineOffset = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] cutLoc = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(cutLoc);
                int cutLineOffsetFromTOP = cutLoc[1];
                // Screen y of the cut line, converted from px to dp so it can be compared with the
                // 200 and 210 bounds below.
                cutLineOffset = DensityUtil.pxToDp(context.getApplicationContext(), cutLineOffsetFromTOP);
            }

            // Returns -1 on an empty list, which also counts as not at the top.
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + cutLineOffset);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + firstItemPosition);
            //判断条件：
            if (cutLineOffset <= 200 || firstItemPosition != 0) {//未回到顶部时禁用刷新
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (cutLineOffset >= 210 && firstItemPosition == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

}
