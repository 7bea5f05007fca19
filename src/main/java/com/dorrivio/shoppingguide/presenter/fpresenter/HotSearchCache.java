/*
 * Loads the home page's header data in separate requests: hot-search words for the title bar, the
 * category list that decides the pager's pages and tabs, and a floating ad. The category list is
 * kept in a static field that TodayPagerAdapter, the popup grid and the ad's click handler all
 * read by position. Page 0 is always the fixed first page, and page i + 1 is the category at index
 * i. Every request is added to one CompositeSubscription, so release cancels them together.
 * Responses are handled on the main thread; failures are only logged, except that a failed ad
 * hides its view.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dorrivio.shoppingguide.adapter.DeployCategoryAdapter;
import com.dorrivio.shoppingguide.model.FloatAdBean;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.model.db.Today_Classify;
import com.dorrivio.shoppingguide.model.response.ResponseFloatAd;
import com.dorrivio.shoppingguide.model.response.ResponseHotSearch;
import com.dorrivio.shoppingguide.model.response.ResponseTodayClassify;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.dorrivio.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.dorrivio.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.MainPageView;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页的 presenter：加载热搜词、分类标签等，热搜词留给分类页的搜索栏用
 */
public class HotSearchCache {

    /**
     * Title of page 0, used both for its tab and for the first cell of the popup grid.
     */
    private static final String FIRST_PAGE_TITLE = "今日上新";

    /**
     * The lists are static, so they outlive this presenter and are shared with other pages. Each
     * successful load replaces the list object rather than filling the old one.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    // 首页的分类标签（第一页今日上新之后，每个分类一页）
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private MainPageView view;
    // 搜索栏里指定显示的热搜词
    private Goods_Search_Hot_New hotSearch;
    // 还没回来的请求，页面销毁时取消
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public HotSearchCache(MainPageView view) {
        this.view = view;
    }

    private Map<String, String> request(String route) {
        // The map holds just the encoded route under "r" before buildRequest turns it into the
        // query map.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam(route));
        return ApiRequestUtil.buildRequest(params, view.getHostActivity());
    }

    /**
     * 标题栏：热搜词，显示指定的那个
     */
    public void loadTitleData() {
        subscriptions.add(ApiClient.create("http://guide-api.example/").getHotSearch(request("home/hot-search"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseHotSearch>() {
                    @Override
                    public void call(ResponseHotSearch response) {
                        // A nonzero status leaves the old list and title as they were.
                        if (response.getStatus() == 0) {
                            hotSearchList = response.getData();
                            for (Goods_Search_Hot_New word : hotSearchList) {
                                // Every word with assign 1 sets both the title and the search
                                // word, so if several are assigned, the last one in the list wins.
                                if (word.getAssign() == 1) {
                                    hotSearch = word;
                                    view.getTitleView().setText(word.getDescribe());
                                }
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("HotSearchCache_loadTitleData--->" + throwable);
                    }
                }));
    }

    /**
     * 分类标签：到了就更新各页，再选中推送要打开的分类
     */
    public void loadTabList() {
        subscriptions.add(ApiClient.create("http://guide-api.example/").getTodayClassify(request("home/today-classify"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        if (response.getStatus() == 0) {
                            todayClassifyList = response.getData();
                            // Pages are rebuilt before handlePushJump, so the category a push asks
                            // for already has a page to select.
                            loadPages();
                            IndexTodayNewsFragment.handlePushJump();
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("HotSearchCache_loadTabList--->" + throwable);
                    }
                }));
    }

    /**
     * 各页：今日上新，然后每个分类一页；标签栏跟着
     */
    public void loadPages() {
        List<RoundTabItem> tabItems = new ArrayList<>();
        // Tab order must match TodayPagerAdapter: index 0 is the first page, then the categories
        // follow in list order.
        tabItems.add(tabItem(FIRST_PAGE_TITLE));
        for (Today_Classify classify : todayClassifyList) {
            tabItems.add(tabItem(classify.getTitle()));
        }
        // The adapter is made once. Later loads only notify it, and getCount then reads the new
        // list size.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new TodayPagerAdapter(view.getBaseFragment().getChildFragmentManager()));
        } else {
            view.getViewPager().getAdapter().notifyDataSetChanged();
        }
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
    }

    private static RoundTabItem tabItem(String title) {
        RoundTabItem tabItem = new RoundTabItem();
        tabItem.setTitle(title);
        return tabItem;
    }

    /**
     * 悬浮广告：点它打开广告的分类，点关闭收起
     */
    public void loadFloatAd() {
        subscriptions.add(ApiClient.create("http://guide-api.example/").getFloatAd(request("home/float-ad"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseFloatAd>() {
                    @Override
                    public void call(ResponseFloatAd response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            view.getFloatView().setVisibility(View.GONE);
                            return;
                        }
                        final FloatAdBean floatAd = response.getData();
                        PicLoader.loadImage(view.getHostActivity(), floatAd.getPic(), view.getFloatImageView());
                        view.getFloatView().setVisibility(View.VISIBLE);
                        view.getFloatView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The page is i + 1 because page 0 is the first page; the ad's cid
                                // at list index 2 opens page 3. A cid not in the list leaves the
                                // page unchanged.
                                for (int i = 0; i < todayClassifyList.size(); i++) {
                                    if (todayClassifyList.get(i).getCid() == floatAd.getCid()) {
                                        view.getViewPager().setCurrentItem(i + 1);
                                    }
                                }
                            }
                        });
                        view.getFloatClosePanel().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("HotSearchCache_loadFloatAd--->" + throwable);
                        view.getFloatView().setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 页面销毁时取消还没回来的请求
     */
    public void release() {
        // After this the CompositeSubscription is unsubscribed, and RxJava cancels anything added
        // to it later at once, so this instance cannot load again.
        subscriptions.unsubscribe();
    }

    /**
     * 全部分类的弹出网格：第一格是今日上新，之后每个分类一格，格子的位置就是页的位置
     */
    public void loadPopupGrid() {
        List<Today_Classify> items = new ArrayList<>();
        Today_Classify firstPage = new Today_Classify();
        firstPage.setTitle(FIRST_PAGE_TITLE);
        items.add(firstPage);
        // Cell positions match the pager's pages, so cell n stands for page n. The adapter also
        // gets the current page's index.
        items.addAll(todayClassifyList);
        view.getGridView().setAdapter(new DeployCategoryAdapter(view.getHostActivity().getApplicationContext(),
                items, view.getViewPager().getCurrentItem()));
    }

    /**
     * 打开搜索页，带上指定的热搜词
     */
    public void toSearch() {
        // When no word has been assigned yet, a default word is made. It is kept in hotSearch, so
        // later calls reuse it until loadTitleData assigns one.
        if (hotSearch == null) {
            hotSearch = new Goods_Search_Hot_New();
            hotSearch.setName("搜索");
            hotSearch.setDescribe("搜索");
            hotSearch.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hotSearch);
        view.getHostActivity().startActivity(intent);
    }

    private class TodayPagerAdapter extends FragmentPagerAdapter {

        TodayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the first page; position n is the category at list index n - 1.
            if (position == 0) {
                return IndexTodayNewsArrivalFragment.newInstance(FIRST_PAGE_TITLE, view.getBaseFragment());
            }
            Today_Classify classify = todayClassifyList.get(position - 1);
            return IndexTodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid());
        }

        @Override
        public int getCount() {
            // One page per category plus the first page: 5 categories give 6 pages.
            return todayClassifyList.size() + 1;
        }
    }
}
