/*
 * Lists goods priced at 9.9 or less for one tab, found by matching the view's filter key against
 * R.array.nine_nine_tab_name. Pages come through a GoodsListLoader whose requests are built by
 * requestGoods. The current sort lives in order, which the page request reads each time, so an
 * order change reloads from page 1 with the new sort. initAdapter must run before loadData or
 * updateCurrentPosition use the loader.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.view.View;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsGridView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 9块9商品列表: the goods of 9.9 yuan and less. Each tab of R.array.nine_nine_tab_name is a filter of
 * them: 0 包邮 (property 包邮), 1 天猫 (source tmall); the content API filters, orders and pages them.
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {

    /**
     * Row n holds the query name and value for tab n; tab 1 adds source=tmall.
     */
    private static final String[][] TAB_FILTERS = {{"property", "包邮"}, {"source", "tmall"}};

    private final GoodsGridView view;
    private GoodsListLoader loader;
    private TodayFloatButton floatButton;
    /**
     * Stays 0 until the order view reports a change.
     */
    private int order = 0;

    public NineNineListPresenterImpl(GoodsGridView view) {
        this.view = view;
    }

    /**
     * 一页9块9商品: the tab's goods of the category (all categories when cid is empty) in the order sort
     */
    public static Observable<ResponseGoodsList> requestGoods(Context context, int tab, String cid, int sort, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("goods/list"));
        params.put("price_max", "9.9");
        // tab must be 0 or 1, the rows TAB_FILTERS has, or this index throws.
        params.put(TAB_FILTERS[tab][0], TAB_FILTERS[tab][1]);
        params.put("cid", cid);
        params.put("sort", sort);
        params.put("page", page);
        return ApiClient.create("http://guide-api.example/").getGoodsList(ApiRequestUtil.buildRequest(params, context));
    }

    @Override
    public void initAdapter() {
        // indexOf gives -1 when the key is not in the array, so the filter key must name one of
        // the tabs that TAB_FILTERS covers.
        final int tab = Arrays.asList(view.getHostActivity().getResources()
                .getStringArray(R.array.nine_nine_tab_name)).indexOf(view.getFilterKey());
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                return requestGoods(view.getHostActivity(), tab, null, order, page);
            }
        });
        // The empty panel sits beside the swipe layout, in its parent view.
        View emptyPanel = ((View) view.getSwipeLayout().getParent()).findViewById(R.id.relative_empty_base);
        loader.setPanels(view.getSwipeLayout(), view.getLoadingPanel(), view.getErrorPanel(), view.getErrorReloadButton(), emptyPanel);
        // 悬浮按钮的当前/总数
        loader.setFloatNumbers(view.getEmptyTitleView(), view.getEmptySubtitleView());
        floatButton = new TodayFloatButton(view.getRecyclerView(), loader, view.getEmptyPanel(),
                view.getEmptyBaseLayout(), view.getEmptyActionPanel());
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int newOrder) {
                order = newOrder;
                // Type 0 shows the loading panel and drops any request still pending for the old
                // order.
                loader.load(0);
            }
        });
    }

    @Override
    public void loadData(int type) {
        loader.load(type);
    }

    @Override
    public void updateCurrentPosition(int position) {
        // Before initAdapter there is no float button, so the empty panel is hidden instead.
        if (floatButton != null) {
            floatButton.update(position);
        } else {
            view.getEmptyPanel().setVisibility(View.GONE);
        }
    }
}
