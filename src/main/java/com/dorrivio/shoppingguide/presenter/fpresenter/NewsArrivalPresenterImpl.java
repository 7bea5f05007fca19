/*
 * Runs the home page's first tab. A GoodsListLoader pages through goods/list with sort 1, and a
 * navigation grid above the list is reloaded on each refresh. initGoodsList must run before
 * loadGoodsList or updateCurrentPosition use the loader. It builds the loader, the retry button
 * and the TodayFloatButton that follows the list position.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.NavigationAdapter;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.model.response.ResponseTodayNavigation;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.RecyclerPageView;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页今日上新：最新的商品（各分类，按上新时间），列表上方是导航入口
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private RecyclerPageView view;
    private GoodsListLoader loader;
    private TodayFloatButton floatButton;

    public NewsArrivalPresenterImpl(RecyclerPageView view) {
        this.view = view;
    }

    @Override
    public void initGoodsList() {
        // Only the page number changes between requests; the route and sort stay fixed.
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ApiRequestUtil.encodeParam("goods/list"));
                params.put("sort", 1);
                params.put("page", page);
                return ApiClient.create("http://guide-api.example/")
                        .getGoodsList(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        // 错误面板的按钮：重新加载整个首页和本页
        loader.setPanels(view.getSwipeLayout(), null, view.getErrorPanel(), null, null);
        // setPanels got null for the loading panel, reload button and empty panel, which the
        // loader skips. This listener is the only retry, and it refreshes the host view's data as
        // well as this list.
        view.getErrorPanel().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.refreshData();
                loadGoodsList();
            }
        });
        // The float counter's current and total numbers are written into the empty title and
        // subtitle views.
        loader.setFloatNumbers(view.getEmptyTitleView(), view.getEmptySubtitleView());
        floatButton = new TodayFloatButton(view.getRecyclerView(), loader, view.getEmptyBaseLayout(),
                view.getEmptyPanel(), view.getEmptyActionPanel());
    }

    @Override
    public void loadGoodsList() {
        loadNavigation();
        // LOAD_REFRESH shows only the swipe indicator, not a loading panel; the loader cancels its
        // pending request first.
        loader.load(GoodsListLoader.LOAD_REFRESH);
    }

    private void loadNavigation() {
        // The navigation grid is found inside the swipe layout, above the list.
        final GridView grid = (GridView) view.getSwipeLayout().findViewById(R.id.grid_news_arrival_navigation);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("home/navigation"));
        // This request is not kept in a subscription, so a later refresh does not cancel it. If it
        // fails, the grid keeps its last content.
        ApiClient.create("http://guide-api.example/").getTodayNavigation(ApiRequestUtil.buildRequest(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseTodayNavigation>() {
                    @Override
                    public void call(ResponseTodayNavigation response) {
                        if (response.getStatus() == 0) {
                            grid.setAdapter(new NavigationAdapter(view.getHostActivity(), response.getData()));
                            // An empty navigation list hides the grid.
                            grid.setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("NewsArrivalPresenterImpl_loadNavigation--->" + throwable);
                    }
                });
    }

    @Override
    public void updateCurrentPosition(int position) {
        // Before initGoodsList there is no float button, so the base layout is hidden instead.
        if (floatButton != null) {
            floatButton.update(position);
        } else {
            view.getEmptyBaseLayout().setVisibility(View.GONE);
        }
    }
}
