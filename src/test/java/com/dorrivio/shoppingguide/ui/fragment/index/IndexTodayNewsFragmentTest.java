/*
 * Exercises the home tab of IndexActivity, whose IndexTodayNewsFragment keeps its pager in a
 * static field that the helpers read directly. page finds the visible pager child, goods reads the
 * adapter of that page's list, and shows checks the item count and first title, which runUntil
 * polls until the server's answers arrive. Four tests call start, which starts the server before
 * building the activity; the other two build it themselves. stopServer stops whichever server the
 * test left in the field.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.adapter.RecGoodsListAdapter;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.storage.prefs.TodayCidPrefs;
import com.dorrivio.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;

import guideapi.GuideApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The home tab of IndexActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private GuideApiServer server;
    private IndexActivity activity;

    /**
     * The server must run before the activity is built, because the tests wait for the home's
     * first answers right after setup.
     */
    private void start(Intent intent) throws Exception {
        server = AppRun.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        // There is no null check because every test leaves a server in the field; the error test
        // leaves its second, running one.
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    private View page() {
        // The pager is read through the static field rather than the activity, so it reflects
        // whichever home set it last.
        ViewGroup pager = IndexTodayNewsFragment.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first visible child is taken as the shown page; null means the pager has none
            // yet.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private RecGoodsListAdapter goods() {
        // This is null while the page or its list is not there yet, so runUntil can keep polling
        // instead of failing.
        RecyclerView list = page() == null ? null : (RecyclerView) page().findViewById(R.id.swipe_target);
        return list == null ? null : (RecGoodsListAdapter) list.getAdapter();
    }

    private boolean shows(int count, String first) {
        RecGoodsListAdapter goods = goods();
        // A null first checks only the count.
        return goods != null && goods.getItemCount() == count && (first == null || first.equals(goods.getItem(0).getTitle()));
    }

    private ViewGroup tabs() {
        // The tab bar's first child holds the tab views, so its child count is the number of tabs.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    @Test
    public void homeShowsHotWordTabsNewArrivalsAndEachCategory() throws Exception {
        start(new Intent());
        // The first page has ten goods, and there are seven tabs: 今日上新 plus six categories.
        assertTrue(AppRun.runUntil(() -> shows(10, "羊毛大衣") && tabs().getChildCount() == 7));
        assertEquals("大家都在搜：蓝牙耳机", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        assertEquals(Arrays.asList("今日上新", "女装", "男装", "美食", "美妆", "居家", "数码"), AppRun.visibleTexts(tabs()));
        assertEquals(Arrays.asList("9.9包邮", "咚咚抢", "每日半价", "品牌特卖"),
                AppRun.visibleTexts(page().findViewById(R.id.grid_news_arrival_navigation)));

        // Tab 3 is 美食 in the order asserted above; its page holds six goods.
        tabs().getChildAt(3).performClick();
        assertTrue(AppRun.runUntil(() -> shows(6, "坚果礼盒")));
        ((ViewGroup) page().findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // The fourth entry of the category row on that page loads another list of six.
        assertTrue(AppRun.runUntil(() -> shows(6, "红枣枸杞")));

        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // The pop-up grid holds seven entries, as many as there are tabs.
        assertEquals(7, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertTrue(AppRun.runUntil(() -> shows(6, "纯棉衬衫")));

        activity.findViewById(R.id.drag_float_view_index_ad).performClick();
        assertTrue(AppRun.runUntil(() -> shows(6, "补水面膜")));
        // The floating ad moves the pager to item 4, which is 美妆 in the tab order.
        assertEquals(4, IndexTodayNewsFragment.viewPager.getCurrentItem());

        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent search = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void scrollingToTheEndPagesUntilTheTotalAndPullToRefreshStartsAgain() throws Exception {
        start(new Intent());
        assertTrue(AppRun.runUntil(() -> shows(10, null)));
        RecyclerView list = (RecyclerView) page().findViewById(R.id.swipe_target);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        assertEquals(View.GONE, floatButton.getVisibility());
        // Each scroll to the last item loads one more page of ten, capped by the total of 36. The
        // counts go 20, 30, then min(40, 36) = 36.
        for (int count = 20; count <= 40; count += 10) {
            list.scrollToPosition(goods().getItemCount() - 1);
            int expected = Math.min(count, 36);
            assertTrue(AppRun.runUntil(() -> shows(expected, null)));
        }
        // After all pending work finishes, the list must still hold exactly 36, so nothing loads
        // past the total.
        AppRun.settle();
        assertEquals(36, goods().getItemCount());
        assertEquals("36", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // The float button is hidden on the first page and appears once the list has been
        // scrolled, showing the loaded total.
        assertEquals(View.VISIBLE, floatButton.getVisibility());

        // Clicking the button hides it again. Pull to refresh then reloads the first ten, so
        // paging starts over.
        floatButton.performClick();
        assertEquals(View.GONE, floatButton.getVisibility());
        ((SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertTrue(AppRun.runUntil(() -> shows(10, "羊毛大衣")));
    }

    @Test
    public void withTheServerStoppedTheErrorPanelShowsAndReloadLoadsTheHome() throws Exception {
        server = AppRun.startServer();
        // The server is stopped right away, so the activity's requests fail and the error panel
        // must appear.
        server.stop();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> page() != null
                && page().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE));
        // Without an answer, the search bar keeps the hint string instead of a hot word.
        assertEquals(activity.getString(R.string.today_search_hint),
                ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());

        server = AppRun.startServer();
        // Reload must both load the ten goods and hide the panel. The hot word arrives separately,
        // so it is waited for on its own.
        page().findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> shows(10, "羊毛大衣")
                && page().findViewById(R.id.linear_error_reload).getVisibility() == View.GONE));
        assertTrue(AppRun.runUntil(() -> "大家都在搜：蓝牙耳机".equals(
                ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString())));
    }

    @Test
    public void aPushOpensTheCategoryThatTodayCidPrefsHolds() throws Exception {
        // The cid is stored before the activity is built, so the push intent finds cid 5 and the
        // pager opens item 5.
        TodayCidPrefs.setCid(RuntimeEnvironment.getApplication(), "5");
        start(new Intent().putExtra("intent_push", true));
        assertTrue(AppRun.runUntil(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 5 && shows(6, "收纳箱")));
    }

    @Test
    public void backClosesTheCategoryPopUpFirstAndThenFinishes() throws Exception {
        start(new Intent());
        // Waits until the seven tabs exist before the pop-up is opened.
        assertTrue(AppRun.runUntil(() -> tabs().getChildCount() == 7));
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The first back press only closes the pop-up, and the activity keeps running.
        pressBack();
        assertTrue(AppRun.runUntil(() -> pop.getVisibility() == View.GONE));
        assertFalse(activity.isFinishing());
        pressBack();
        // With the pop-up closed, the second back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Two homes share the fragment's static fields. Destroying the older one must leave the newer
     * one's pager in place, and only destroying the newer one clears them.
     */
    @Test
    public void aClosedHomeLetsGoOfItsViewsAndItsLateAnswersButNotOfANewerHomes() throws Exception {
        server = AppRun.startServer();
        ActivityController<IndexActivity> older = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = older.get();
        assertTrue(AppRun.runUntil(() -> shows(10, null) && tabs().getChildCount() == 7));
        synchronized (server) { // the server answers nothing while this holds it
            ActivityController<IndexActivity> newer = Robolectric.buildActivity(IndexActivity.class).setup();
            View pager = IndexTodayNewsFragment.viewPager;
            // The older home is destroyed first, and the static pager must still be the newer
            // one's.
            older.pause().stop().destroy();
            assertSame(pager, IndexTodayNewsFragment.viewPager);
            newer.pause().stop().destroy();
            // With both homes destroyed, the static views are released.
            assertNull(IndexTodayNewsFragment.viewPager);
            assertNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        }
        // an answer's failure on the main thread would end the app: here it is kept
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // Catches any failure raised while the queued answers run; the previous handler is
        // restored right after settle.
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        AppRun.settle(); // the closed home's answers come now
        main.setUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }

    private void pressBack() {
        // Sends a full press, down then up, as a real back key does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
