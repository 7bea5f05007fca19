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

public class DiscountListFragment$$ViewBinder<T extends DiscountListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T discountlistfragment, Object obj)
    {
        discountlistfragment.recyclerGoodsList = (BetterRecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        discountlistfragment.mSwipeToLoadLayout = (SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(obj, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        discountlistfragment.imageErrorReminder = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        discountlistfragment.tvErrorReminder = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        discountlistfragment.btnErrorReload = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        discountlistfragment.linearErrorReload = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        discountlistfragment.linearLoading = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        discountlistfragment.relativeEmptyBase = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T discountlistfragment)
    {
        discountlistfragment.recyclerGoodsList = null;
        discountlistfragment.mSwipeToLoadLayout = null;
        discountlistfragment.imageErrorReminder = null;
        discountlistfragment.tvErrorReminder = null;
        discountlistfragment.btnErrorReload = null;
        discountlistfragment.linearErrorReload = null;
        discountlistfragment.linearLoading = null;
        discountlistfragment.relativeEmptyBase = null;
    }
}
