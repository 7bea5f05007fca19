/*
 * Getters a tag search screen provides: the host Activity and launch Intent, an editable search
 * field, keyword, hot, category and history panels, a flow layout of tags for each of the last
 * three, a clear-history panel, and a list alongside a related-word panel.
 */
package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivio.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 标签搜索页面视图
 */

public interface TagSearchView {

    /**
     * 获取关键词面板
     *
     * @return
     */
    LinearLayout getKeywordPanel();

    TextView getKeywordTextView();

    /**
     * 获取热点面板
     */
    LinearLayout getHotPanel();

    /**
     * 获取分类面板
     */
    LinearLayout getCategoryPanel();

    Activity getHostActivity();

    Intent getLaunchIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchButtonPanel();

    /**
     * 获取历史面板
     */
    LinearLayout getHistoryPanel();

    /**
     * Hot, category and history tags each get their own TagFlowLayout, matching by name the panels
     * declared above.
     */
    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryPanel();

    RelativeLayout getRelatedWordPanel();

    ListView getListView();
}
