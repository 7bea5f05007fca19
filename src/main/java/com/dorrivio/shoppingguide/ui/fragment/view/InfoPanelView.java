package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Getter-only contract for the info page. Nothing here takes data, so the caller puts cache size,
 * version names, notes and download status into the returned widgets and shows or hides the panels
 * itself.
 */
public interface InfoPanelView {

    /**
     * 获取所属Activity
     *
     * @return 返回所属Activity
     */
    Activity getHostActivity();

    /**
     * 获取缓存大小
     *
     * @return
     */
    TextView getCacheSizeView();

    /**
     * 获取分享布局
     * @return
     */
    LinearLayout getSharePanel();

    /**
     * 获取检查更新布局
     * @return
     */
    LinearLayout getCheckUpdatePanel();

    /**
     * 获取当前版本提示
     *
     * @return
     */
    TextView getCurrentVersionRemindView();

    /**
     * 获取新版本布局
     * @return
     */
    LinearLayout getNewVersionPanel();

    /**
     * 获取新版本号
     *
     * @return
     */
    TextView getNewVersionNameView();

    /**
     * 获取当前版本号
     * @return
     */
    TextView getCurrentVersionNameView();

    /**
     * 获取新版本说明
     *
     * @return
     */
    TextView getNewVersionNotesView();

    /**
     * 获取版本检查结果
     *
     * @return
     */
    TextView getVersionNoticeView();

    /**
     * 获取下载状态布局
     * @return
     */
    LinearLayout getDownloadStatusPanel();

    /**
     * 获取新版本号布局
     *
     * @return
     */
    LinearLayout getNewVersionNamePanel();

    /**
     * 获取下载状态
     *
     * @return
     */
    TextView getDownloadStatusView();

    /**
     * 获取新版本提示
     *
     * @return
     */
    TextView getNewVersionRemindView();

    /**
     * 获取图标
     *
     * @return
     */
    ImageView getIconView();
}
