/*
 * Robolectric tests for the 咚咚抢 tab of IndexActivity and for RushBuyGoodsListActivity, run against
 * a local GuideApiServer. They check the round tabs and the preselected current round, each
 * round's goods, and the empty panel of a round with no goods. They also cover reloading after the
 * server's rounds change, the activity type written to RushHourPrefs, the error panel for a
 * stopped server or a failing status, and the static views cleared on destroy. Some tests reach
 * into the server by reflection to edit its JSON data or swap a route. Teardown stops the server
 * and clears ApiClient.API_SETTING.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.cache.prefs.RushHourPrefs;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.RushBuyGoodsListActivity;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {

    // the data's rounds and the first goods of each (the 22:00 round has none)
    private static final List<String> ROUNDS = Arrays.asList("00:00", "08:00", "10:00", "12:00", "15:00", "20:00", "22:00");
    /**
     * The entries run parallel to ROUNDS by index; null marks the 22:00 round, which has no goods
     * to wait for.
     */
    private static final List<String> FIRST_GOODS = Arrays.asList("百褶半身裙", "坚果礼盒", "针织开衫", "黑糖饼干", "口红套装", "抽纸12包", null);

    private GuideApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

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
     * Selects every IndexActivity tab titled 咚咚抢; if none matches, no tab is selected.
     */
    private void openDdqTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("咚咚抢".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                activity.selectTab(i);
            }
        }
    }

    /**
     * Returns the first VISIBLE child of the fragment's static pager as the page in view, or null
     * when none is visible.
     */
    private View currentPage() {
        ViewGroup pager = IndexDdqFragment.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private boolean pageShows(String text) {
        return currentPage() != null && AppRun.visibleTexts(currentPage()).contains(text);
    }

    /**
     * Yields an empty list while the tab layout is not yet in the fragment's view, so size checks
     * can be polled before the tabs exist.
     */
    private List<String> tabTitles() {
        View tabLayout = AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.custom_smart_text_tab_rush_hour);
        return tabLayout == null ? Arrays.<String>asList() : AppRun.visibleTexts(tabLayout);
    }

    @Test
    public void theTabShowsTheRoundsWithTheCurrentOneSelectedAndEachRoundsGoods() {
        // Counts the rounds whose hour has passed, less one, to get the current index; at 13:xx
        // the rounds 00, 08, 10 and 12 pass, giving 3.
        int current = -1;
        for (String round : ROUNDS) {
            if (Integer.parseInt(round.substring(0, 2)) <= LocalTime.now().getHour()) {
                current++;
            }
        }
        final int currentRound = current;
        openDdqTab();
        // Round 6 has no goods to wait for, so the condition holds at once in that case.
        assertTrue(AppRun.runUntil(() -> currentRound == 6 || pageShows(FIRST_GOODS.get(currentRound))));
        assertEquals(ROUNDS, tabTitles());
        assertEquals(currentRound, IndexDdqFragment.getViewPager().getCurrentItem());

        // Picks round 2 unless it is current, then round 1, so the pager always moves.
        final int other = currentRound == 2 ? 1 : 2;
        IndexDdqFragment.getViewPager().setCurrentItem(other);
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(other))));
        assertEquals(other, IndexDdqFragment.getViewPager().getCurrentItem());

        IndexDdqFragment.getViewPager().setCurrentItem(6);
        // The goods-less round shows the empty panel, not the error panel.
        assertTrue(AppRun.runUntil(() -> currentPage().findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, currentPage().findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void afterTheServersRoundsChangeEachTabShowsItsOwnRoundsGoods() throws Exception {
        openDdqTab();
        assertTrue(AppRun.runUntil(() -> tabTitles().size() == ROUNDS.size()));
        // Lets the first load finish fully before the server's data is edited, so the edit only
        // affects later requests.
        AppRun.settle();
        // the server's rounds change: a 02:00 round (its goods 鼠标垫) after the first, the later rounds a tab on
        Field data = GuideApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        // The server's parsed data is edited in place, so later answers include the change.
        JsonArray rounds = ((JsonObject) data.get(server)).getAsJsonArray("rush_rounds");
        JsonArray later = new JsonArray();
        // Each remove(1) shifts the next round into index 1, so every round after the first moves
        // to later in its order.
        while (rounds.size() > 1) {
            later.add(rounds.remove(1));
        }
        // The new 02:00 round goes in at index 1, and each old round at index i ≥ 1 moves to i +
        // 1.
        rounds.add(new Gson().fromJson("{\"hour\": 2, \"goods\": [\"1035\"]}", JsonObject.class));
        rounds.addAll(later);

        // picking another tab reloads the rounds
        IndexDdqFragment.getViewPager().setCurrentItem(IndexDdqFragment.getViewPager().getCurrentItem() == 0 ? 1 : 0);
        assertTrue(AppRun.runUntil(() -> tabTitles().size() == ROUNDS.size() + 1));
        assertEquals("02:00", tabTitles().get(1));
        IndexDdqFragment.getViewPager().setCurrentItem(1);
        assertTrue(AppRun.runUntil(() -> pageShows("鼠标垫")));
        IndexDdqFragment.getViewPager().setCurrentItem(4);
        // The old 12:00 round, index 3, is now at tab 4, so it must show FIRST_GOODS.get(3).
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(3))));
    }

    @Test
    public void theRoundsActivityTypeReplacesTheKeptOneAndPicksTheTabLayout() {
        // Stores type 1 beforehand, so reading 0 afterwards shows the loaded rounds overwrote it.
        RushHourPrefs.setActivityType(RuntimeEnvironment.getApplication(), 1);
        openDdqTab();
        assertTrue(AppRun.runUntil(() -> tabTitles().size() == ROUNDS.size()));
        // the data's activity type is 0: the usual tab colour and a tab row as wide as its tabs
        assertEquals(0, RushHourPrefs.getActivityType(activity));
        View tabBac = AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.relative_tab_bac);
        assertEquals(activity.getResources().getColor(R.color.color_rush_hour_tab_bac), ((ColorDrawable) tabBac.getBackground()).getColor());
        ViewGroup tabContainer = (ViewGroup) AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.tab);
        // Type 0 leaves a single CustomTabLayout in the container, with the container and the tab
        // row both sized WRAP_CONTENT.
        assertEquals(1, tabContainer.getChildCount());
        assertTrue(tabContainer.getChildAt(0) instanceof CustomTabLayout);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tabContainer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tabContainer.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void withTheServerStoppedTheRetryButtonShowsAndLoadsAgain() throws Exception {
        server.stop();
        openDdqTab();
        final View errorPanel = AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> errorPanel.getVisibility() == View.VISIBLE));
        // On failure, both the loading view and the tab background are hidden along with showing
        // the error panel.
        assertEquals(View.GONE, AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.linear_loading).getVisibility());
        assertEquals(View.GONE, AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.relative_tab_bac).getVisibility());

        server = AppRun.startServer();
        AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.btn_error_reload).performClick();
        // The reload counts as done only once all seven tabs exist and the page in view lists
        // goods.
        assertTrue(AppRun.runUntil(() -> tabTitles().size() == ROUNDS.size() && currentPage() != null
                && ((BetterRecyclerView) currentPage().findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0));
        assertEquals(View.GONE, errorPanel.getVisibility());
        assertEquals(View.VISIBLE, AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.relative_tab_bac).getVisibility());
    }

    @Test
    public void aFailingStatusForTheRoundsShowsTheRetryButtonAndTheDestroyedTabLetsGoOfItsViews() throws Exception {
        // ROUTES is a static map, so the swapped route would carry into every later test unless it
        // is put back.
        Field routesField = GuideApiServer.class.getDeclaredField("ROUTES");
        routesField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, GuideApiServer.Route> routes = (Map<String, GuideApiServer.Route>) routesField.get(null);
        GuideApiServer.Route rounds = routes.get("ddq/ddq-rounds");
        // The replacement answers only a status of 1, with no rounds, which the fragment must
        // treat as a failure.
        routes.put("ddq/ddq-rounds", (params, data) -> Collections.singletonMap("status", 1));
        try {
            openDdqTab();
            final View errorPanel = AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.linear_error_reload);
            assertTrue(AppRun.runUntil(() -> errorPanel.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.linear_loading).getVisibility());
        } finally {
            // Restored in finally, so that it comes back even if an assertion above fails; the
            // reload below then gets the real rounds.
            routes.put("ddq/ddq-rounds", rounds);
        }
        AppRun.fragmentView(activity, IndexDdqFragment.class).findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> tabTitles().size() == ROUNDS.size()));

        controller.pause().stop().destroy();
        // After the destroy, the pager, adapter, tab container and tab layout statics must all be
        // null.
        assertNull(IndexDdqFragment.getViewPager());
        assertNull(IndexDdqFragment.pagerAdapter);
        assertNull(IndexDdqFragment.tabContainer);
        assertNull(IndexDdqFragment.tabLayout);
    }

    @Test
    public void theRushBuyGoodsListPagesTheGoodsOfTheRoundItsHostPasses() {
        RoundTabItem round = new RoundTabItem();
        round.setTitle("10:00");
        // The round goes in as the intent_round extra. Only its title is set, and 10:00 picks that
        // round's goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RushBuyGoodsListActivity.class).putExtra("intent_round", round);
        ActivityController<RushBuyGoodsListActivity> hostController = Robolectric.buildActivity(RushBuyGoodsListActivity.class, intent).setup();
        RushBuyGoodsListActivity host = hostController.get();
        final BetterRecyclerView list = (BetterRecyclerView) host.findViewById(R.id.swipe_target);
        // The first page holds 10 goods, and 针织开衫 is the first of the 10:00 round.
        assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertTrue(AppRun.visibleTexts(list).contains("针织开衫"));

        // scrolled to the end of the first page, the second (the round's last two goods) follows
        list.scrollToPosition(9);
        // Reaching position 9, the last of the first page, loads the second page, which brings the
        // total to 12.
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 12));
        list.scrollToPosition(11);
        AppRun.settle();
        // Scrolling to the last item and settling leaves the count at 12, so no further page is
        // fetched.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppRun.visibleTexts(list).contains("红枣枸杞"));

        // made again from its saved state (a rotation), the page shows the one list it had
        host = hostController.recreate().get();
        // A recreate restores the fragment from saved state; a count of exactly one shows it was
        // not added a second time.
        assertEquals(1, host.getFragmentManager().getFragments().size());
    }
}
