package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Linear paged list keyed by both getFilterKey and getCategoryId. getEmptyPanel and
 * getEmptyBaseLayout both return RelativeLayout. There are no title or subtitle getters, only
 * getEmptyInfoPanel.
 */
public interface PagedListView {

    /**
     * 获取所属Activity
     *
     * @return 返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取RecyclerView
     *
     * @return 返回RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取资源Key
     */
    String getFilterKey();

    /**
     * 获取分类 id
     *
     * @return
     */
    int getCategoryId();

    /**
     * 获取下拉刷新布局
     *
     * @return 下拉刷新布局
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     *
     * @return 布局管理器
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取无网络空布局
     *
     * @return
     */
    RelativeLayout getEmptyPanel();

    /**
     * 获取空布局
     *
     * @return
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获取空信息布局
     *
     * @return
     */
    LinearLayout getEmptyInfoPanel();

    /**
     * 获取空行为
     *
     * @return
     */
    LinearLayout getEmptyActionPanel();

    /**
     * 获取错误布局
     *
     * @return 错误布局
     */
    LinearLayout getErrorPanel();

    /**
     * 获取加载布局
     *
     * @return
     */
    LinearLayout getLoadingPanel();

    /**
     * 获取错误按钮
     *
     * @return 错误按钮
     */
    Button getErrorReloadButton();
}
