/*
 * Loads one category's snap-up goods, four per page, through GoodsListLoader, posting
 * goods/snap_up with the category id, page and page size. prepareLoad builds the loader, wires its
 * panels, passes the activity's shared number views and sets the empty texts; it must come before
 * loadData. loadData hides the shared empty layout before each load. updatePosition, run for the
 * visible page, forwards its position and decides whether that layout is shown.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.dorrivio.shoppingguide.ui.activity.SnapUpNewActivity;
import com.dorrivio.shoppingguide.ui.fragment.view.SnapUpView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 一个分类的抢购商品（还有库存的），分页加载；没有商品时显示 SnapUpNewActivity 的空布局
 */
public class ListPresenterImpl implements ListPresenter {

    private static final int PAGE_SIZE = 4;

    private final SnapUpView view;
    private GoodsListLoader loader;

    public ListPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", "goods/snap_up");
                params.put("cid", view.getCategoryId());
                params.put("page", page);
                params.put("page_size", PAGE_SIZE);
                return ApiClient.create("http://guide-api.example/")
                        .getSnapUpGoods(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingPanel(), view.getErrorReloadPanel(),
                view.getErrorReloadButton(), view.getEmptyPanel());
        // Every page hands its loader the same two static views of SnapUpNewActivity.
        loader.setFloatNumbers(SnapUpNewActivity.getCurrentNumText(), SnapUpNewActivity.getTotalNumText());
        view.getEmptyTitleView().setText(R.string.snap_up_empty_title);
        view.getEmptySubtitleView().setText(R.string.snap_up_empty_subtitle);
    }

    @Override
    public void loadData(int type) {
        // Hiding first keeps the empty layout from covering the list while the load runs.
        showEmptyState(false);
        loader.load(type);
    }

    @Override
    public void updatePosition(int position) {
        if (loader != null) {
            loader.updateCurrentPosition(position);
            // Shown only when the list is empty and neither the loading nor the error panel is up;
            // for example, a first load still running keeps it hidden.
            showEmptyState(loader.getAdapter().getItemCount() == 0
                    && view.getLoadingPanel().getVisibility() != View.VISIBLE
                    && view.getErrorReloadPanel().getVisibility() != View.VISIBLE);
        }
    }

    // the activity's empty layout is shared by its pages: the visible page shows its own state and reloads on its action
    private void showEmptyState(boolean shown) {
        // Rebinding the listener each time makes the shared action reload whichever page called
        // last.
        view.getEmptyPanel().setVisibility(shown ? View.VISIBLE : View.GONE);
        view.getEmptyActionPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }
}
