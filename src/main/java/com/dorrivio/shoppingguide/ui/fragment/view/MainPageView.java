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
    ImageView getTitleLogoView();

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
     * 获取悬浮广告的关闭按钮
     */
    LinearLayout getFloatClosePanel();

    /**
     * 获取悬浮广告图
     */
    ImageView getFloatImageView();

    /**
     * 获取分割线指示
     */
    View getCutLineIndicator();

    /**
     * 获取ViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取Tab视图
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取错误面板
     */
    LinearLayout getErrorPanel();

    /**
     * 获取悬浮视图
     */
    DragFloatView getFloatView();
}
