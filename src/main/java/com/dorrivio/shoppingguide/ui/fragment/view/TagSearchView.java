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
     * 获取历史面板
     *
     * @return
     */
    LinearLayout getHistoryPanel();

    TextView getHistoryTitleView();

    /**
     * 获取热点面板
     */
    LinearLayout getHotPanel();

    /**
     * 获取清空面板
     */
    LinearLayout getClearPanel();

    Activity getHostActivity();

    Intent getLaunchIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getHeaderPanel();

    /**
     * 获取结果面板
     */
    LinearLayout getResultPanel();

    TagFlowLayout getHistoryTagLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getTagLayout();

    LinearLayout getFooterPanel();

    RelativeLayout getEmptyBaseLayout();

    ListView getListView();
}
