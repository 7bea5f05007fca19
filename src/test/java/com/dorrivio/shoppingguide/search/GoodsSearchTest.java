/*
 * Drives the search page and the results page against a GuideApiServer that is started before each
 * test and stopped after it, with the guide.api setting cleared afterwards. Activities are built
 * with Robolectric, and answers are awaited with AppRun.runUntil, which runs the main looper until
 * a condition holds. A search that a page starts is read from the shadow's next started intent
 * rather than opened. The tests cover hot words, suggestions, history order and clearing, the
 * source and property filters, the empty text, an answer overtaken by a filter change, and the
 * error panel with reload.
 */
package com.dorrivio.shoppingguide.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.adapter.RecGoodsListAdapter;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.dorrivio.shoppingguide.ui.activity.goodslist.SearchGoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    private GuideApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the setting keeps any later test from inheriting this server's url.
        System.clearProperty(ApiClient.API_SETTING);
    }

    /** The search page as the home and category search bars open it. */
    private static GoodsSearchProActivity openSearch(boolean waitForHotWords) {
        // The word the page opens with becomes the search box's hint, as the first test checks.
        Goods_Search_Hot_New from = new Goods_Search_Hot_New();
        from.setName("面膜");
        from.setAssign(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", from);
        final GoodsSearchProActivity activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        if (waitForHotWords) {
            // Waits until the hot-word tags are drawn. Callers that have the server down, or do
            // not need the tags, pass false.
            assertTrue(AppRun.runUntil(() -> tags(activity, R.id.flowlayout_search_hot).size() > 0));
        }
        return activity;
    }

    private static SearchGoodsListActivity openResults(Intent intent, int goodsCount) {
        final SearchGoodsListActivity page = Robolectric.buildActivity(SearchGoodsListActivity.class, intent).setup().get();
        // Waits for goodsCount titles and for the source grid to be filled exactly when goods are
        // expected: 5 needs a non-empty grid, and 0 needs an empty one.
        assertTrue(AppRun.runUntil(() -> titles(page).size() == goodsCount && page.getSourceGrid().getCount() > 0 == goodsCount > 0));
        return page;
    }

    private static Intent resultsIntent(String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchGoodsListActivity.class)
                .putExtra(SearchGoodsListActivity.INTENT_KEYWORD, keyword);
    }

    private static List<String> tags(Activity activity, int layoutId) {
        // Only visible TextViews that have text are counted, as AppRun.visibleTexts collects them.
        return AppRun.visibleTexts(activity.findViewById(layoutId));
    }

    private static List<String> titles(SearchGoodsListActivity page) {
        RecGoodsListAdapter adapter = (RecGoodsListAdapter) page.getRecyclerView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    private static String nextKeyword(Activity activity) {
        // Robolectric removes the intent it returns. The result is null when nothing was started,
        // which the blank-keyword check relies on.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(SearchGoodsListActivity.INTENT_KEYWORD);
    }

    private static boolean drawnSelected(GridView grid, int position) {
        // Builds a fresh item view for the position. A visible close mark means the adapter draws
        // that item as selected.
        View item = grid.getAdapter().getView(position, null, grid);
        return item.findViewById(R.id.img_item_grid_filter_close).getVisibility() == View.VISIBLE;
    }

    private static List<String> filterTexts(GridView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_item_grid_filter)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchPageShowsHotWordsSuggestsAndSearches() {
        GoodsSearchProActivity activity = openSearch(true);
        EditText edit = (EditText) activity.findViewById(R.id.edt_search_keyword);
        // The four hot words come in the server's order, and the third one, 衣, is clicked further
        // on.
        assertEquals(Arrays.asList("连衣裙", "蓝牙耳机", "衣", "保温杯"), tags(activity, R.id.flowlayout_search_hot));
        assertEquals("面膜", edit.getHint().toString());
        // There is no history yet, so its panel is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_history_list).getVisibility());

        edit.setText("衣");
        final View suggestions = activity.findViewById(R.id.layout_search_word_relative);
        // Typing alone brings up the suggestion list once its answer has arrived.
        assertTrue(AppRun.runUntil(() -> suggestions.getVisibility() == View.VISIBLE));
        ListView list = (ListView) activity.findViewById(R.id.list_relative_search_word);
        assertEquals(5, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("羊毛大衣", ((TextView) second.findViewById(R.id.item_list_search_word_relative)).getText().toString());

        // Tapping a suggestion starts a search for it, hides the suggestions and puts the word
        // into the history.
        second.findViewById(R.id.item_list_linear_bac).performClick();
        assertEquals("羊毛大衣", nextKeyword(activity));
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(Arrays.asList("羊毛大衣"), tags(activity, R.id.flowlayout_search_history));

        ((android.view.ViewGroup) activity.findViewById(R.id.flowlayout_search_hot)).getChildAt(2).performClick();
        // The hot word's intent is kept so the results page can be opened with it.
        Intent results = Shadows.shadowOf(activity).getNextStartedActivity();
        AppRun.settle();
        assertEquals(View.GONE, suggestions.getVisibility());
        // The newest search leads the history.
        assertEquals(Arrays.asList("衣", "羊毛大衣"), tags(activity, R.id.flowlayout_search_history));
        SearchGoodsListActivity page = openResults(results, 5);
        // The five goods for 衣 appear in the server's order.
        assertEquals(Arrays.asList("雪纺连衣裙", "羊毛大衣", "运动卫衣", "圆领毛衣", "衣架20只"), titles(page));
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsUntilCleared() {
        GoodsSearchProActivity activity = openSearch(true);
        EditText edit = (EditText) activity.findViewById(R.id.edt_search_keyword);
        View searchIcon = activity.findViewById(R.id.linear_right_icon_search);
        // The third keyword has spaces around it and is searched trimmed. As a repeat it moves 裙
        // back to the front instead of adding it twice, leaving 裙, 面膜.
        for (String keyword : new String[]{"裙", "面膜", " 裙 "}) {
            edit.setText(keyword);
            searchIcon.performClick();
            assertEquals(keyword.trim(), nextKeyword(activity));
        }
        assertEquals(Arrays.asList("裙", "面膜"), tags(activity, R.id.flowlayout_search_history));

        edit.setText("  ");
        searchIcon.performClick();
        // A blank keyword starts no search.
        assertNull(nextKeyword(activity));

        // A new search page shows the same history, so the history outlives the activity.
        GoodsSearchProActivity again = openSearch(false);
        assertEquals(Arrays.asList("裙", "面膜"), tags(again, R.id.flowlayout_search_history));
        again.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals(0, tags(again, R.id.flowlayout_search_history).size());
        // Clearing lasts: a further search page still has no history panel.
        assertEquals(View.GONE, openSearch(false).findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void filtersNarrowTheResultsAndNoMatchShowsTheEmptyText() {
        final SearchGoodsListActivity page = openResults(resultsIntent("衣"), 5);
        final GridView sources = page.getSourceGrid();
        GridView properties = page.getPropertyGrid();
        // The second source entry is 淘宝, the one the test filters by.
        assertEquals("淘宝", ((TextView) sources.getAdapter().getView(1, null, sources).findViewById(R.id.tv_item_grid_filter)).getText().toString());
        assertEquals(2, properties.getCount());

        // Picking source 1 narrows the five goods to two.
        sources.performItemClick(null, 1, 1);
        assertTrue(AppRun.runUntil(() -> titles(page).equals(Arrays.asList("圆领毛衣", "衣架20只"))));
        assertTrue(drawnSelected(sources, 1));
        assertTrue(!drawnSelected(sources, 0));

        // Adding property 0 on top of it leaves no goods, so the empty layout shows with the
        // keyword in its text.
        properties.performItemClick(null, 0, 0);
        assertTrue(AppRun.runUntil(() -> page.getEmptyLayout().getVisibility() == View.VISIBLE));
        assertEquals("没有找到“衣”相关的商品", page.getReminderText().getText().toString());

        // Tapping the same source again deselects it. The property stays selected, and two other
        // goods remain.
        sources.performItemClick(null, 1, 1);
        assertTrue(AppRun.runUntil(() -> titles(page).equals(Arrays.asList("雪纺连衣裙", "运动卫衣"))));
        assertTrue(!drawnSelected(sources, 1));
        assertTrue(drawnSelected(properties, 0));
        assertEquals(View.GONE, page.getEmptyLayout().getVisibility());

        // For a keyword without goods, openResults waits for an empty list and an empty source
        // grid.
        SearchGoodsListActivity none = openResults(resultsIntent("不存在的词"), 0);
        assertTrue(AppRun.runUntil(() -> none.getEmptyLayout().getVisibility() == View.VISIBLE));
        // The empty layout shows nothing but the reminder text.
        assertEquals(Arrays.asList("没有找到“不存在的词”相关的商品"), AppRun.visibleTexts(none.getEmptyLayout()));
    }

    @Test
    public void anAnswerOvertakenByAFilterChangeLeavesTheFilteredGoods() throws Exception {
        final SearchGoodsListActivity page = openResults(resultsIntent("衣"), 5);
        GuideApiServer held = server;
        synchronized (held) { // the server answers nothing while this holds it
            // The refresh's request goes to the held server and waits there.
            page.getSwipeLayout().setRefreshing(true);
            // A second server takes over the setting, so the filter's request below is answered at
            // once.
            server = AppRun.startServer();
            page.getSourceGrid().performItemClick(null, 1, 1);
            assertTrue(AppRun.runUntil(() -> titles(page).equals(Arrays.asList("圆领毛衣", "衣架20只"))));
        }
        AppRun.settle(); // the refresh's unfiltered answer comes now
        // The late unfiltered answer must not replace the filtered list.
        assertEquals(Arrays.asList("圆领毛衣", "衣架20只"), titles(page));
        // The held server is stopped only after its late answer has come.
        held.stop();
    }

    @Test
    public void serverDownShowsTheErrorPanelAndReloadBringsTheGoods() throws Exception {
        // The server is stopped before the pages open, so their first requests fail.
        server.stop();
        final GoodsSearchProActivity activity = openSearch(false);
        // With no hot words answered, the hot list is hidden.
        assertTrue(AppRun.runUntil(() -> activity.findViewById(R.id.linear_hot_list).getVisibility() == View.GONE));
        final SearchGoodsListActivity page = Robolectric.buildActivity(SearchGoodsListActivity.class, resultsIntent("裙")).setup().get();
        assertTrue(AppRun.runUntil(() -> page.getErrorLayout().getVisibility() == View.VISIBLE));

        server = AppRun.startServer();
        page.getReloadButton().performClick();
        // The reload brings the two goods for 裙.
        assertTrue(AppRun.runUntil(() -> titles(page).size() == 2));
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void reloadAfterServerDownBringsTheFiltersOnce() throws Exception {
        server.stop();
        final SearchGoodsListActivity page = Robolectric.buildActivity(SearchGoodsListActivity.class, resultsIntent("衣")).setup().get();
        assertTrue(AppRun.runUntil(() -> page.getErrorLayout().getVisibility() == View.VISIBLE));

        server = AppRun.startServer();
        page.getReloadButton().performClick();
        page.getReloadButton().performClick(); // two taps before any answer: the filters are asked twice
        // A freshly opened page gives the titles and filter texts that the twice-reloaded page
        // must match.
        SearchGoodsListActivity up = openResults(resultsIntent("衣"), 5);
        assertTrue(AppRun.runUntil(() -> titles(page).size() == 5 && page.getPropertyGrid().getCount() > 0));
        assertEquals(titles(up), titles(page));
        assertEquals(filterTexts(up.getSourceGrid()), filterTexts(page.getSourceGrid()));
        assertEquals(filterTexts(up.getPropertyGrid()), filterTexts(page.getPropertyGrid()));

        // Filtering still works after the reloads.
        page.getSourceGrid().performItemClick(null, 1, 1);
        assertTrue(AppRun.runUntil(() -> titles(page).equals(Arrays.asList("圆领毛衣", "衣架20只"))));
    }
}
