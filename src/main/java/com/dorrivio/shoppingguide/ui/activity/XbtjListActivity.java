/*
 * Lists the editors' recommendations. onViewsReady starts loadXbtjList, which sends a request
 * built from the route parameter on an IO thread and handles the answer on the main thread. A
 * status of 0 fills the RecyclerView with a new adapter. Any other status, or a failed request,
 * shows the reload panel, whose button runs the same load again. Each load's subscription joins
 * subscriptions, which onDestroy unsubscribes before super.onDestroy.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.RecXbtjListAdapter;
import com.dorrivio.shoppingguide.model.response.ResponseXbtjList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编推荐列表：由小编说页面（JS 桥 openRecommendList）打开，点赞见 XbtjListVH
 */
public class XbtjListActivity extends BaseActivity implements RecXbtjListAdapter.ItemClickListener {

    private RecyclerView recyclerXbtj;
    /**
     * This panel is hidden at the start of each load and shown on a non-zero status or an error,
     * so every retry starts with it hidden.
     */
    private LinearLayout linearErrorReload;

    @Override
    protected void initBeforeView() {
        pageName = "小编推荐";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recyclerXbtj = (RecyclerView) findViewById(R.id.recycler_xbtj);
        // Without a layout manager the RecyclerView would lay out no items.
        recyclerXbtj.setLayoutManager(new LinearLayoutManager(this));
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_error_reload);
        // The activity itself is the click listener, and onClick tells this button apart by its
        // id.
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // no presenter: the activity loads its list itself (loadXbtjList)
    }

    @Override
    protected void onViewsReady() {
        loadXbtjList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xbtj_list;
    }

    private void loadXbtjList() {
        // Hiding the panel first means a retry shows no leftover error while its request is
        // running.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // The route is the only parameter. It goes through encodeParam before buildRequest turns
        // the map into the request.
        params.put("r", ApiRequestUtil.encodeParam("home/xbtj"));
        // subscribeOn puts the network call on the IO scheduler. observeOn brings both callbacks
        // to the main thread, where they may touch the views.
        subscriptions.add(ApiClient.create("http://guide-api.example/").getXbtjList(ApiRequestUtil.buildRequest(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseXbtjList>() {
                    @Override
                    public void call(ResponseXbtjList response) {
                        // Status 0 counts as success. A new adapter replaces any earlier one, so a
                        // reload shows only the latest data.
                        if (response.getStatus() == 0) {
                            recyclerXbtj.setAdapter(new RecXbtjListAdapter(XbtjListActivity.this, response.getData(),
                                    XbtjListActivity.this));
                        } else {
                            linearErrorReload.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("XbtjListActivity_loadXbtjList--HTTP_ERROR-->" + throwable);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Item taps are only logged, with the position the adapter reports.
        LogUtil.log("XbtjListActivity_onItemClick--position-->" + position);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is handled; any other click does nothing.
        if (v.getId() == R.id.btn_error_reload) {
            loadXbtjList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before the base teardown stops a pending answer from reaching this
        // activity's views after it is destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
