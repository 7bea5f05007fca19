/*
 * Robolectric tests for HalfFareNewActivity, run against a local GuideApiServer and opened with a
 * title extra. They check the round tabs and pager pages, the float button's goods count, the
 * error panel and its reload, and the static float-button views that a destroyed activity
 * releases. Setup works out the current round's index from the hour and waits until that page
 * shows its first goods, so every test begins with data loaded. Teardown stops the server and
 * clears ApiClient.API_SETTING, so neither carries into the next test.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    // the data's half-fare rounds and the first goods of each
    private static final List<String> ROUNDS = Arrays.asList("00:00", "09:00", "14:00", "20:00");
    private static final List<String> FIRST_GOODS = Arrays.asList("补水面膜", "手撕面包", "收纳箱", "数据线");

    private GuideApiServer server;
    private ActivityController<HalfFareNewActivity> controller;
    private HalfFareNewActivity activity;
    /**
     * Starts at -1 so that counting the rounds whose hour has passed gives a zero-based index. At
     * 15:xx the rounds 00, 09 and 14 pass, giving 2. The 00:00 round always passes, so the result
     * is never below 0.
     */
    private int current = -1;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        for (String round : ROUNDS) {
            // Only the two-digit hour is compared, so at exactly 14:00 the 14:00 round already
            // counts as current.
            if (Integer.parseInt(round.substring(0, 2)) <= LocalTime.now().getHour()) {
                current++;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class).putExtra("intent_title", "每日半价");
        controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup();
        activity = controller.get();
        // Blocks until the current round's page lists its first goods; every test relies on this
        // loaded start.
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(current))));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    /**
     * Takes the first pager child whose visibility is VISIBLE as the page in view, and returns
     * null when no child is visible.
     */
    private View currentPage() {
        ViewGroup pager = activity.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private boolean pageShows(String text) {
        // Is false rather than throwing while no page is visible yet, so it can be polled by
        // runUntil.
        return currentPage() != null && AppRun.visibleTexts(currentPage()).contains(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoundsAreTabsOverTheirGoodsWithTheCurrentOneSelected() {
        assertEquals("每日半价", text(R.id.tv_title));
        assertEquals(ROUNDS, AppRun.visibleTexts(activity.findViewById(R.id.custom_smart_text_tab_half_fare)));
        assertEquals(current, activity.getViewPager().getCurrentItem());

        // the 14:00 round has 12 goods, a page of 10 first; the float button counts them
        final int other = current == 2 ? 1 : 2;
        ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildAt(other).performClick();
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(other))));
        // Index 2 is the 14:00 round, whose total of 12 the float button must show once its first
        // page has loaded.
        activity.getViewPager().setCurrentItem(2);
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(2)) && "12".equals(text(R.id.tv_float_btn_num_total))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void aRoundsGoodsFailingToLoadShowTheErrorPanelAndReload() throws Exception {
        // The server goes down before the switch, so loading the other round's goods fails and its
        // page shows the error panel.
        server.stop();
        final int other = current == 2 ? 1 : 2;
        activity.getViewPager().setCurrentItem(other);
        assertTrue(AppRun.runUntil(() -> currentPage().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE));

        // The server must be back up before the click, or the reload fails again.
        server = AppRun.startServer();
        currentPage().findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> pageShows(FIRST_GOODS.get(other))));
        assertEquals(View.GONE, currentPage().findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void aFinishedPageLetsGoOfItsFloatButtonButNotOfANewerPagesOne() {
        // The second activity is built while the first is still alive, so both have set the static
        // float-button views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class).putExtra("intent_title", "每日半价");
        ActivityController<HalfFareNewActivity> newer = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup();
        controller.pause().stop().destroy();
        // Destroying the older activity leaves the statics pointing at the newer activity's views.
        assertEquals(newer.get().findViewById(R.id.relative_float_btn), HalfFareNewActivity.getFloatButtonLayout());

        newer.pause().stop().destroy();
        // Once the last activity is destroyed, all five static getters return null.
        assertNull(HalfFareNewActivity.getFloatButtonLayout());
        assertNull(HalfFareNewActivity.getFloatNumLayout());
        assertNull(HalfFareNewActivity.getCurrentNumText());
        assertNull(HalfFareNewActivity.getTotalNumText());
        assertNull(HalfFareNewActivity.getToTopLayout());
    }
}
