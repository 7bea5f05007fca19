/*
 * Shows a web page whose address comes from the launch intent. The title bar mirrors the page's
 * title, and a drop-down menu offers reload, copying the current address and opening it in another
 * app. initViews wires the views and the WebView clients, and onViewsReady then loads the address.
 * The lifecycle overrides pass resume, pause and destroy on to the WebView. Back, by key or by
 * arrow, first steps back through the WebView's history and closes the activity only when there is
 * none.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.MorePopAdapter;
import com.dorrivio.shoppingguide.model.PopMoreBean;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import im.delight.android.webview.AdvancedWebView;

/**
 * 网页页面：标题栏（返回、标题、更多）和网页；"更多"弹出刷新、复制链接、在浏览器打开
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra key for the address to load; it is read once, in onViewsReady.
     */
    public static final String INTENT_URL = "intent_url";

    private AdvancedWebView webView;
    private TextView tvTitle;
    private PopupWindow morePop;

    @Override
    protected void initBeforeView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (AdvancedWebView) findViewById(R.id.web_view);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.linear_title_more).setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void onViewsReady() {
        webView.loadUrl(intent.getStringExtra(INTENT_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it, mirroring the lifecycle
        // order.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here, so no WebView call may follow onDestroy.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                // Routed through onBackPressed so the arrow also walks back through the page
                // history first.
                onBackPressed();
                break;
            case R.id.linear_title_more:
                showMorePop(v);
                break;
        }
    }

    /**
     * Builds a new popup on every tap. The order of the three items added here gives the positions
     * onMoreItem switches on, so adding or reordering items must change both methods.
     */
    private void showMorePop(View anchor) {
        List<PopMoreBean> items = new ArrayList<>();
        items.add(new PopMoreBean(getString(R.string.web_refresh)));
        items.add(new PopMoreBean(getString(R.string.web_copy_link)));
        items.add(new PopMoreBean(getString(R.string.web_open_browser)));
        View content = getLayoutInflater().inflate(R.layout.layout_pop_more, null);
        GridView grid = (GridView) content.findViewById(R.id.grid_more_pop);
        grid.setAdapter(new MorePopAdapter(this, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before acting, so the popup is gone even when the action opens another
                // activity.
                morePop.dismiss();
                onMoreItem(position);
            }
        });
        // The last argument makes the popup focusable, so it takes key input, including back,
        // while shown.
        morePop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePop.showAsDropDown(anchor);
    }

    private void onMoreItem(int position) {
        // Read at tap time, so copy and open act on the page now shown, not on the address from
        // the intent.
        String url = webView.getUrl();
        switch (position) {
            case 0:
                webView.reload();
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                Toast.makeText(this, R.string.web_link_copied, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }
}
