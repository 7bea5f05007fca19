/*
 * Actions of the personal page: cache size and clearing, version check and download, sharing, and
 * opening pages by code.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 我的页面
 */
public interface PersonalPresenter {

    /** 缓存大小、当前版本和有无新版本 */
    void loadData();

    /** 页面重新可见时刷新缓存大小 */
    void onResume();

    void clearCache();

    /** 分享弹窗 */
    void share();

    /** 检查更新：显示新版本的版本名和更新说明，或已是最新版本 */
    void checkUpdate();

    /** 下载新版本的安装包 */
    void downloadUpdate();

    /** 记录点击并打开页面 */
    void trackClick(int code);

    /** 打开编号对应的网页 */
    void openPage(int code);
}
