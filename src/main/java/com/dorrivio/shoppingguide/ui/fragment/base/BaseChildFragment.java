package com.dorrivio.shoppingguide.ui.fragment.base;

/**
 * 子页面基类: a page inside the pager of another page. The parent page reloads it with initData();
 * onDataLoaded tells it that its data has arrived.
 */
public abstract class BaseChildFragment extends BaseFragment {

    public void onDataLoaded() {
    }
}
