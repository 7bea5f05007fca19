/*
 * Home screen with a bottom bar of tabs, each tab view paired with one fragment by index.
 * initViews adds seven tabs in order, initListeners makes every tab view call onClick, and
 * onInitFinished opens tab 0. selectTab hides and unmarks the current fragment, shows or first
 * adds the chosen one, and records it in currentTab. The back key on tab 0 goes to
 * IndexTodayNewsFragment first.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.dorrivio.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部一排标签，每个标签一个首页 Fragment
 */
public class IndexActivity extends BaseIndexActivity {

    /** 由推送打开 */
    public static boolean isPushJump = false;

    private LinearLayout linearIndexTabs;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * A value of -1 means no tab is shown yet, which lets the first selectTab skip the hide step.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initData() {
        // Static, so the flag outlives this activity instance; each launch overwrites it from the
        // intent_push extra, false when absent.
        isPushJump = intent.getBooleanExtra("intent_push", false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearIndexTabs = (LinearLayout) findViewById(R.id.linear_index_tabs);
        addTab("首页", IndexTodayNewsFragment.newInstance("首页"));
        addTab("超级分类", IndexCategoryPro1Fg.newInstance());
        addTab("9.9", IndexNineNineFragment.newInstance("9.9"));
        addTab("咚咚抢", IndexDdqFragment.newInstance("咚咚抢"));
        addTab("限时抢", EveryRushFragment.newInstance("限时抢", getString(R.string.every_rush_banner)));
        addTab("小编说", IndexEditorSayFragment.newInstance());
        addTab("我的", IndexPersonalFragment.newInstance("我的"));
    }

    /**
     * Adds the view and the fragment at the same index, the pairing that onClick and selectTab
     * rely on.
     */
    private void addTab(String name, Fragment fragment) {
        TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_index_tab, linearIndexTabs, false);
        tab.setText(name);
        linearIndexTabs.addView(tab);
        fragments.add(fragment);
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < linearIndexTabs.getChildCount(); i++) {
            linearIndexTabs.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onInitFinished() {
        if (!fragments.isEmpty()) {
            selectTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view's index is its tab's fragment index; for example, the third tab gives 2,
        // the 9.9 fragment.
        selectTab(linearIndexTabs.indexOfChild(v));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 首页的分类弹窗先用返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 0 && IndexTodayNewsFragment.onBackKey(keyCode, event)) {
            // Consumed by the fragment, so the activity does not handle this back press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void selectTab(int index) {
        // Tapping the tab that is already open does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
            fragments.get(currentTab).setUserVisibleHint(false);
            linearIndexTabs.getChildAt(currentTab).setSelected(false);
        }
        Fragment fragment = fragments.get(index);
        // A fragment is added only on its first selection and afterwards just hidden or shown, so
        // it keeps its state between tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frame_index_content, fragment);
        }
        fragment.setUserVisibleHint(true);
        linearIndexTabs.getChildAt(index).setSelected(true);
        currentTab = index;
        // Runs the transaction at once, so the switch is done when this method returns, without
        // throwing after state saving.
        transaction.commitNowAllowingStateLoss();
    }
}
