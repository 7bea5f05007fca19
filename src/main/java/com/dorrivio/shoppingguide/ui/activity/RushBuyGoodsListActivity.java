package com.dorrivio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;

/**
 * 抢购商品列表页: the goods of the round whose tab (RoundTabItem) comes in intent_round
 */
public class RushBuyGoodsListActivity extends BaseActivity {

    @Override
    protected void initBeforeView() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // If the intent has no intent_round, round is null and goes to the fragment as is.
        RoundTabItem round = (RoundTabItem) intent.getSerializableExtra("intent_round");
        // a page made again from its saved state gets its list back from the fragment manager
        if (savedInstanceState == null) {
            // commitNow puts the list in place before initViews returns. Allowing state loss lets
            // the commit go through even after state was saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_rush_buy_content, RushBuyGoodsListFragment.newInstance(round))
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
        return R.layout.activity_rush_buy_goods_list;
    }

    @Override
    public void onClick(View v) {
    }
}
