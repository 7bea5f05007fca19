/*
 * Sets the creation order every page built on it follows: read the launch intent and make a fresh
 * subscription group, run the pre-layout hook, set the layout and bind views, create the
 * presenter, set up views, register with ActivityCollector, then call onViewsReady. Pause and
 * resume report page views to StatTracker, and the resumed page name can carry a tag from an
 * intent extra.
 */
package com.dorrivio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Recreated in every onCreate, so each activity instance starts with an empty group.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;

    protected abstract void initBeforeView();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void onViewsReady();

    public abstract int getLayoutId();

    protected Intent intent;
    /**
     * Null unless a subclass sets it; it is appended to the resume log line, which then shows
     * "null".
     */
    protected String pageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        subscriptions = new rx.subscriptions.CompositeSubscription();

        initBeforeView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is built after views are bound and before initViews, so initViews can
        // already use both the bound views and the presenter.
        initPresenter();
        initViews(savedInstanceState);

        ActivityCollector.addActivity(this);
        onViewsReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        LogUtil.log("BaseActivity_onPause--className-->"+getClass().getSimpleName());
        StatTracker.onPagePause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.log("BaseActivity_onResume--className-->"+getClass().getSimpleName()+pageName);
        String additionalTag = "";
        // The tag is skipped when the extra is absent or is the literal text "null"; otherwise
        // HalfFareNewActivity launched with extra "abc" is reported as "HalfFareNewActivity-abc".
        if(intent.getStringExtra("intent_tag")!=null&&!intent.getStringExtra("intent_tag").equals("null")) {
            additionalTag="-"+intent.getStringExtra("intent_tag");
        }
        StatTracker.onPageResume(getClass().getSimpleName()+additionalTag);
    }

}
