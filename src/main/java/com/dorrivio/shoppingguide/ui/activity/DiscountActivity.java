/*
 * Hosts the category tabs of the discount page, creating one DiscountListFragment per category. It
 * publishes some of its own views through static fields, which other code reaches through the
 * static getters.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.CategoryBean;
import com.dorrivio.shoppingguide.ui.activity.base.CategoryTabsActivity;
import com.dorrivio.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * 优惠好货: each category's discounted goods, one DiscountListFragment per category tab
 */
public class DiscountActivity extends CategoryTabsActivity {

    /**
     * Being static, these are shared by every instance; they are null before onCreate has run and
     * after onDestroy has cleared them.
     */
    private static RelativeLayout emptyBaseLayout;
    private static LinearLayout emptyInfoPanel, emptyActionPanel;
    private static TextView currentNumText, totalNumText;

    public static RelativeLayout getEmptyBaseLayout() {
        return emptyBaseLayout;
    }

    public static LinearLayout getEmptyInfoPanel() {
        return emptyInfoPanel;
    }

    public static LinearLayout getEmptyActionPanel() {
        return emptyActionPanel;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; if the shown layout lacks an id, findViewById returns
        // null and the matching getter returns null.
        emptyBaseLayout = (RelativeLayout) findViewById(R.id.relative_category_empty);
        emptyInfoPanel = (LinearLayout) findViewById(R.id.linear_category_empty_info);
        emptyActionPanel = (LinearLayout) findViewById(R.id.linear_category_empty_action);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    protected void onDestroy() {
        // Example: if a second instance ran onCreate before this one is destroyed, emptyBaseLayout
        // holds the second instance's view, the check below fails, and the second instance keeps
        // its views.
        super.onDestroy();
        // the views are cleared only while they are still this activity's (a newer one may have stored its own)
        if (emptyBaseLayout == findViewById(R.id.relative_category_empty)) {
            emptyBaseLayout = null;
            emptyInfoPanel = null;
            emptyActionPanel = null;
            currentNumText = null;
            totalNumText = null;
        }
    }

    @Override
    protected Fragment createPage(CategoryBean category) {
        // Each tab's fragment receives the category's cid and name.
        return DiscountListFragment.newInstance(category.getCid(), category.getName());
    }

    @Override
    protected int getTitleId() {
        return R.string.discount_title;
    }
}
