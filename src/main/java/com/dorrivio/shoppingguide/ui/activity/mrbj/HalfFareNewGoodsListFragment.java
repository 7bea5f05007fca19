package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenter;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenterImpl;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.a_2, HalfFareListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    private GoodsListPresenter listPresenter;


    public static int resumeState = 0;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex = 0;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", rushBuyRoundBean);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    protected void onStatResume() {
        super.onStatResume();
        if (isStatStarted)
            StatTracker.resumePage();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->"+isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            if (recyclerGoodsList != null) {
                listPresenter.updatePosition(1);
                if (recyclerGoodsList.getAdapter() == null) {
                    if (i() != null) {
                        listPresenter.prepare();
                        listPresenter.loadData(70004);
                    }
                } else
                    listPresenter.updatePosition(layoutManager.m());
            }
        }
    }


    @Override
    protected void initRecyclerView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(i().getApplicationContext(), 10016, 5));
        isViewCreated = true;

        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {

        listPresenter = new GoodsListPresenterImpl(this);
    }


    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return HalfFareNewActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return HalfFareNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return HalfFareNewActivity.getTotalNumText();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onStatStart() {
        super.onStatStart();
        StatTracker.onPageStart(getClass().getSimpleName() + "_" + roundBean.getRound());
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) h().getSerializable("rushRound");
    }

    @Override
    public void onRefresh() {

        listPresenter.loadData(70001);
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public void q_() {
        super.q_();
        resumeState = 0;
    }

    @Override
    public void r() {
        super.r();
        resumeState = 1;
    }
}
