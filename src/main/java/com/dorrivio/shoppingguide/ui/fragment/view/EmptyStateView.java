package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface EmptyStateView {

    /**
     * 获取所属Activity
     * @return
     *         返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取内容布局
     * @return
     *       内容布局
     */
    LinearLayout getContentPanel();

    /**
     * 获取Frame容器布局
     * @return
     *        Frame容器布局
     */
    FrameLayout getFrameContainer();

    /**
     * 获取空页面ActionButton
     * @return
     *         空页面ActionButton
     */
    Button getActionButton();

    /**
     * 获取基础布局面板
     * @return
     *         基础面板布局
     */
    RelativeLayout getBasePanel();

    /**
     * 获取页脚面板
     * @return
     *       页脚面板
     */
    LinearLayout getFooterPanel();
}
