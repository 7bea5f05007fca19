package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.DragFloatView;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.MyGridView;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 主页视图
 */

public interface MainPageView {

    /**
     * 获取顶部面板
     */
    LinearLayout getTopPanel();

    /**
     * 获取标题
     */
    TextView getTitleView();

    /**
     * 获取顶部图标
     */
    ImageView getBannerView();

    /**
     * 获取当前Activity
     */
    Activity getHostActivity();

    /**
     * 获取Fragment
     */
    BaseFragment getBaseFragment();

    /**
     * 获取网格列表
     */
    MyGridView getGridView();

    /**
     * 获取底部视图
     */
    LinearLayout getBottomPanel();

    /**
     * 获取Logo
     */
    ImageView getLogoView();

    /**
     * 获取根视图
     */
    View getRootView();

    /**
     * 获取ViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取Tab视图
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取Tab面板
     */
    LinearLayout getTabPanel();

    /**
     * 获取悬浮视图
     */
    DragFloatView getFloatView();
}
