/*
 * Shows one round of half-fare goods in a vertical list. newInstance stores the round in the
 * arguments, inflateLayout reads it back, onCreateView binds the views, and initViews sets up the
 * list, marks the view as created and calls lazyLoad. lazyLoad acts only when the fragment is
 * visible and its view exists, so the first load waits until both are true. GoodsListPresenterImpl
 * does the loading and reads the widgets through the HalfFareListView getters, and the
 * floating-button views are looked up in the host activity on each call.
 */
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
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenter;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenterImpl;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HalfFareListView {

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


    /**
     * Static, so all instances share it: every onResume sets 0 and every onPause sets 1, leaving
     * whichever call came last.
     */
    public static int resumeState = 0;
    /**
     * inflateLayout replaces this with the bean from the arguments; the default object is only
     * there before that.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex = 0;

    /**
     * The round travels through the arguments Bundle as a Serializable, so a fragment the system
     * recreates can read it again.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", rushBuyRoundBean);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // StatTracker.resumePage runs only if isVisible is still true after the base class has
        // handled the change.
        if (isVisible)
            StatTracker.resumePage();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->"+isVisible);
        // Needs both flags, so a call made before initViews or while the fragment is hidden does
        // nothing.
        if (isVisible && isViewCreated) {
            if (recyclerGoodsList != null) {
                // The position is first set to 1, and for a list that already has an adapter it is
                // then replaced by the last visible item; a list scrolled so item 12 is last on
                // screen ends up passing 12.
                listPresenter.updatePosition(1);
                // A list without an adapter gets prepare followed by loadData with code 70004; the
                // getActivity check skips this while the fragment has no host.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (getActivity() != null) {
                        listPresenter.prepare();
                        listPresenter.loadData(70004);
                    }
                } else
                    listPresenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The decoration gets the application context, so it holds no reference to the activity.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // The flag is set before lazyLoad is called, so a fragment that is already visible loads
        // right away.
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
        return activity;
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
        // Looked up in the host activity on every call, because these views are in the activity's
        // layout rather than the fragment's.
        return (RelativeLayout) getActivity().findViewById(R.id.relative_float_btn);
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return (LinearLayout) getActivity().findViewById(R.id.linear_float_btn_num);
    }

    @Override
    public TextView getCurrentNumText() {
        return (TextView) getActivity().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getTotalNumText() {
        return (TextView) getActivity().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding uses the root view returned by the base class, which inflateLayout supplies as
        // rootView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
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
    public LinearLayout getToTopLayout() {
        return (LinearLayout) getActivity().findViewById(R.id.linear_float_btn_to_top);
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
    protected void onVisible() {
        super.onVisible();
        // Each round is tracked as its own page; round 10 is reported as
        // "HalfFareNewGoodsListFragment_10".
        StatTracker.onPageStart(getClass().getSimpleName() + "_" + roundBean.getRound());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // Inflated without attaching to the container, and the round bean from newInstance
        // replaces the default here.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh reloads with the loader's refresh mode instead of the 70004 code used
        // for the first load.
        listPresenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; lazyLoad's null check on
        // recyclerGoodsList then skips loading.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
