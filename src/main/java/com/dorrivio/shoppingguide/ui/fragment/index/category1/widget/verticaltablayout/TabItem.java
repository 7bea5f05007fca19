/*
 * A plain FrameLayout with no behaviour of its own; its content and click handler are added from
 * outside.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * VerticalTabLayout 的一个标签：装着 TabAdapter 给的标签内容，点击即选中（VerticalTabLayout 设它的点击）
 */
public class TabItem extends FrameLayout {

    public TabItem(Context context) {
        super(context);
    }
}
