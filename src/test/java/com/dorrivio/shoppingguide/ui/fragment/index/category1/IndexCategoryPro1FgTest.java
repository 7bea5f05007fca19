/*
 * Tests the super-category tab of IndexActivity, where IndexCategoryPro1Fg shows a strip of
 * level-1 tabs beside a VerticalViewPager whose pages list level-2 rows through
 * CategoryLevel2RvAdapter. openCategoryTab clears HotSearchCache, builds the activity, waits for
 * the home tab's hot words and switches the bottom bar to this tab. tabStrip, pager and level2List
 * then read the fragment's views, and assertPage checks the chosen page, its tab indicator, the
 * row view types and the visible texts together. In the row types used here, 4 is the category
 * title, 2 its banner, 1 a level-2 icon and 3 the empty placeholder.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.dorrivio.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.goodslist.SearchGoodsListActivity;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2EmptyVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2TitleVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.ExRvItemViewHolderEmpty;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2RvAdapter;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    private GuideApiServer server;
    /**
     * Kept so a test can pause, save and destroy the activity it opened; openCategoryTab replaces
     * it on each call.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        // Every test leaves a server here, so stop needs no null check.
        server.stop();
        System.clearProperty(ApiClient.API_SETTING);
    }

    @Test
    public void categoryTabShowsLevel1TabsTheirPagesAndOpensSearch() {
        openCategoryTab(true);
        ViewGroup tabs = tabStrip();
        // Six level-1 categories from the server fill the tab strip.
        assertTrue(AppRun.runUntil(() -> tabs.getChildCount() == 6));
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), AppRun.visibleTexts(tabs));

        // the first tab is chosen: its title, banner and level-2 icons
        assertPage(0, Arrays.asList(4, 2, 1, 1, 1), Arrays.asList("女装", "连衣裙", "针织开衫", "牛仔裤"));
        // Page 2 has no banner, so its rows are the title and one icon: [4, 1].
        clickTab(2);  // no banner
        assertPage(2, Arrays.asList(4, 1), Arrays.asList("美食", "坚果"));
        // Page 4 has a banner but no icons, so the adapter appends the empty row, type 3, which
        // shows its notice text.
        clickTab(4);  // a banner, no level-2 items
        assertPage(4, Arrays.asList(4, 2, 3), Arrays.asList("居家", "该分类暂无二级分类"));
        // Page 5 has only a title, so the empty row follows it directly.
        clickTab(5);  // nothing but its name
        assertPage(5, Arrays.asList(4, 3), Arrays.asList("数码", "该分类暂无二级分类"));

        // a page chosen in the pager chooses its tab
        pager().setCurrentItem(1);
        // Setting the pager's page, not clicking a tab, must still move the indicator to tab 1.
        assertPage(1, Arrays.asList(4, 2, 1, 1), Arrays.asList("男装", "衬衫", "夹克"));
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.vIndicator).getVisibility());
        // Only the chosen tab's indicator is visible; the others are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tabs.getChildAt(5).findViewById(R.id.vIndicator).getVisibility());
        // the pages are the category page's own, not the activity's
        assertTrue(categoryPage().getChildFragmentManager().findFragmentByTag("android:switcher:" + pager().getId() + ":1") instanceof CategoryLevel2Fg);
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>. Finding
        // page 1 only in the child fragment manager shows that the pages belong to the category
        // fragment.
        assertNull(activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager().getId() + ":1"));

        // the search bar shows the assigned hot word and opens the search page with it
        assertEquals("蓝牙耳机", ((TextView) AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.tv_search_keyword)).getText().toString());
        // Clicking the search bar opens the search page, carrying the same hot word as a
        // Goods_Search_Hot_New.
        AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.relative_search_keyword_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void level2IconsSearchTheirWordAndBannersShowTheirCategoryOnTheHomeTab() {
        openCategoryTab(true);
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        clickTab(1);
        // The rows of page 1 are title, banner, 衬衫 and 夹克, so child 3 is the 夹克 icon, which opens
        // a keyword search.
        level2List().getChildAt(3).performClick();  // 夹克
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("夹克", intent.getStringExtra(SearchGoodsListActivity.INTENT_KEYWORD));

        // The banner switches to the home tab and moves its static pager to the banner's category,
        // item 2.
        level2List().getChildAt(1).performClick();  // 男装's banner: cid 2
        assertEquals(View.VISIBLE, AppRun.fragmentView(activity, IndexTodayNewsFragment.class).getVisibility());
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void errorPanelShowsWhenTheServerIsDownAndReloadLoads() throws Exception {
        // The server is stopped before the activity is built, so neither the hot words nor the
        // categories can load. openCategoryTab(false) therefore expects the hot-word wait to run
        // out.
        server.stop();
        openCategoryTab(false);
        View errorPanel = AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.linear_error_reload);
        assertTrue(AppRun.runUntil(() -> errorPanel.getVisibility() == View.VISIBLE));
        // With no categories, the tab strip is empty.
        assertEquals(0, tabStrip().getChildCount());

        server = AppRun.startServer();
        AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.btn_error_reload).performClick();
        // The panel hides at once on click, before any answer arrives.
        assertEquals(View.GONE, errorPanel.getVisibility());
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        // After the reload, the first category is chosen, as on a normal start.
        assertPage(0, Arrays.asList(4, 2, 1, 1, 1), Arrays.asList("女装", "连衣裙", "针织开衫", "牛仔裤"));
    }

    @Test
    public void pagesRestoredAfterTheAppWasEndedShowTheirCategoryOnceItArrives() {
        openCategoryTab(true);
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        Bundle state = new Bundle();
        // Saving state and then destroying the activity mimics the app being ended. The new
        // activity is set up from that bundle, so its pages come back as restored fragments before
        // their category data arrives.
        controller.pause().stop().saveInstanceState(state).destroy();
        activity = Robolectric.buildActivity(IndexActivity.class).setup(state).get();
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        // The restored pages must fill in once the categories arrive, matching a fresh start.
        assertPage(0, Arrays.asList(4, 2, 1, 1, 1), Arrays.asList("女装", "连衣裙", "针织开衫", "牛仔裤"));
    }

    @Test
    public void aClosedCategoryTabLetsGoOfItsViewsButNotOfANewerOnes() {
        openCategoryTab(true);
        ActivityController<IndexActivity> older = controller;
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        // A second activity shares IndexCategoryPro1Fg's static fields with the first.
        openCategoryTab(true);
        assertTrue(AppRun.runUntil(() -> tabStrip().getChildCount() == 6));
        VerticalViewPager pager = IndexCategoryPro1Fg.viewPager;
        older.pause().stop().destroy();
        // Destroying the older activity must not clear the statics that the newer one set.
        assertSame(pager, IndexCategoryPro1Fg.viewPager);
        controller.pause().stop().destroy();
        // Only after the last activity is destroyed are all four statics null.
        assertNull(IndexCategoryPro1Fg.viewPager);
        assertNull(IndexCategoryPro1Fg.tabLayout);
        assertNull(IndexCategoryPro1Fg.adapter);
        assertNull(IndexCategoryPro1Fg.activity);
    }

    @Test
    public void viewTypesFollowTheItemTypesAndAnEmptyLevel1GetsTheEmptyHolder() {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Item type 9 is reported as view type 0, while the known types keep their own values.
        CategoryLevel2RvAdapter withIcons = new CategoryLevel2RvAdapter(items(4, 2, 1, 9, 1), 300);
        assertEquals(5, withIcons.getItemCount());
        assertEquals(Arrays.asList(4, 2, 1, 0, 1), types(withIcons));
        assertTrue(withIcons.onCreateViewHolder(parent, CategoryLevel2RvAdapter.TYPE_UNKNOWN) instanceof ExRvItemViewHolderEmpty);
        assertTrue(withIcons.onCreateViewHolder(parent, CategoryLevel2RvAdapter.TYPE_TITLE) instanceof CategoryIndexLevel2TitleVH);

        CategoryLevel2RvAdapter noIcons = new CategoryLevel2RvAdapter(items(4, 2), 300);
        // Without icon items, an empty row of type 3 is appended; a list with no items at all gets
        // just that row.
        assertEquals(Arrays.asList(4, 2, 3), types(noIcons));
        assertTrue(noIcons.onCreateViewHolder(parent, CategoryLevel2RvAdapter.TYPE_EMPTY) instanceof CategoryIndexLevel2EmptyVH);
        assertEquals(Arrays.asList(3), types(new CategoryLevel2RvAdapter(items(), 300)));
    }

    private void openCategoryTab(boolean afterTheHomeTabsHotWords) {
        // The cache is static and would otherwise keep the previous test's words, letting the wait
        // below pass at once.
        HotSearchCache.hotSearchList.clear();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // the home tab, shown first, loads the hot words whose assigned one the search bar shows
        assertEquals(afterTheHomeTabsHotWords, AppRun.runUntil(() -> !HotSearchCache.hotSearchList.isEmpty()));
        // Clicks each bottom tab labelled 超级分类; the loop does not stop at the first match.
        ViewGroup bottomTabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < bottomTabs.getChildCount(); i++) {
            if ("超级分类".equals(((TextView) bottomTabs.getChildAt(i)).getText().toString())) {
                bottomTabs.getChildAt(i).performClick();
            }
        }
    }

    private android.app.Fragment categoryPage() {
        // Searches the activity's fragment manager; returns null if no IndexCategoryPro1Fg is
        // attached.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro1Fg) {
                return fragment;
            }
        }
        return null;
    }

    private ViewGroup tabStrip() {
        // The tab layout's first child holds one view per tab.
        return (ViewGroup) ((ViewGroup) AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private VerticalViewPager pager() {
        return (VerticalViewPager) AppRun.fragmentView(activity, IndexCategoryPro1Fg.class).findViewById(R.id.vertical_viewpager_category_level1);
    }

    // a click on the tab's own view (the level-1 view holder)
    private void clickTab(int position) {
        ((ViewGroup) tabStrip().getChildAt(position)).getChildAt(0).performClick();
    }

    private void assertPage(int position, List<Integer> types, List<String> texts) {
        // Checks four things together: the pager position, the indicator on that tab, the row
        // types of the visible list and the visible texts across the pager.
        assertEquals(position, pager().getCurrentItem());
        assertEquals(View.VISIBLE, tabStrip().getChildAt(position).findViewById(R.id.vIndicator).getVisibility());
        assertEquals(types, types((CategoryLevel2RvAdapter) level2List().getAdapter()));
        assertEquals(texts, AppRun.visibleTexts(pager()));
    }

    private RecyclerView level2List() {
        RecyclerView list = null;
        // The last visible child wins. Pager children are the level-2 RecyclerViews, and the
        // result is null if none is visible.
        for (int i = 0; i < pager().getChildCount(); i++) {
            if (pager().getChildAt(i).getVisibility() == View.VISIBLE) {
                list = (RecyclerView) pager().getChildAt(i);
            }
        }
        return list;
    }

    /**
     * Collects getItemViewType for each position, in order.
     */
    private static List<Integer> types(CategoryLevel2RvAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    /**
     * Builds items with only their type set, which is enough for the adapter's type mapping.
     */
    private static List<CategoryLevel2> items(int... itemTypes) {
        List<CategoryLevel2> items = new ArrayList<>();
        for (int type : itemTypes) {
            CategoryLevel2 item = new CategoryLevel2();
            item.setItem_type(type);
            items.add(item);
        }
        return items;
    }
}
