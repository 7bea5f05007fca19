/*
 * Drives the personal tab of IndexActivity under Robolectric against a GuideApiServer that each
 * test starts fresh. openPersonalTab sets the installed version name, builds the activity, clicks
 * the bottom tab and waits for the version check to answer, so every test begins with that check
 * already settled. The tests then click rows and assert on labels, popup grids, started intents,
 * the clipboard and files on disk. AppRun.runUntil waits for asynchronous answers, and the server
 * stays up until stopServer unless a test stops it itself.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private GuideApiServer server;
    private Application app;
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // aFailedCheckSaysSo stops the server mid-test and sets this field to null, so teardown
        // does not stop it a second time.
        if (server != null) {
            server.stop();
        }
        // Clearing the API setting keeps this test's value from reaching the next test.
        System.clearProperty(ApiClient.API_SETTING);
    }

    /** Starts the app with the given version name and opens the personal tab until the version check answered. */
    private View openPersonalTab(String versionName) {
        // The version name must be set before the activity is built, because the check that the
        // tab waits for compares it with the server's latest version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        // Clicks every bottom tab labelled 我的; the loop does not stop at the first match.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        View page = activity.findViewById(R.id.zoom_scroll_view_personal);
        // runUntil returns false if the label never leaves its initial text, so the test fails
        // here instead of reading a half-loaded page.
        assertTrue(AppRun.runUntil(() -> !text(page, R.id.tv_personal_version_name_notification_old).equals("检查更新")));
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Popup windows are not in the activity's view tree, so the grid is looked up in the content
     * view of the last popup Robolectric recorded.
     */
    private static GridView latestPopupGrid(int gridId) {
        return (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(gridId);
    }

    @Test
    public void personalTabShowsCacheSharesChecksAndDownloadsTheUpdate() throws Exception {
        // A 3000-byte file under the cache directory gives the cache size a known value.
        File cached = new File(app.getCacheDir(), "pics/one.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        View page = openPersonalTab("1.0.0");
        // 3000 bytes / 1024 = 2.9297, shown rounded to two places as 2.93KB.
        assertEquals("2.93KB", text(page, R.id.tv_personal_cache_size));
        assertEquals("v1.0.0", text(page, R.id.tv_personal_version_name_old));
        // The installed 1.0.0 is older than the server's 1.2.0 seen below, so the old row
        // announces a new version.
        assertEquals("发现新版本", text(page, R.id.tv_personal_version_name_notification_old));

        page.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing deletes the file itself, not just the shown size.
        assertEquals("0B", text(page, R.id.tv_personal_cache_size));
        assertFalse(cached.exists());

        page.findViewById(R.id.linear_personal_share).performClick();
        GridView share = latestPopupGrid(R.id.grid_share_pop);
        // There are four share targets. Clicking the first, labelled 微信, starts an ACTION_SEND
        // intent bound to that app's package and carrying the share text string.
        assertEquals(4, share.getAdapter().getCount());
        assertEquals("微信", AppRun.visibleTexts(share.getAdapter().getView(0, null, share)).get(0));
        share.performItemClick(null, 0, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(app.getString(R.string.personal_share_text), sent.getStringExtra(Intent.EXTRA_TEXT));

        // A manual check reveals the second update row, filled with the server's version and its
        // release notes.
        page.findViewById(R.id.linear_personal_update_old).performClick();
        assertTrue(AppRun.runUntil(() -> page.findViewById(R.id.linear_personal_update_pro).getVisibility() == View.VISIBLE));
        assertEquals("v1.2.0", text(page, R.id.tv_personal_version_name_pro));
        assertEquals("1. 新增每日必抢\n2. 修复已知问题", text(page, R.id.tv_personal_version_name_notification_pro));

        page.findViewById(R.id.linear_personal_update_pro).performClick();
        // The wait's result is not asserted here; the next line checks the final status, which
        // also fails if the wait ran out.
        AppRun.runUntil(() -> !text(page, R.id.tv_personal_app_update_download_status).startsWith("正在下载"));
        assertEquals("下载完成：shoppingguide-1.2.0.apk", text(page, R.id.tv_personal_app_update_download_status));
        // The downloaded file in the files directory must be exactly 204800 = 200 × 1024 bytes
        // long.
        assertEquals(204800, new File(app.getFilesDir(), "shoppingguide-1.2.0.apk").length());
    }

    @Test
    public void eachEntryOpensItsPageWhoseMoreGridActs() throws Exception {
        // This is read from the working directory. The i-th entry of app_pages must match the i-th
        // row in entries below, so both lists have to keep the same order.
        JsonObject data = new Gson().fromJson(new FileReader("stubs/guideapi/data.json"), JsonObject.class);
        View page = openPersonalTab("1.0.0");
        int[] entries = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics,
                R.id.linear_to_after_sale};
        // Keeps the last opened intent, the after-sale entry, for the WebViewActivity checks after
        // the loop.
        Intent opened = null;
        for (int i = 0; i < entries.length; i++) {
            JsonObject expected = data.getAsJsonArray("app_pages").get(i).getAsJsonObject();
            page.findViewById(entries[i]).performClick();
            // A one-element array lets the lambda hand the started intent out.
            // getNextStartedActivity consumes the intent, so it must be captured on the call that
            // finds it.
            final Intent[] next = new Intent[1];
            assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
            opened = next[0];
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(expected.get("url").getAsString(), opened.getStringExtra(WebViewActivity.INTENT_URL));
            assertEquals(expected.get("code").getAsString(), opened.getStringExtra("intent_tag"));
        }

        // Builds the web page from the last intent, so its extras reach the activity as a real
        // launch would deliver them.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        String url = "https://m.guide.example/trade/after-sale";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.linear_title_more).performClick();
        GridView more = latestPopupGrid(R.id.grid_more_pop);
        // There are three actions in order: 0 reloads the page, 1 copies its address to the
        // clipboard, 2 opens it in a browser with ACTION_VIEW.
        assertEquals(3, more.getAdapter().getCount());
        more.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        more.performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        more.performItemClick(null, 2, 2);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void aVersionEqualOrNewerByNumberIsCurrent() {
        // The installed version equals the server's 1.2.0, so no update is offered.
        View page = openPersonalTab("1.2.0");
        assertEquals("已是最新版本", text(page, R.id.tv_personal_version_name_notification_old));
        // 1.10.0 is newer than the data's 1.2.0, though not as text
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        // A manual check after the version became 1.10.0 answers with a toast and keeps the update
        // row hidden.
        page.findViewById(R.id.linear_personal_update_old).performClick();
        assertTrue(AppRun.runUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_update_pro).getVisibility());
    }

    @Test
    public void aFailedCheckSaysSo() {
        View page = openPersonalTab("1.0.0");
        // Stopping and nulling the server makes the next check fail and lets teardown skip its
        // stop.
        server.stop();
        server = null;
        page.findViewById(R.id.linear_personal_update_old).performClick();
        // The old row shows the failure text, and the update row stays hidden.
        assertTrue(AppRun.runUntil(() -> text(page, R.id.tv_personal_version_name_notification_old).equals("检查更新失败，请稍后重试")));
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_update_pro).getVisibility());
    }
}
