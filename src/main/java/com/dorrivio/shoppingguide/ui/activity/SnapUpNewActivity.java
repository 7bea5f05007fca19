/*
 * Shows the snap-up goods by category: CategoryTabsActivity asks createPage for one page per
 * category tab. The activity keeps its empty-state views and float-button number views in static
 * fields, so code outside it can reach them through the static getters. The fields are set in
 * onCreate and cleared in onDestroy. A getter returns null before the first onCreate or after the
 * fields are cleared.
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
import com.dorrivio.shoppingguide.ui.fragment.SnapUpListFragment;

/**
 * 限量抢购: each category's snap-up goods, one SnapUpListFragment per category tab
 */
public class SnapUpNewActivity extends CategoryTabsActivity {

    /**
     * The fields are shared by every instance, so each onCreate overwrites the views stored by an
     * earlier one.
     */
    private static RelativeLayout emptyPanel;
    private static LinearLayout emptyBaseLayout, emptyActionPanel;
    private static TextView emptyTitleView, emptySubtitleView;
    private static TextView currentNumText, totalNumText;

    public static RelativeLayout getEmptyPanel() {
        return emptyPanel;
    }

    public static LinearLayout getEmptyBaseLayout() {
        return emptyBaseLayout;
    }

    public static TextView getEmptyTitleView() {
        return emptyTitleView;
    }

    public static TextView getEmptySubtitleView() {
        return emptySubtitleView;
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
        // The lookups run after super.onCreate, so they search the view the base class has set up.
        // An id that is not found leaves its field null.
        super.onCreate(savedInstanceState);
        emptyPanel = (RelativeLayout) findViewById(R.id.relative_category_empty);
        emptyBaseLayout = (LinearLayout) findViewById(R.id.linear_category_empty);
        emptyTitleView = (TextView) findViewById(R.id.tv_category_empty_title);
        emptySubtitleView = (TextView) findViewById(R.id.tv_category_empty_subtitle);
        emptyActionPanel = (LinearLayout) findViewById(R.id.linear_category_empty_action);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the views are cleared only while they are still this activity's (a newer one may have stored its own)
        if (emptyPanel == findViewById(R.id.relative_category_empty)) {
            emptyPanel = null;
            emptyBaseLayout = null;
            emptyTitleView = null;
            emptySubtitleView = null;
            emptyActionPanel = null;
            currentNumText = null;
            totalNumText = null;
        }
    }

    @Override
    protected Fragment createPage(CategoryBean category) {
        // Each tab's page receives only the category's cid.
        return SnapUpListFragment.newInstance(category.getCid());
    }

    @Override
    protected int getTitleId() {
        return R.string.snap_up_title;
    }
}
