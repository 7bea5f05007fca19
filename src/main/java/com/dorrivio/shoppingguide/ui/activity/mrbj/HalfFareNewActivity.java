/*
 * Hosts the half-fare page: a title bar, a custom tab strip and a view pager handled by
 * HalfFareActivityPresenter, plus floating counter and back-to-top buttons. BaseActivity's
 * onCreate creates the presenter before initViews. initViews reads the title extra, inflates the
 * tab strip into its container, stores the floating views in static fields and starts loading. The
 * static getters let other code reach the floating views without a reference to the page, and
 * onDestroy clears them only while they still belong to this page.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.HalfFareActivityPresenter;
import com.dorrivio.shoppingguide.ui.activity.mrbj.presenter.HalfFarePresenter;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView  {


    /**
     * Declared as HalfFarePresenter but built as HalfFareActivityPresenter in initPresenter, which
     * BaseActivity runs before initViews, so it exists when loadData is called.
     */
    private HalfFarePresenter presenter;

    /**
     * initViews replaces this default, and the title becomes null there if the intent has no title
     * extra.
     */
    private String title = "Title";

    /**
     * Static, so they hold the views of whichever instance ran initViews last.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumLayout, toTopLayout;
    private static RelativeLayout floatButtonLayout;

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.tv_title)
    TextView tvTitle; //标题
    @Bind(R.id.img_title)
    ImageView imgTitle; //标题图片
    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading ;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack ;

    @Override
    protected void initBeforeView() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        title = intent.getStringExtra("intent_title");

        // Passing false inflates without attaching, so addView attaches the tab layout exactly
        // once.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        // Must come after addView, because this search runs through indicatorBase's children.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTextSize(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);
        // Each instance overwrites these statics, so they point at the views of the newest page
        // that ran initViews.
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);
        linearLeftBack.setOnClickListener(this);
        // Loading starts only after the tab strip, floating views, title and back button are set
        // up.
        presenter.loadData();

    }


    @Override
    public void initPresenter() {

        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    protected void onViewsReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void onClick(View v) {

        // Only the back layout registers this activity as its click listener; any other id falls
        // to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the static views are this page's until a newer page sets them
        if (floatButtonLayout == findViewById(R.id.relative_float_btn)) {
            currentNumText = null;
            totalNumText = null;
            floatNumLayout = null;
            toTopLayout = null;
            floatButtonLayout = null;
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {

        // Returns the activity itself, so the presenter gets its host typed as a BaseActivity.
        return HalfFareNewActivity.this;
    }

    @Override
    public CustomTabLayout getTabLayout() {

        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
