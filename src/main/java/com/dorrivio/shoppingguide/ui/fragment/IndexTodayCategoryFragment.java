/*
 * Shows the goods of one second-level category as a two-column pull-to-refresh grid, and leaves
 * all loading and rendering to a CategoryPresenter for which the fragment acts as the view. The
 * category id arrives as a string argument and is read back while the layout is inflated. It then
 * serves as the presenter's filter key and as the suffix of the page names sent to the two
 * statistics services. Loading is lazy: lazyLoad works only once the view is built and the page is
 * visible, builds the list on its first pass and otherwise just updates the presenter's position.
 * The empty-state views and the cut line are static views fetched from IndexTodayNewsFragment.
 */
package com.dorrivio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsOrderView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorrivio.shoppingguide.util.PageNameUtil;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 今日上新分类列表
 */
public class IndexTodayCategoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsOrderView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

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

    private GridLayoutManager gridLayoutManager;
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and onRefresh call it
     * without a null check, so it must exist before the view is built.
     */
    private CategoryPresenter presenter;

    /**
     * Stays "" when the argument is missing or empty, and then the filter key and page names end
     * in an empty suffix.
     */
    private String categoryLevel2 = "";


    /**
     * categoryLevel2 is turned into text, e.g. 15 becomes "15"; tag+"" stores a null tag as the
     * text "null". Only categoryLevel2Str is read back in this class.
     */
    public static IndexTodayCategoryFragment newInstance(String tag, int categoryLevel2) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryLevel2Str", categoryLevel2+"");
        bundle.putString("tag", tag+"");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only if isVisible is still true after the base call, which pairs it
        // with the start sent in onVisible.
        if (isVisible) {
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(),
                    PageNameUtil.getPageName("f_index_category",categoryLevel2));
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed because visibility can arrive before the views are bound;
        // initViews calls this again once they are.
        if (isVisible && isViewCreated) {
            // The position is first reset to 1. On a later visit it is overwritten below by the
            // last visible grid item, e.g. 7 when items 0 through 7 are on screen.
            presenter.updateCurrentPosition(1);
            // No adapter means the list was never set up, so the first visible pass builds the
            // grid and the sort bar and requests the first load. Later passes keep the data
            // already loaded.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initGoodsList();
                presenter.initOrderView();
                presenter.loadGoodsList(70002);
            } else {
                presenter.updateCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The manager is kept because lazyLoad reads its last visible position and
        // the presenter gets it through getGridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set before lazyLoad so that this call can load at once if the page is already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        this.presenter = new CategoryPresenterImpl(this);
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
    public String getFilterKey() {
        return categoryLevel2;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * These four getters and getCutLine give the presenter the same static widgets of
     * IndexTodayNewsFragment that IndexTodayNewsArrivalFragment gives its own presenter.
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getEmptyPanel() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getEmptyTitleView() {
        return IndexTodayNewsFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getEmptySubtitleView() {
        return IndexTodayNewsFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getEmptyActionPanel() {
        return  IndexTodayNewsFragment.getFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; until this runs they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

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
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The tracker name ends in the category id, e.g. "首页列表_15" for id 15.
        StatTracker.onPageStart("首页列表_" + categoryLevel2);
        StatService.onPageStart(activity.getApplicationContext(),
                PageNameUtil.getPageName("f_index_category",categoryLevel2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments some other way. An empty string keeps the default "".
        String key = getArguments().getString("categoryLevel2Str");
        if(!TextUtils.isEmpty(key)) {
            categoryLevel2 = key;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->"+categoryLevel2);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads in the refresh mode, not with the first-load code that
        // lazyLoad passes.
        presenter.loadGoodsList(GoodsListLoader.LOAD_REFRESH);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so any presenter call to the view getters after this point gets
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
