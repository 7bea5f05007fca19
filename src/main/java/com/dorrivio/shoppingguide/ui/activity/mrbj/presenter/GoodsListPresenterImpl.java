/*
 * Presenter for one round's paged goods list. prepare builds a GoodsListLoader whose page request
 * asks for the round the view holds. It also links the loader to the view's status panels and
 * float number texts, and claims the float button. loadData and updatePosition both act through
 * that loader, so prepare must come first. Before prepare, loadData would throw on the null
 * loader, while updatePosition does nothing.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj.presenter;

import android.view.View;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.ui.activity.mrbj.HalfFareListView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 半价轮次的商品列表 (mrbj/round-goods), paged; the activity's float button shows the shown/total numbers
 * of the page in view and takes its list back to the top.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final HalfFareListView view;
    private GoodsListLoader loader;

    public GoodsListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ApiRequestUtil.encodeParam("mrbj/round-goods"));
                // Read from the view on each page request, so the request follows whatever round
                // the view holds at that moment.
                params.put("round_show", view.getRoundBean().getRound_show());
                params.put("page", page);
                return ApiClient.create("http://guide-api.example/")
                        .getRushBuyGoodsList(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLayout(),
                view.getReloadButton(), view.getEmptyLayout());
        loader.setFloatNumbers(view.getCurrentNumText(), view.getTotalNumText());
        // Starts at position 0 and takes over the float button as soon as the loader exists.
        updatePosition(0);
    }

    @Override
    public void loadData(int type) {
        loader.load(type);
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updateCurrentPosition(position);
            // the float button is the activity's: the page in view takes it over
            view.getFloatButtonLayout().setVisibility(View.VISIBLE);
            // A new listener is set on each call, replacing the earlier one, so the button scrolls
            // the RecyclerView of the last caller.
            view.getFloatButtonLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getRecyclerView().scrollToPosition(0);
                }
            });
        }
    }
}
