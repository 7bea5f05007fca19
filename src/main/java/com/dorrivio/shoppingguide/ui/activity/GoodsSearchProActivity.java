/*
 * Hosts the search screen: on a fresh start it adds a DtkSearchFragment built from the intent_tag
 * extra.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页：由首页和分类页的搜索栏打开，带 intent_search_data_from（热词）
 */
public class GoodsSearchProActivity extends BaseActivity {

    @Override
    protected void initBeforeView() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            // Commits at once, without throwing if state was already saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance(intent.getStringExtra("intent_tag")))
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void onClick(View v) {
    }
}
