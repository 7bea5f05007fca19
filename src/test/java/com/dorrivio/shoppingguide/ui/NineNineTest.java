/*
 * Drives the app's 9.9 screens under Robolectric: the 9.9 tab inside IndexActivity and the
 * category page NineNieActivity, both against a GuideApiServer started before each test and
 * stopped after it. The helpers walk from an activity to its ViewPager, then to the page in view,
 * its RecyclerView and the titles of that list's RecGoodsListAdapter. Loads finish asynchronously,
 * so each wait goes through AppRun.runUntil, whose boolean result is asserted. Tests that stop the
 * server mid-way start a new one and store it in the same field, so the @After method stops
 * whichever server is current.
 */
package com.dorrivio.shoppingguide.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.adapter.RecGoodsListAdapter;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.NineNieActivity;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 9.9 tab of IndexActivity and the 9.9 category page NineNieActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NineNineTest {

    private GuideApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the ApiClient setting after the server goes, so no test starts with a value left
        // behind by the one before.
        System.clearProperty(ApiClient.API_SETTING);
    }

    @Test
    public void theTabsListTheirGoodsUnderTheBoundInOrderAndByPage() {
        ViewPager pager = openNineNineTab();
        RecyclerView list = currentList(pager);
        // The first page holds 10 goods, so reaching 10 means the first answer has been shown in
        // the list.
        assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // 9.9包邮: 11 of the data's goods cost 9.9 or less and ship free; the first page holds 10
        assertEquals("百褶半身裙", titles(list).get(0));
        // The total label reads 11 while only 10 goods are loaded, so it comes from the answer's
        // total, not from the adapter's size.
        assertEquals("11", IndexNineNineFragment.getTotalNumText().getText().toString());

        // by price: the cheapest first
        ((ViewGroup) visiblePage(pager).findViewById(R.id.order_view_nine_nine_list)).getChildAt(3).performClick();
        // Index 3 is the fourth child of the order view; the click starts a new load, and the wait
        // ends once the cheapest good leads the list.
        assertTrue(AppRun.runUntil(() -> "圆领毛衣".equals(titles(list).get(0))));

        // the end of the list asks the next page, which is the last
        list.scrollToPosition(9);
        // Index 9 is the last of the 10 loaded goods, so showing it triggers the next page, which
        // adds exactly one good.
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 11));
        list.scrollToPosition(10);
        // Scrolling to the new end must not add anything, because the second page was the last;
        // settling first lets any such load finish before the count is checked.
        AppRun.settle();
        assertEquals(11, list.getAdapter().getItemCount());
        RecGoodsListAdapter adapter = (RecGoodsListAdapter) list.getAdapter();
        // Compares each neighbouring pair, from (0,1) to (9,10), so the order holds across both
        // pages and not just within the first.
        for (int i = 1; i < 11; i++) {
            assertTrue(adapter.getItem(i - 1).getPrice() <= adapter.getItem(i).getPrice());
        }
        // A delta of 0 demands exactly 7.9 for the good that arrived with the second page.
        assertEquals(7.9, adapter.getItem(10).getPrice(), 0);
        assertEquals("保温杯", adapter.getItem(10).getTitle());

        // 天猫9.9: the one tmall good under the bound
        pager.setCurrentItem(1);
        // Looked up again after the page switch, because currentList returns the list of whichever
        // page is now visible.
        RecyclerView tmall = currentList(pager);
        assertTrue(AppRun.runUntil(() -> tmall.getAdapter() != null && tmall.getAdapter().getItemCount() == 1));
        assertEquals("羊毛大衣", titles(tmall).get(0));
    }

    @Test
    public void theFloatButtonShowsPastTheFirstRowsAndBringsTheListToItsTop() {
        ViewPager pager = openNineNineTab();
        RecyclerView list = currentList(pager);
        assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        View button = IndexNineNineFragment.getRelativeFloatBtn();
        assertEquals(View.GONE, button.getVisibility());
        // Scrolling to index 6 shows the button at once, with no wait, so the scroll listener acts
        // during the synchronous scroll.
        list.scrollToPosition(6);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The current-count label reads 10 here, the same as the number of goods loaded.
        assertEquals("10", IndexNineNineFragment.getCurrentNumText().getText().toString());
        button.performClick();
        // The click must bring the list back to position 0 and hide the button again.
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloadLoads() throws Exception {
        // The server is stopped before the activity opens, so the very first request of the tab
        // fails.
        server.stop();
        ViewPager pager = openNineNineTab();
        View page = visiblePage(pager);
        View error = page.findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE));
        RecyclerView list = currentList(pager);
        // The adapter exists even after a failed load; it is just empty.
        assertEquals(0, list.getAdapter().getItemCount());

        // A new server goes into the field so that the @After method stops this one.
        server = AppRun.startServer();
        page.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theCategoryPageListsTheCategoryInBothPageKinds() {
        // Category "1" with its title; openNineNie also checks that this title is shown.
        ViewPager pager = openNineNie("1", "女装");
        RecyclerView ordered = currentList(pager);
        assertTrue(AppRun.runUntil(() -> ordered.getAdapter() != null && ordered.getAdapter().getItemCount() == 1));
        assertEquals("百褶半身裙", titles(ordered).get(0));
        // Only the first page kind carries the order view; its presence tells the two kinds apart.
        assertTrue(visiblePage(pager).findViewById(R.id.order_view_nine_nine_list) != null);

        pager.setCurrentItem(1);
        RecyclerView plain = currentList(pager);
        assertTrue(AppRun.runUntil(() -> plain.getAdapter() != null && plain.getAdapter().getItemCount() == 1));
        assertEquals("羊毛大衣", titles(plain).get(0));
        // Both pages have goods, so the activity's shared empty layout stays hidden.
        assertEquals(View.GONE, NineNieActivity.getEmptyBaseLayout().getVisibility());
    }

    @Test
    public void aTabWithNoGoodsShowsTheEmptyState() throws Exception {
        ViewPager pager = openNineNie("2", "男装");
        RecyclerView ordered = currentList(pager);
        // Category "2" has three goods on its first page kind.
        assertTrue(AppRun.runUntil(() -> ordered.getAdapter() != null && ordered.getAdapter().getItemCount() == 3));
        View empty = NineNieActivity.getEmptyBaseLayout();
        assertEquals(View.GONE, empty.getVisibility());

        // 男装 has no tmall goods under 9.9
        pager.setCurrentItem(1);
        // The empty layout belongs to the activity, not to one page, so it shows or hides as the
        // page in view changes.
        assertTrue(AppRun.runUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(AppRun.visibleTexts(empty).contains("暂无相关商品"));

        pager.setCurrentItem(0);
        // Switching back hides the empty layout synchronously, with no wait.
        assertEquals(View.GONE, empty.getVisibility());

        // a failed reload of the empty tab shows its error panel, not the empty view
        pager.setCurrentItem(1);
        server.stop();
        // With the server down, the empty panel's click starts a reload that must fail.
        NineNieActivity.getEmptyActionPanel().performClick();
        View error = visiblePage(pager).findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE));
        // The failure shows the page's error panel and leaves the shared empty layout hidden.
        assertEquals(View.GONE, empty.getVisibility());
        server = AppRun.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // After a successful reload the page is empty again, so the empty layout returns and the
        // error panel goes.
        assertTrue(AppRun.runUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * Builds IndexActivity and selects every tab whose text is "9.9"; the loop does not break, so
     * the last match wins. It then returns the pager of the first IndexNineNineFragment found, or
     * throws AssertionError if there is none.
     */
    private static ViewPager openNineNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("9.9".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                activity.selectTab(i);
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNineFragment) {
                return (ViewPager) fragment.getView().findViewById(R.id.viewpager);
            }
        }
        throw new AssertionError("no 9.9 tab");
    }

    /**
     * Opens NineNieActivity with the category id and title in the "intent_cid" and "intent_title"
     * extras, and asserts that the title bar shows that title before returning the pager.
     */
    private static ViewPager openNineNie(String cid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra("intent_cid", cid).putExtra("intent_title", title);
        Activity activity = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /**
     * Returns the first child of the pager whose visibility is VISIBLE, and throws if no child is.
     */
    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static RecyclerView currentList(ViewPager pager) {
        // The goods list of a page has the id swipe_target.
        return (RecyclerView) visiblePage(pager).findViewById(R.id.swipe_target);
    }

    /**
     * Collects every title the adapter holds, loaded pages included, not only the rows on screen;
     * the cast assumes the list uses RecGoodsListAdapter.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((RecGoodsListAdapter) list.getAdapter()).getItem(i).getTitle());
        }
        return titles;
    }
}
