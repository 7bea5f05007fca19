/*
 * Robolectric tests for the 限时抢 tab of IndexActivity, driven by a local GuideApiServer. The main
 * looper's clock is advanced by hand so the count-downs can be checked tick by tick. Setup also
 * sets the frame delay to zero. The tests cover the ongoing and coming pages, a tap opening a
 * goods link, pull-to-refresh, and the stopping of the count-downs and release of static views
 * when the activity is destroyed.
 */
package com.dorrivio.shoppingguide.ui.fragment.every;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.dorrivio.shoppingguide.model.EveryRushGoodsBean;
import com.dorrivio.shoppingguide.model.HalfFareDataBean;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 限时抢 tab against the stand-in server, whose data.json starts each rush some seconds from now. */
@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {

    private GuideApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // a frame does not move the clock on (each count-down tick asks for a layout, each layout for a frame)
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    /**
     * Builds IndexActivity and selects every tab titled 限时抢. If no tab carries that title, none is
     * selected.
     */
    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("限时抢".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                activity.selectTab(i);
            }
        }
    }

    // the pager's pages in their order: the ongoing rushes, then those to come
    private RecyclerView list(int page) {
        // Pages come from the static EveryRushFragment.viewPager. Page 0 keeps its list under
        // swipe_target, and every other page under recycler_every_rush_ready.
        return (RecyclerView) EveryRushFragment.viewPager.getChildAt(page)
                .findViewById(page == 0 ? R.id.swipe_target : R.id.recycler_every_rush_ready);
    }

    private List<String> shown(int page) {
        return AppRun.visibleTexts(list(page));
    }

    // the clock runs on by millis (the count-downs began with the answers, a few millis before)
    private static void pass(long millis) {
        // Moves the looper clock on by the given time and runs every task that falls due within
        // it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theOngoingRushesCountDownToTheirEnd() {
        openTab();
        // Waits for the two ongoing rushes; the ended one is not listed.
        assertTrue(AppRun.runUntil(() -> list(0).getAdapter().getItemCount() == 2));
        // 印花T恤 began 30 minutes ago for 2 hours, 休闲夹克 596 s ago for 10 minutes; 直筒西裤 is over
        pass(500);
        assertTrue(shown(0).containsAll(Arrays.asList("印花T恤", "01:29:59", "休闲夹克", "00:00:03")));
        assertFalse(shown(0).contains("直筒西裤"));
        // At 3.5 s 休闲夹克 reads 00:00:00, but it is not marked ended until the next tick.
        pass(3000);
        assertTrue(shown(0).containsAll(Arrays.asList("01:29:56", "00:00:00")));
        assertFalse(shown(0).contains("已结束"));
        // At 4.5 s 休闲夹克 shows 已结束, while 印花T恤 has counted down to 01:29:55.
        pass(1000);
        assertTrue(shown(0).containsAll(Arrays.asList("01:29:55", "已结束", "马上抢")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingTheTabStopsTheCountDownsAndLetsGoOfTheViews() throws Exception {
        openTab();
        assertTrue(AppRun.runUntil(() -> list(0).getAdapter().getItemCount() == 2
                && list(1).getAdapter() != null && list(1).getAdapter().getItemCount() == 2));
        pass(500);
        // Holds on to one ongoing bean and one coming bean before the destroy, so their counts can
        // still be read afterwards.
        EveryRushGoodsBean ongoing = ((RecHalfFareIngListAdapter1120) list(0).getAdapter()).getItem(0);
        // rushList is a static field of EveryRushListReadyFragment1120, read by reflection with a
        // null target; index 1 is the second coming rush.
        Field coming = EveryRushListReadyFragment1120.class.getDeclaredField("rushList");
        coming.setAccessible(true);
        HalfFareDataBean upcoming = ((List<HalfFareDataBean>) coming.get(null)).get(1);

        controller.pause().stop().destroy();
        // Counts are taken after the destroy; if they are unchanged three seconds later, both
        // count-downs have stopped.
        long ongoingCount = ongoing.getCountTime(), upcomingCount = upcoming.getCountTime();
        pass(3000);
        assertEquals(ongoingCount, ongoing.getCountTime());
        assertEquals(upcomingCount, upcoming.getCountTime());
        // The fragment's static view fields must be null after the destroy, so no view outlives
        // its activity.
        assertNull(EveryRushListReadyFragment1120.rootView);
        assertNull(EveryRushListReadyFragment1120.recyclerView);
        assertNull(EveryRushListReadyFragment1120.floatToTopLayout);
    }

    @Test
    public void aTapOpensTheGoodsLinkInTheWebPage() {
        openTab();
        assertTrue(AppRun.runUntil(() -> list(0).getAdapter().getItemCount() == 2));
        // The first child of the ongoing list is 印花T恤, the item whose id 1006 appears in the
        // expected link.
        list(0).getChildAt(0).performClick();
        assertTrue(AppRun.runUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // 印花T恤 (1006) is sold on taobao
        assertEquals("https://item.taobao.com/item.htm?id=1006", intent.getStringExtra(WebViewActivity.INTENT_URL));
    }

    @Test
    public void theComingRushesCountDownAndTheBegunOneIsRefreshed() {
        openTab();
        // The to-rush header switches the pager to page 1 and paints its title in the selected
        // colour.
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, EveryRushFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertTrue(AppRun.runUntil(() -> list(1).getAdapter() != null && list(1).getAdapter().getItemCount() == 2));
        // 高腰牛仔裤 begins in 5 s, 纯棉衬衫 in an hour
        pass(500);
        assertEquals(Arrays.asList("高腰牛仔裤", "00:00:04", "即将开抢", "纯棉衬衫", "00:59:59", "即将开抢"), rushTexts(1));
        // At 5.5 s 高腰牛仔裤 has begun, so it shows 00:00:00 with 马上抢. 纯棉衬衫 has 3594.5 s left, shown
        // as 00:59:54.
        pass(5000);
        assertEquals(Arrays.asList("高腰牛仔裤", "00:00:00", "马上抢", "纯棉衬衫", "00:59:54", "即将开抢"), rushTexts(1));
    }

    @Test
    public void pullToRefreshReloadsThePageInView() throws Exception {
        // With the server down the first load fails, so the ongoing list starts empty.
        server.stop();
        openTab();
        AppRun.settle();
        assertEquals(0, list(0).getAdapter().getItemCount());

        server = AppRun.startServer();
        // Refresh is enabled first, so that setRefreshing can start a reload of the page in view.
        EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
        EveryRushFragment.swipeToLoadLayout.setRefreshing(true);
        assertTrue(AppRun.runUntil(() -> shown(0).contains("印花T恤")));

        // the page to come is refreshed in its turn (the clock stands: the counts are the server's)
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        // No clock time passes between the load and the check, so the counts are the server's
        // whole values: 5 s and one hour.
        final List<String> fresh = Arrays.asList("高腰牛仔裤", "00:00:05", "即将开抢", "纯棉衬衫", "01:00:00", "即将开抢");
        // Checks that the texts do not match yet, so the wait below can only pass through the
        // refresh.
        assertFalse(fresh.equals(rushTexts(1)));
        EveryRushFragment.swipeToLoadLayout.setRefreshing(true);
        assertTrue(AppRun.runUntil(() -> fresh.equals(rushTexts(1))));
    }

    // each item's title, count-down and state
    private List<String> rushTexts(int page) {
        // Visible texts come in groups of seven per item; the first, sixth and seventh of each
        // group are kept. A trailing incomplete group is dropped by the i + 6 bound, so 14 texts
        // give two items and six entries.
        List<String> texts = new ArrayList<>();
        List<String> shown = shown(page);
        for (int i = 0; i + 6 < shown.size(); i += 7) {
            texts.addAll(Arrays.asList(shown.get(i), shown.get(i + 5), shown.get(i + 6)));
        }
        return texts;
    }
}
