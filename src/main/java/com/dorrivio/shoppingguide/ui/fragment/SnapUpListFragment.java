/*
 * Shows one category of goods as a vertical list in a BetterRecyclerView inside a
 * SwipeToLoadLayout, while a ListPresenterImpl, given this fragment as its SnapUpView, drives
 * loading. newInstance stores the category id in the arguments and inflateLayout reads it back;
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView. Loading waits
 * until lazyLoad finds both isVisible and isViewCreated true. The empty-state getters hand out
 * views held statically by SnapUpNewActivity, while the error, loading and empty-base panels come
 * from this fragment's own layout.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.ListPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.dorrivio.shoppingguide.ui.activity.SnapUpNewActivity;
import com.dorrivio.shoppingguide.ui.fragment.view.SnapUpView;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SnapUpView {

    // Status
    public static int resumeState = 0;

    // Key
    private int categoryId = -1;

    // View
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

    // View-Empty
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    // Layout
    private LinearLayoutManager layoutManager;

    // Presenter
    private ListPresenter presenter;

    /**
     * The id goes in through putSerializable as a boxed Integer and comes out through getInt under
     * the same "cid" key in inflateLayout, which works because the stored value is an Integer.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
    }

    /**
     * On the first visit, with no adapter yet and an attached activity, prepareLoad runs before
     * loadData(70004). Later visits keep the list and only report a position, first 1 and then the
     * last visible item, so if rows up to index 12 are on screen the presenter receives 1 and then
     * 12.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible && isViewCreated) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepareLoad();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The layout manager must be set before lazyLoad, which may call findLastVisibleItemPosition
     * on it, and isViewCreated must be true just before that call or the guard in lazyLoad blocks
     * loading. Since lazyLoad uses presenter, initPresenter has to have run before this.
     */
    @Override
    protected void initViews() {
        // RecyclerView

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        isViewCreated = true;
        lazyLoad();
        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The refresh listener is registered but pull-to-refresh stays disabled here, so onRefresh
        // fires only once something else enables it.
        mSwipeToLoadLayout.setRefreshEnabled(false);

    }

    @Override
    public void initPresenter() {
        presenter = new ListPresenterImpl(this);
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

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * These empty-state views are static members of SnapUpNewActivity, so what comes back depends
     * on that activity having set them and is shared by all fragment instances.
     */
    @Override
    public RelativeLayout getEmptyPanel() {
        return SnapUpNewActivity.getEmptyPanel();
    }

    @Override
    public LinearLayout getEmptyBaseLayout() {
        return SnapUpNewActivity.getEmptyBaseLayout();
    }

    @Override
    public TextView getEmptyTitleView() {
        return SnapUpNewActivity.getEmptyTitleView();
    }

    @Override
    public TextView getEmptySubtitleView() {
        return SnapUpNewActivity.getEmptySubtitleView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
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
    public LinearLayout getEmptyActionPanel() {
        return SnapUpNewActivity.getEmptyActionPanel();
    }

    @Override
    public LinearLayout getErrorReloadPanel() {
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

    /**
     * getArguments() is non-null only when arguments were set, as newInstance does; a bundle
     * without "cid" yields 0 rather than the -1 default.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    /**
     * After unbind every bound field is null, so the getters above return null until the view is
     * created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 1;
    }
}
