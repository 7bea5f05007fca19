package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * WebView页面视图
 */

public interface WebPageView {

    /**
     * 获取所属Activity
     * @return
     *         返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取下拉刷新布局
     * @return
     *         下拉刷新布局
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取WebView
     * @return
     *        WebView
     */
    AdvancedWebView getWebView();

    /**
     * 获取进度条
     * @return
     *        进度条
     */
    ProgressBar getProgressBar();

    /**
     * 获取错误布局
     * @return
     *         错误布局
     */
    LinearLayout getErrorPanel();

    /**
     * 获取小编图标布局
     * @return
     *         小编图标布局
     */
    LinearLayout getEditorIconPanel();

    /**
     * 获取错误按钮
     * @return
     *         错误按钮
     */
    Button getErrorReloadButton();

    /**
     * 获取小编图标文字
     * @return
     *        小编图标文字
     */
    TextView getEditorIconTextView();
}
