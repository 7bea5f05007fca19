package com.dorrivio.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsFragmentClosure6 extends WebChromeClient {
    final IndexTodayNewsFragment owner;

    IndexTodayNewsFragmentClosure6(IndexTodayNewsFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
