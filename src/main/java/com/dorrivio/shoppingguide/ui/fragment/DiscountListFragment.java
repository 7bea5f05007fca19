/*
 * Shows a paged goods list for one category. newInstance stores the category id and banner title
 * as arguments, inflateLayout reads them back, and initViews sets up the RecyclerView before
 * asking lazyLoad to start the first load. Loading goes through a PagedListPresenterImpl. The
 * fragment serves it as a PagedListView: it hands over its bound panels, swipe layout, layout
 * manager, category id and banner title (as the filter key), while the presenter fills and
 * switches them. Pull-to-refresh reaches the presenter through onRefresh. The empty-base panels
 * come from static getters on DiscountActivity rather than this fragment's layout.
 */
package com.dorrivio.shoppingguide.ui.fragment;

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
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.PagedListPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.PagedListPresenter;
import com.dorrivio.shoppingguide.ui.activity.DiscountActivity;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.PagedListView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;

public class DiscountListFragment extends BaseFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        PagedListView {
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    /**
     * Set in initPresenter. lazyLoad and onRefresh use it without a null check, so initPresenter
     * must have run before either is called.
     */
    private PagedListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Stays -1 until inflateLayout copies the argument in.
     */
    private int categoryId = -1;
    private String bannerTitle = "";

    private int currentPage = 0;
    /**
     * Static, so one value is shared by every instance of this fragment. It is 0 after the latest
     * onResume and 1 after the latest onPause, whichever instance ran it.
     */
    public static int pageState = 0;

    public static DiscountListFragment newInstance(int categoryId, String bannerTitle) {
        Bundle args = new Bundle();

        // The int is boxed to an Integer. getInt in inflateLayout still reads it back; a missing
        // key would give 0 there and null for the banner title.
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", bannerTitle);

        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // presenter is checked because this may run before initPresenter.
        if (isVisible && presenter != null) {
            presenter.setUserVisible(false);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // The guard makes early calls do nothing. initViews sets isViewCreated and then calls this
        // again.
        if (!isVisible || !isViewCreated) {
            return;
        }
        // Starts the position at 1. If a list is already shown, the next line replaces it with the
        // last visible row.
        presenter.setCurrentPosition(1);
        if (recyclerGoodsList != null) {
            // An adapter means data was loaded before, so only the scroll position is passed on.
            // With no adapter, the list is created and the first load begins.
            if (recyclerGoodsList.getAdapter() != null) {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            } else {
                if (activity != null) {
                    // The list is set up before the first load is requested.
                    presenter.initList();
                    // initial load
                    presenter.loadData(70004);
                }
            }
        }

    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // layoutManager must exist before lazyLoad runs, because lazyLoad reads
        // findLastVisibleItemPosition from it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                        10015,
                        5
                )
        );
        // Must be set before lazyLoad, or its guard returns at once and nothing loads.
        isViewCreated = true;
        lazyLoad();
        // The refresh listener is attached only after the first lazyLoad call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments is non-null only when the fragment came from newInstance.
        int cid = getArguments().getInt("cid");
        String cBanner = getArguments().getString("cBanner");

        categoryId = cid;
        bannerTitle = cBanner;
    }

    @Override
    public void onRefresh() {
        // pull-to-refresh load
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void initPresenter() {
        presenter = new PagedListPresenterImpl(this);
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
    public RelativeLayout getEmptyPanel() {
        return relativeEmptyBase;
    }

    @Override
    public String getFilterKey() {
        return bannerTitle;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These three return whatever DiscountActivity's static getters hold at the time of the call.
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return DiscountActivity.getEmptyBaseLayout();
    }

    @Override
    public LinearLayout getEmptyInfoPanel() {
        return DiscountActivity.getEmptyInfoPanel();
    }

    @Override
    public LinearLayout getEmptyActionPanel() {
        return DiscountActivity.getEmptyActionPanel();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are null until this bind. It needs the view that super.onCreateView
        // built.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int index) {
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingPanel() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            LogUtil.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.setUserVisible(true);
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the view getters return null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 1;
    }
}
