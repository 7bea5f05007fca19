/*
 * Builds one equal-width TextView per order name, highlights the one at index order, and on a
 * click moves the highlight and passes the new index to the listener. Order 0 is highlighted at
 * the start without a callback, and tapping the item already chosen does nothing.
 */
package com.dorrivio.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;

/**
 * 排序栏: the order-by bar of the goods lists. Its four items are the orders 0 default, 1 newest,
 * 2 sales and 3 price (the content API's sort codes); choosing one tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");
    /**
     * Each array index is both the child index and the order code sent to the listener, so the
     * array order must match the codes.
     */
    private static final int[] ORDER_NAMES = {R.string.order_default, R.string.order_newest,
            R.string.order_sales, R.string.order_price};

    private OnOrderChangeListener listener;
    private int order = 0;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDER_NAMES.length; i++) {
            final int itemOrder = i;
            TextView item = new TextView(context);
            item.setText(ORDER_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOrder(itemOrder);
                }
            });
            // Width 0 with weight 1 splits the bar into four equal parts.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void selectOrder(int newOrder) {
        // A repeat tap makes no callback.
        if (newOrder == order) {
            return;
        }
        order = newOrder;
        showOrder();
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }

    private void showOrder() {
        // Casts every child to TextView, so the bar must hold only the items built in the
        // constructor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
