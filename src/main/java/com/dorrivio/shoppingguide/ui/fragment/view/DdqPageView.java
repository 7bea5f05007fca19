package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views a Ddq page exposes: its host activity, the loading, error and tab panels, the frame
 * container and the reload button.
 */
public interface DdqPageView {

    /**
     * 获取所属Activity
     * @return
     *         返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取加载中布局
     * @return
     *       加载中布局
     */
    LinearLayout getLoadingPanel();

    /**
     * 获取Frame容器布局
     * @return
     *        Frame容器布局
     */
    FrameLayout getFrameContainer();

    /**
     * 获取重新加载按钮
     * @return
     *         重新加载按钮
     */
    Button getReloadButton();

    /**
     * 获取轮次Tab背景布局
     * @return
     *         轮次Tab背景布局
     */
    RelativeLayout getTabBackPanel();

    /**
     * 获取加载失败布局
     * @return
     *       加载失败布局
     */
    LinearLayout getErrorPanel();
}
