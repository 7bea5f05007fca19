/*
 * Operations for the editor's-say page: web view setup, loading, refresh, release.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 小编说页面的 Presenter
 */
public interface EditorSayPresenterContract {

    void initWebView();

    void loadEditorSay();

    void refresh();

    void release();
}
