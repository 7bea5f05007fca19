package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Grid goods-list contract like GoodsGridView, plus getCutLine, sharing getFilterKey and
 * getOrderByView with it. getEmptyBaseLayout returns RelativeLayout and getEmptyPanel returns
 * LinearLayout. These return types clash with GoodsGridView's, so an implementer must pick one of
 * the two.
 */
public interface GoodsOrderView {

    /**
     * 获取所属Activity
     * @return
     *         返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取RecyclerView
     * @return
     *      返回RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取资源Key
     */
    String getFilterKey();

    /**
     * 获取下拉刷新布局
     * @return
     *        下拉刷新布局
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取布局管理器
     * @return
     *         布局管理器
     */
    GridLayoutManager getGridLayoutManager();

    /**
     * 获取无网络空布局
     * @return
     *       无网络布局
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获取空布局
     * @return
     *        空布局
     */
    LinearLayout getEmptyPanel();

    /**
     * 获取空标题
     * @return
     *       空标题
     */
    TextView getEmptyTitleView();

    /**
     * 获取空副标题
     * @return
     *       空副标题
     */
    TextView getEmptySubtitleView();

    /**
     * 获取空行为
     * @return
     *        空行为布局
     */
    LinearLayout getEmptyActionPanel();

    /**
     * 获取错误布局
     * @return
     *         错误布局
     */
    LinearLayout getErrorPanel();

    /**
     * 获取加载布局
     * @return
     *       加载布局
     */
    LinearLayout getLoadingPanel();

    /**
     * 获取OrderBy视图
     * @return
     *        OrderBy视图
     */
    GoodsListOrderByView getOrderByView();

    /**
     * 获取错误按钮
     * @return
     *         错误按钮
     */
    Button getErrorReloadButton();

    /**
     * 获取分割线
     * @return
     */
    View getCutLine();
}
