package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 页面视图
 */

public interface RecyclerPageView {

    /**
     * 获取所属Activity
     * @return
     *         返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取RecyclerView
     * @return
     *       返回RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取SwipeLayout
     * @return
     *        返回SwipeLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取EmptyBaseLayout
     * @return
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获取空信息面板
     * @return
     */
    LinearLayout getEmptyPanel();

    /**
     * 获取空标题视图
     * @return
     */
    TextView getEmptyTitleView();

    /**
     * 获取空副标题视图
     * @return
     */
    TextView getEmptySubtitleView();

    /**
     * 获取空行为面板
     * @return
     */
    LinearLayout getEmptyActionPanel();

    /**
     * 获取分割线
     * @return
     */
    View getCutLine();

    /**
     * 获取错误面板
     * @return
     */
    LinearLayout getErrorPanel();

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 获取GridLayoutManager
     * @return
     */
    GridLayoutManager getGridLayoutManager();
}
