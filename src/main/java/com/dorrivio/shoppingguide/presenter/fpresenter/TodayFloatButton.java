/*
 * Scroll listener that drives the home pages' shared floating button from one list. After each
 * scroll it takes the last visible item position, shows the button from position 6 on, and passes
 * the position to the loader. While the list moves the number panel is shown; when it stops, the
 * to-top panel replaces it.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivio.shoppingguide.presenter.GoodsListLoader;

/**
 * 首页的悬浮按钮（首页各页共用）：看到的列表滑过前三行后出现；列表滑动时显示当前位置 / 总数，
 * 停下时显示“顶部”，点它回到列表顶部
 */
class TodayFloatButton extends RecyclerView.OnScrollListener {

    private static final int SHOW_FROM_POSITION = 6;

    private final RecyclerView recyclerView;
    private final GoodsListLoader loader;
    private final View button;
    private final View numPanel;
    private final View toTopPanel;

    TodayFloatButton(RecyclerView recyclerView, GoodsListLoader loader, View button, View numPanel, View toTopPanel) {
        this.recyclerView = recyclerView;
        this.loader = loader;
        this.button = button;
        this.numPanel = numPanel;
        this.toTopPanel = toTopPanel;
        // Registers itself, so constructing it is enough to start tracking scrolls.
        recyclerView.addOnScrollListener(this);
    }

    /**
     * 悬浮按钮属于此列表（它是可见的页）
     */
    void update(int position) {
        // For example, a last visible position of 5 hides the button and 6 shows it.
        button.setVisibility(position >= SHOW_FROM_POSITION ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        loader.updateCurrentPosition(position);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
        numPanel.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTopPanel.setVisibility(moving ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The layout manager must be a LinearLayoutManager or a subclass, or this cast throws.
        update(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
    }
}
