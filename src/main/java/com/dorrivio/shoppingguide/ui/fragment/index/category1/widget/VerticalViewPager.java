/*
 * Adds only the two standard view constructors, so paging and gestures are ViewPager's own; layout
 * inflation uses the AttributeSet one.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 竖向翻页的 ViewPager：分类页右侧的二级分类页，页面随左侧竖排标签切换
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
