/*
 * Loads the paged goods list of one rush-buy round through GoodsListLoader, for either of two host
 * views. Each constructor sets only its own view, and initList chooses its branch by checking
 * listView. The round key comes either from the round bean's round_show or from the tab title, and
 * initList wires the matching panels. initList must run before loadData, which calls the loader
 * directly; setCurrentPosition does nothing while the loader is still null.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.Activity;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.RushBuyListView;
import com.dorrivio.shoppingguide.ui.fragment.view.TabListView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 抢购轮次的商品列表: the goods of one round (named by its round_show), from a round bean
 * (RushBuyListView) or from a round's tab (TabListView)
 */
public class RushBuyListPresenterImpl implements RushBuyListPresenter {

    private RushBuyListView listView;
    private TabListView tabListView;
    private GoodsListLoader loader;

    public RushBuyListPresenterImpl(RushBuyListView view) {
        listView = view;
    }

    public RushBuyListPresenterImpl(TabListView view) {
        tabListView = view;
    }

    @Override
    public void initList() {
        if (listView != null) {
            loader = new GoodsListLoader(listView.getRecyclerView(),
                    roundRequest(listView.getHostActivity(), listView.getRushBuyRound().getRound_show()));
            // Panels are passed in this order: swipe layout, loading, error, reload button, empty
            // view. The round view supplies its empty panel, while the tab view supplies its empty
            // base layout.
            loader.setPanels(listView.getSwipeLayout(), listView.getLoadingPanel(), listView.getErrorPanel(),
                    listView.getErrorReloadButton(), listView.getEmptyPanel());
        } else {
            loader = new GoodsListLoader(tabListView.getRecyclerView(),
                    roundRequest(tabListView.getHostActivity(), tabListView.getRoundTab().getTitle()));
            loader.setPanels(tabListView.getSwipeLayout(), tabListView.getLoadingPanel(), tabListView.getErrorPanel(),
                    tabListView.getErrorReloadButton(), tabListView.getEmptyBaseLayout());
        }
    }

    @Override
    public void loadData(int type) {
        loader.load(type);
    }

    @Override
    public void setCurrentPosition(int position) {
        if (loader != null) {
            loader.updateCurrentPosition(position);
        }
    }

    /**
     * Builds a new request for each page number, with the round key fixed by the enclosing call.
     * It only creates the Observable and leaves subscribing and thread choice to the caller. The
     * route value goes through ApiRequestUtil.encodeParam before it is stored.
     */
    private static GoodsListLoader.PageRequest roundRequest(final Activity activity, final String roundShow) {
        return new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ApiRequestUtil.encodeParam("ddq/round-goods"));
                params.put("round_show", roundShow);
                params.put("page", page);
                return ApiClient.create("http://guide-api.example/")
                        .getRushBuyGoodsList(ApiRequestUtil.buildRequest(params, activity));
            }
        };
    }
}
