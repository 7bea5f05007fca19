package com.dorrivio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 页面基类: the app's pages. onCreateView makes the presenter (initPresenter) and inflates the page
 * (inflateLayout sets rootView); once the views are bound, initViews sets them up. A page in a pager is
 * visible while it is the pager's current page (setUserVisibleHint), a page shown directly while it is
 * resumed and not hidden; becoming visible calls onFirstVisible (the first time), onVisible and lazyLoad,
 * becoming invisible calls onInvisible while isVisible still tells that it was visible. A page becomes
 * visible only once its views exist: one made visible before then becomes visible in onResume.
 */
public abstract class BaseFragment extends Fragment {

    // the host activity and its context (static: some pages read them from their static methods)
    protected static Activity activity;
    /**
     * Static, so every page shares one pair: each onAttach overwrites them with the latest host.
     */
    protected static Context context;
    // the page's view, inflated by inflateLayout
    protected View rootView;
    // whether the user sees the page now
    protected boolean isVisible = false;
    // whether the page's views are made and set up
    protected boolean isViewCreated = false;
    // whether the page has never been visible yet
    protected boolean isFirstVisible = true;

    /**
     * 创建 Presenter (before the page is inflated)
     */
    public void initPresenter() {
    }

    /**
     * 加载布局: inflate the page into rootView
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化 View: set up the bound views
     */
    protected abstract void initViews();

    /**
     * 懒加载: load the page's data when it is visible and its views exist
     */
    protected void lazyLoad() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * (Re)load the page's data
     */
    public void initData() {
    }

    /**
     * Release the page's data when the page is destroyed
     */
    public void onReleaseData() {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set after super.onAttach, when getActivity already returns the host.
        BaseFragment.activity = getActivity();
        BaseFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists before inflateLayout runs, so inflating may use it.
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pages bind in their onCreateView; binding again here also serves the pages that do not
        ButterKnife.bind(this, view);
        initViews();
        // Set only after initViews, so the views are set up before any visibility change can run
        // lazyLoad.
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // before the page is attached or its views are made, onResume tells its visibility
        if (getActivity() != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A shown page counts as visible only if its pager hint is also true.
        changeVisibility(!hidden && getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        changeVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without views the page cannot become visible again until onViewCreated runs.
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onReleaseData();
    }

    private void changeVisibility(boolean visible) {
        // Nothing happens when the state is unchanged or when a page without views would become
        // visible; becoming invisible never needs views.
        if (visible == isVisible || visible && !isViewCreated) {
            return;
        }
        if (visible) {
            isVisible = true;
            // isFirstVisible is never set back, so onFirstVisible runs once per fragment instance,
            // even across a recreated view.
            if (isFirstVisible) {
                onFirstVisible();
                isFirstVisible = false;
            }
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
            isVisible = false;
        }
    }
}
