package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface InfoPanelView {

    /**
     * 获取所属Activity
     *
     * @return 返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取标题
     *
     * @return
     */
    TextView getTitleView();

    /**
     * 获取头部布局
     * @return
     */
    LinearLayout getHeaderPanel();

    /**
     * 获取中间布局
     * @return
     */
    LinearLayout getContentPanel();

    /**
     * 获取副标题
     *
     * @return
     */
    TextView getSubtitleView();

    /**
     * 获取尾部布局
     * @return
     */
    LinearLayout getFooterPanel();

    /**
     * 获取购买数目
     *
     * @return
     */
    TextView getCountView();

    /**
     * 获取提示文本
     * @return
     */
    TextView getHintView();

    /**
     * 获取价格
     *
     * @return
     */
    TextView getPriceView();

    /**
     * 获取原始价格
     *
     * @return
     */
    TextView getOriginalPriceView();

    /**
     * 获取底部布局
     * @return
     */
    LinearLayout getBottomPanel();

    /**
     * 获取行为布局
     *
     * @return
     */
    LinearLayout getActionPanel();

    /**
     * 获取标签
     *
     * @return
     */
    TextView getTagView();

    /**
     * 获取状态
     *
     * @return
     */
    TextView getStatusView();

    /**
     * 获取图标
     *
     * @return
     */
    ImageView getIconView();
}
