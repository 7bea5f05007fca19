/*
 * Robolectric tests for the editor tab of IndexActivity, run against a local GuideApiServer. They
 * check that the tab's WebView loads the server's editor page with the package name and a
 * user-agent suffix, shows the notice and reloads on a pull. They also check that a failed load
 * shows an error panel whose button loads the page. Finally they drive the WebViewClient and
 * WebChromeClient directly to check how each kind of link and the page's prompt bridge are
 * handled.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.XbtjListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's tab of IndexActivity against the stand-in server: its page, the notice, the error panel, the links. */
@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private GuideApiServer server;
    private IndexActivity activity;
    private WebView webView;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    /**
     * Selects every tab titled 小编说, then takes the fragment's WebView, which sits under the
     * swipe_target id.
     */
    private void openEditorTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("小编说".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                activity.selectTab(i);
            }
        }
        webView = (WebView) AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.swipe_target);
    }

    /**
     * Returns null until something has been loaded into the WebView.
     */
    private String loadedUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theTabOpensTheEditorsPageWithTheNotice() throws Exception {
        openEditorTab();
        assertTrue(AppRun.runUntil(() -> loadedUrl() != null));
        // The page URL is built from the server's base, the home/editor-page route and the app's
        // package name.
        assertEquals(server.url() + "api?r=home/editor-page&app=" + activity.getPackageName(), loadedUrl());
        // Fetches the same URL over HTTP, outside the WebView, to check the served HTML has an
        // entry and the bridge link; the html is passed as the failure message.
        try (InputStream page = new URL(loadedUrl()).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<li>小编阿花：雪纺连衣裙</li>") && html.contains("jsbridge://bridge/openRecommendList"));
        }
        assertEquals(View.VISIBLE, AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.linear_editor_icon).getVisibility());
        assertEquals("小编推荐每天10点更新", ((TextView) AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.tv_editor_icon)).getText().toString());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" ShoppingGuideApp"));

        ((SwipeToLoadLayout) AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true); // a pull
        // A pull triggers exactly one reload of the WebView.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloadLoadsThePage() throws Exception {
        server.stop();
        openEditorTab();
        View errorPanel = AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> errorPanel.getVisibility() == View.VISIBLE));
        // With the server down, nothing is loaded into the WebView; only the error panel shows.
        assertEquals(null, loadedUrl());

        server = AppRun.startServer();
        AppRun.fragmentView(activity, IndexEditorSayFragment.class).findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> loadedUrl() != null));
        // Only the prefix is checked, so the query that follows the route is not tied down here.
        assertTrue(loadedUrl().startsWith(server.url() + "api?r=home/editor-page"));
        assertEquals(View.GONE, errorPanel.getVisibility());
    }

    @Test
    public void linksLoadInPlaceOrGoToAnIntentAndThePageReachesTheBridge() throws Exception {
        openEditorTab();
        assertTrue(AppRun.runUntil(() -> loadedUrl() != null));
        ShadowWebView shadow = shadowOf(webView);

        // Returns false for an https link, and that link becomes the last loaded URL, so it opens
        // in the same view.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.example/goods?id=1001"));
        assertEquals("https://m.example/goods?id=1001", loadedUrl());

        // A tel: link is handled by starting a dial intent that carries the same URI.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Any other scheme starts an ACTION_VIEW intent for the link, and leaves the page's last
        // loaded URL unchanged.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "taobao://item?id=1001"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("taobao://item?id=1001", view.getDataString());
        assertEquals("https://m.example/goods?id=1001", loadedUrl());

        // the page's link: prompt('jsbridge://bridge/openRecommendList?{}')
        JsPromptResult result = new JsPromptResult(r -> { });
        // The prompt message is the bridge call. The client handles it and returns true, answers
        // "1" and opens XbtjListActivity.
        assertTrue(shadow.getWebChromeClient().onJsPrompt(webView, loadedUrl(), "jsbridge://bridge/openRecommendList?{}", "", result));
        assertEquals("1", result.getStringResult());
        assertEquals(XbtjListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
