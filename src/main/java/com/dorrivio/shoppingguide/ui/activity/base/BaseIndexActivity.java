/*
 * Gives the index page the same skeleton as BaseActivity but with different hooks: set the layout
 * and bind views, then initData, initViews and initListeners, then register with ActivityCollector
 * and call onInitFinished. Unlike BaseActivity, it sends nothing to StatTracker on pause or
 * resume.
 */
package com.dorrivio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected rx.subscriptions.CompositeSubscription subscriptions;

    protected abstract void onInitFinished();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();

    protected Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        subscriptions = new rx.subscriptions.CompositeSubscription();

        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Data is set up before views here, while BaseActivity creates its presenter first and
        // then sets up views.
        initData();
        initViews(savedInstanceState);
        initListeners();

        ActivityCollector.addActivity(this);
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
