/*
 * Drives DiscountActivity and SnapUpNewActivity under Robolectric against a GuideApiServer, and
 * checks BaseFragment's lazy loading on a plain ViewPager. A page is found through the tag that
 * FragmentPagerAdapter gives it, "android:switcher:" plus the pager id and the position, so the
 * helpers return null or an empty list for a page that has no fragment or no views yet. Tabs are
 * selected by clicking children of the custom tab strip. Further tests cover the activity-wide
 * empty layout, the error panels at activity and page level, and the static view getters after
 * activities are destroyed. One test checks that a late answer for a page no longer in view
 * changes nothing.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.adapter.RecGoodsListAdapter;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The discount and snap-up pages against the stand-in server: category tabs, each category's goods
 * page by page, the activity's empty state for a category without goods, the error panels and reload.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountSnapUpTest {

    /**
     * The tab titles that both activities are expected to show, in order.
     */
    private static final List<String> CATEGORIES = Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码");

    private GuideApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    @Test
    public void discountShowsTheCategoryTabsAndPagesTheDiscountedGoods() {
        Activity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        // Page 0's first answer holds 4 goods; the wait also confirms that the fragment and its
        // views exist.
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 4));
        assertEquals(CATEGORIES, tabTitles(activity));
        assertEquals(Arrays.asList("雪纺连衣裙", "针织开衫", "高腰牛仔裤", "百褶半身裙"), titles(activity, 0));
        // The total reads 6, more than the 4 goods loaded, so it reflects all the category's
        // goods.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        scrollToEnd(activity, 0);
        // Scrolling to the last loaded good fetches the remaining 2, at positions 4 and 5.
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 6));
        assertEquals(Arrays.asList("羊毛大衣", "印花T恤"), titles(activity, 0).subList(4, 6));

        // 美食: 麻辣牛肉干 has neither a coupon nor a price under the original
        selectTab(activity, 2);
        assertTrue(AppRun.runUntil(() -> titles(activity, 2).size() == 4));
        scrollToEnd(activity, 2);
        // 美食 loads 4 and then 1 more, so 5 goods pass the discount filter across both pages.
        assertTrue(AppRun.runUntil(() -> titles(activity, 2).size() == 5));
        assertTrue(!titles(activity, 2).contains("麻辣牛肉干"));
    }

    @Test
    public void snapUpListsTheRushGoodsInStockAndShowsTheEmptyStateForACategoryWithout() {
        Activity activity = Robolectric.buildActivity(SnapUpNewActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 4));
        assertEquals(CATEGORIES, tabTitles(activity));
        // the rush's order; 雪纺连衣裙 is sold out
        assertEquals(Arrays.asList("针织开衫", "羊毛大衣", "印花T恤", "高腰牛仔裤"), titles(activity, 0));
        scrollToEnd(activity, 0);
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 5));
        // The second page brings one good, which lands at index 4.
        assertEquals("百褶半身裙", titles(activity, 0).get(4));

        // One empty layout for the whole activity, shared by every tab.
        View empty = activity.findViewById(R.id.relative_category_empty);
        assertEquals(View.GONE, empty.getVisibility());
        // 数码 has no goods in the rush; 居家 has one
        selectTab(activity, 5);
        // 数码's load returns nothing, so the shared empty layout appears with the snap-up empty
        // text.
        assertTrue(AppRun.runUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(AppRun.visibleTexts(empty).contains("这个分类暂无抢购商品"));
        selectTab(activity, 4);
        // 居家's single good loads, and the empty layout hides again.
        assertTrue(AppRun.runUntil(() -> titles(activity, 4).size() == 1));
        assertEquals(View.GONE, empty.getVisibility());
        // the pages already loaded show their own state again
        selectTab(activity, 5);
        // No wait is needed here: the already loaded pages set the empty layout's state as soon as
        // they come back into view.
        assertEquals(View.VISIBLE, empty.getVisibility());
        selectTab(activity, 4);
        assertEquals(View.GONE, empty.getVisibility());
        // 美食's only rush goods is sold out
        selectTab(activity, 2);
        assertTrue(AppRun.runUntil(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void errorPanelsShowWhileTheServerIsDownAndReloadLoads() throws Exception {
        // The server is down before the activity is built, so the first category load fails.
        server.stop();
        Activity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        // The first error panel found in the activity, which is page 0's here.
        View error = activity.findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> error.getVisibility() == View.VISIBLE));
        server = AppRun.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 4));
        // The reload shows the goods and hides the panel it was shown from.
        assertEquals(View.GONE, error.getVisibility());

        server.stop();
        selectTab(activity, 3);
        // Looked up inside page 3 itself, because each page has its own error panel.
        View pageError = page(activity, 3).findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> pageError.getVisibility() == View.VISIBLE));
        assertTrue(titles(activity, 3).isEmpty());
        server = AppRun.startServer();
        pageError.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppRun.runUntil(() -> titles(activity, 3).size() == 4));
        assertEquals(View.GONE, pageError.getVisibility());
        // The first good of 美妆 proves that the reloaded page holds that category's goods.
        assertEquals("补水面膜", titles(activity, 3).get(0));
    }

    @Test
    public void aDiscountPageShownAgainAfterItsViewsWereDroppedLoadsInItsNewViews() throws Exception {
        Activity activity = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> titles(activity, 0).size() == 4));
        server.stop();
        selectTab(activity, 3);
        // The failed load of page 3 shows that page's own error panel.
        assertTrue(AppRun.runUntil(() -> page(activity, 3).findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE));
        selectTab(activity, 0);  // 美妆's page is dropped with its views
        server = AppRun.startServer();
        selectTab(activity, 3);
        // Coming back rebuilds the page's views, and the new load must fill those new views, with
        // the empty layout left hidden.
        assertTrue(AppRun.runUntil(() -> titles(activity, 3).size() == 4));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_category_empty).getVisibility());
    }

    /** A page whose lazyLoad shows each load in its view, as BaseFragment lets it. */
    public static class LoadCountingPage extends BaseFragment {
        /**
         * Counts the calls to lazyLoad on this instance.
         */
        int loads;

        @Override
        protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Sets BaseFragment's rootView to a bare TextView, so that lazyLoad can cast getView
            // to TextView.
            rootView = new TextView(inflater.getContext());
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void lazyLoad() {
            ((TextView) getView()).setText("load " + ++loads);
        }
    }

    @Test
    public void aPageShownAgainBeforeItsViewsAreMadeAgainLoadsOnceInThem() {
        // A plain Activity with a bare ViewPager, so that only BaseFragment's behaviour is tested,
        // without the app's pages.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        final List<LoadCountingPage> pages = Arrays.asList(new LoadCountingPage(), new LoadCountingPage(), new LoadCountingPage());
        // getItem always hands back the same three instances, so the counter survives when a
        // page's views are dropped and made again.
        pager.setAdapter(new FragmentPagerAdapter(activity.getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        pager.setCurrentItem(2);
        pager.setCurrentItem(0); // the third page is dropped with its views
        pager.setCurrentItem(2);
        // Two loads: one for the first show and one for the return. A third would mean the page
        // loaded twice in its new views.
        assertEquals(2, pages.get(2).loads);
        assertEquals("load 2", ((TextView) pages.get(2).getView()).getText().toString());
    }

    @Test
    public void closedDiscountAndSnapUpPagesLetGoOfTheirViewsButNotOfANewerOnes() {
        ActivityController<DiscountActivity> older = Robolectric.buildActivity(DiscountActivity.class).setup();
        ActivityController<DiscountActivity> newer = Robolectric.buildActivity(DiscountActivity.class).setup();
        // Both activities must finish their first load before either is destroyed.
        assertTrue(AppRun.runUntil(() -> titles(older.get(), 0).size() == 4 && titles(newer.get(), 0).size() == 4));
        older.pause().stop().destroy();
        // Destroying the older activity must leave the static getter pointing at the newer one's
        // view.
        assertSame(newer.get().findViewById(R.id.relative_category_empty), DiscountActivity.getEmptyBaseLayout());
        newer.pause().stop().destroy();
        // Only once the newer activity is destroyed do the static getters return null.
        assertNull(DiscountActivity.getEmptyBaseLayout());
        assertNull(DiscountActivity.getTotalNumText());
        ActivityController<SnapUpNewActivity> snapUp = Robolectric.buildActivity(SnapUpNewActivity.class).setup();
        assertTrue(AppRun.runUntil(() -> titles(snapUp.get(), 0).size() == 4));
        snapUp.pause().stop().destroy();
        // The snap-up activity clears its static empty panel on destroy in the same way.
        assertNull(SnapUpNewActivity.getEmptyPanel());
    }

    @Test
    public void aLateEmptyAnswerOfAPageLeftLeavesThePageInViewAsItWas() {
        Activity activity = Robolectric.buildActivity(SnapUpNewActivity.class).setup().get();
        selectTab(activity, 4);
        // 居家 holds one rush good.
        assertTrue(AppRun.runUntil(() -> titles(activity, 4).size() == 1));
        // 数码 (no goods in the rush) is asked, and 居家 is back in view before the answer comes
        selectTab(activity, 5);
        // The switch back happens before 数码's answer arrives.
        selectTab(activity, 4);
        // Page 5's loading view hiding marks that its late answer has been handled.
        assertTrue(AppRun.runUntil(() -> page(activity, 5).findViewById(R.id.linear_loading).getVisibility() == View.GONE));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_category_empty).getVisibility());
        // The empty layout stays hidden and the total still shows 居家's count of 1, so the late
        // empty answer changed neither.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    /**
     * Looks a page's fragment up in the framework FragmentManager by FragmentPagerAdapter's tag,
     * and returns null when the fragment is missing; its getView may also be null.
     */
    private static View page(Activity activity, int position) {
        android.app.Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Returns an empty list when the page or its adapter does not exist yet, so the waits can poll
     * before a page has been made.
     */
    private static List<String> titles(Activity activity, int position) {
        List<String> titles = new ArrayList<>();
        View page = page(activity, position);
        RecGoodsListAdapter adapter = page == null ? null
                : (RecGoodsListAdapter) ((BetterRecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    private static List<String> tabTitles(Activity activity) {
        // The tab titles are the visible texts of the tab strip, in view order.
        return AppRun.visibleTexts(activity.findViewById(R.id.custom_tab_category));
    }

    /**
     * The strip's first child holds one view per tab, so the child at a position is that
     * position's tab.
     */
    private static void selectTab(Activity activity, int position) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_tab_category)).getChildAt(0)).getChildAt(position).performClick();
    }

    private static void scrollToEnd(Activity activity, int position) {
        // Scrolls to the last loaded index, which asks for the next page; it fails if the page has
        // no views.
        BetterRecyclerView list = (BetterRecyclerView) page(activity, position).findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }
}
