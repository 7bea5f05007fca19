/*
 * Defines what HalfFareNewActivity hands to HalfFareActivityPresenter, which receives the activity
 * in its constructor: the host as a BaseActivity, the tab strip, the view pager, the loading
 * layout and the tab background.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout() ;

    HackyViewPager getViewPager() ;

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();
}
