/*
 * Drives the search result grid and its two filter rows for a GoodsListPageView. initGoodsList
 * must run first: it stores the encoded keyword, attaches layout and spacing, builds the loader,
 * wires reload, swipe refresh and filter taps, and starts the first load. The loader's page
 * request reads the keyword and the chosen source and property on every call. loadFilters fills
 * the shared source and property lists that both the adapters and the page request read. A filter
 * tap therefore only changes flags in those lists and reloads. release cancels the last filter
 * request.
 */
package com.dorrivio.shoppingguide.ui.activity.goodslist.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.FilterPropertyAdapter;
import com.dorrivio.shoppingguide.adapter.FilterSourceAdapter;
import com.dorrivio.shoppingguide.model.db.Filter_Goods_Property;
import com.dorrivio.shoppingguide.model.db.Filter_Goods_Source;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.model.response.ResponseSearchFilter;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.ui.activity.goodslist.SearchGoodsListActivity;
import com.dorrivio.shoppingguide.ui.activity.goodslist.view.GoodsListPageView;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果：关键词的商品网格（分页、下拉刷新、空面板、错误面板），来源和属性筛选（各选一项，再点取消）
 */
public class SearchGoodsListPresenter {

    private static final String BASE_URL = "http://guide-api.example/";

    private final GoodsListPageView view;
    /**
     * Filled only by loadFilters. The adapters were built over these same lists, and the page
     * request scans them for the chosen entry.
     */
    private final List<Filter_Goods_Source> sources = new ArrayList<>();
    private final List<Filter_Goods_Property> properties = new ArrayList<>();
    /**
     * Stored already encoded, and used as is in the reminder text and in both requests.
     */
    private String keyword;
    private GoodsListLoader loader;
    private FilterSourceAdapter sourceAdapter;
    private FilterPropertyAdapter propertyAdapter;
    /**
     * Only the latest filter request is kept, so release cancels that one.
     */
    private Subscription filterSubscription;

    public SearchGoodsListPresenter(GoodsListPageView view) {
        this.view = view;
    }

    public void initGoodsList() {
        keyword = ApiRequestUtil.encodeParam(view.getLaunchIntent().getStringExtra(SearchGoodsListActivity.INTENT_KEYWORD));
        view.getReminderText().setText(view.getHostActivity().getString(R.string.search_empty_reminder, keyword));
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setLayoutManager(view.getLayoutManager());
        recyclerView.addItemDecoration(view.getItemDecoration());
        // The request is built anew for every page. A filter change followed by load(0) therefore
        // goes into the next request without rebuilding the loader.
        loader = new GoodsListLoader(recyclerView, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", "goods/list");
                params.put("keyword", keyword);
                params.put("source", chosenSource());
                params.put("property", chosenProperty());
                params.put("page", page);
                return ApiClient.create(BASE_URL).getGoodsList(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), view.getEmptyLayout());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restarts with load(0). Filters are fetched again only when both lists are
                // still empty, as after a failed or empty filter response.
                loader.load(0);
                if (sources.isEmpty() && properties.isEmpty()) {
                    loadFilters();
                }
            }
        });
        view.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh uses the loader's refresh mode instead of 0.
                loader.load(GoodsListLoader.LOAD_REFRESH);
            }
        });
        sourceAdapter = new FilterSourceAdapter(view.getHostActivity(), sources);
        view.getSourceGrid().setAdapter(sourceAdapter);
        view.getSourceGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // At most one source stays chosen: every other entry is cleared and the tapped one
                // flips. With flags [0,1,0], tapping position 1 gives [0,0,0] and tapping position
                // 2 gives [0,0,1].
                for (int i = 0; i < sources.size(); i++) {
                    sources.get(i).setSrc_value(i == position && sources.get(i).getSrc_value() == 0 ? 1 : 0);
                }
                sourceAdapter.setItems(sources);
                // Restarts from the beginning, so the request picks up the new choice through
                // chosenSource.
                loader.load(0);
            }
        });
        propertyAdapter = new FilterPropertyAdapter(view.getHostActivity(), properties);
        view.getPropertyGrid().setAdapter(propertyAdapter);
        view.getPropertyGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Same toggle as the source row, applied to properties.
                for (int i = 0; i < properties.size(); i++) {
                    properties.get(i).setPro_value(i == position && properties.get(i).getPro_value() == 0 ? 1 : 0);
                }
                propertyAdapter.setItems(properties);
                loader.load(0);
            }
        });
        loader.load(0);
    }

    /**
     * 筛选项：含关键词的商品的来源和属性
     */
    public void loadFilters() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", "search/filters");
        params.put("keyword", keyword);
        filterSubscription = ApiClient.create(BASE_URL).getSearchFilter(ApiRequestUtil.buildRequest(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchFilter>() {
                    @Override
                    public void call(ResponseSearchFilter response) {
                        // A non-zero status leaves the previous filters and adapters unchanged;
                        // errors are only logged.
                        if (response.getStatus() == 0) {
                            // Cleared before refilling, so repeated loads replace the entries
                            // instead of appending duplicates.
                            sources.clear();
                            properties.clear();
                            sources.addAll(response.getData().getSources());
                            properties.addAll(response.getData().getProperties());
                            sourceAdapter.setItems(sources);
                            propertyAdapter.setItems(properties);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("SearchGoodsListPresenter_loadFilters--->" + throwable);
                    }
                });
    }

    public void release() {
        if (filterSubscription != null) {
            filterSubscription.unsubscribe();
        }
    }

    /**
     * Returns the name of the first entry flagged 1, or an empty string when nothing is chosen or
     * the filters have not loaded.
     */
    private String chosenSource() {
        for (Filter_Goods_Source source : sources) {
            if (source.getSrc_value() == 1) {
                return source.getSrc_name();
            }
        }
        return "";
    }

    /**
     * Same rule as chosenSource, returning the pro_name_ch field of the chosen property.
     */
    private String chosenProperty() {
        for (Filter_Goods_Property property : properties) {
            if (property.getPro_value() == 1) {
                return property.getPro_name_ch();
            }
        }
        return "";
    }
}
