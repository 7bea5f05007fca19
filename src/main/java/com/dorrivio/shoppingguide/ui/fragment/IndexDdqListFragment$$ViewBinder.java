package com.dorrivio.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;

public class IndexDdqListFragment$$ViewBinder<T extends IndexDdqListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T indexddqlistfragment, Object obj)
    {
        indexddqlistfragment.recyclerGoodsList = (BetterRecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        indexddqlistfragment.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(obj, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        indexddqlistfragment.imageErrorReminder = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        indexddqlistfragment.tvErrorReminder = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        indexddqlistfragment.btnErrorReload = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        indexddqlistfragment.linearErrorReload = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        indexddqlistfragment.linearLoading = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        indexddqlistfragment.relativeEmptyBase = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T indexddqlistfragment)
    {
        indexddqlistfragment.recyclerGoodsList = null;
        indexddqlistfragment.mSwipeToLoadLayout = null;
        indexddqlistfragment.imageErrorReminder = null;
        indexddqlistfragment.tvErrorReminder = null;
        indexddqlistfragment.btnErrorReload = null;
        indexddqlistfragment.linearErrorReload = null;
        indexddqlistfragment.linearLoading = null;
        indexddqlistfragment.relativeEmptyBase = null;
    }
}
