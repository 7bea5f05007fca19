/*
 * Shows a two-level category screen: a vertical tab list of top-level categories beside a vertical
 * pager with one page per category, a search bar prefilled from the cached hot-search list, and an
 * error panel with a reload button. After the layout is inflated, initViews wires the search bar
 * and calls setupCategoryViews, which links tab and page selection, installs an empty page adapter
 * and starts requestCategories. The request runs on an io thread, and on the main thread its
 * result becomes tab titles and per-page item lists that the static updateTabs and updatePages
 * push into the shared views. The tab layout, pager, adapter and activity are static, so they are
 * shared by every instance and cleared in onDestroyView only while they still belong to the view
 * being destroyed.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.dorrivio.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro;
import com.dorrivio.shoppingguide.ui.fragment.index.category.util.DpUtil;
import com.dorrivio.shoppingguide.ui.fragment.index.category.util.StringUtil;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel1TabAdapter;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2FgAdapter;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2RvAdapter;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel1;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.VerticalViewPager;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.TabItem;
import com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 简   述：分类页面
 */
public class IndexCategoryPro1Fg extends BaseFragment implements View.OnClickListener, OnRefreshListener {


    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static so that updateTabs and updatePages can reach it without an instance; set in
     * inflateLayout and cleared in onDestroyView by the instance that owns it.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Keyword shown in the search bar and passed to the search screen; replaced on every onResume,
     * and given a default by the search click when it has no name.
     */
    Goods_Search_Hot_New hotSearch;
    static FragmentActivity activity;
    // 分类数据的请求，页面销毁时取消
    Subscription categorySubscription;

    /**
     * Sets an empty arguments Bundle, so getArguments is non-null for this fragment even though it
     * carries no values.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /*获取热搜关键词*/
    private void loadHotSearch() {
        List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
        LogUtil.log("IndexCatoryPro1Fg-hotSearchList-->" + hotSearchList.size());
        // Starting from a fresh object keeps hotSearch non-null when no entry matches; the text
        // view then shows that object's default name.
        hotSearch = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New goodsSearchHotNew : hotSearchList) {
            // Later matches overwrite earlier ones, so the last entry with assign equal to 1 wins.
            // Example: assign values 0, 1, 1 select the third entry.
            if (goodsSearchHotNew.getAssign() == 1) {
                hotSearch = goodsSearchHotNew;
            }
        }
        tvSearch.setText(hotSearch.getName());
    }

    /**
     * 设置Views
     */
    private void setupCategoryViews() {


        // Tab clicks and page swipes drive each other: selecting a tab moves the pager, and
        // onPageSelected marks the tab at the same index. Both stay in step only because
        // requestCategories builds tabs and pages from the same list in the same order.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItem tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager gets an adapter with an empty list before any data arrives; updatePages later
        // hands it the real pages through setData.
        List<CategoryLevel2Base> list = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // An 80 dp gap, converted to pixels for the screen density, separates pages and is filled
        // with white; activity must already be set by inflateLayout when this runs.
        viewPager.setPageMargin(DensityUtil.dpToPx(activity.getApplicationContext(), 80));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // The first request starts here, once per view creation; later requests come from
        // onRefresh or the reload button.
        requestCategories();

    }


    /**
     * 请求分类数据
     */
    private void requestCategories() {
        //隐藏出错重试界面
        linearErrorReload.setVisibility(View.GONE);

        // Each parameter value goes through ApiRequestUtil.encodeParam before the map is built
        // into the request with the host activity; every call sends the same route and type.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiRequestUtil.encodeParam("home/agg-class"));
        map.put("type", ApiRequestUtil.encodeParam("0"));
        // The subscription is kept so onDestroyView can unsubscribe; each new call replaces the
        // reference, so only the latest request is cancelled there.
        categorySubscription = ApiClient.create("http://mapi.store.example/").requestCategoryPro(ApiRequestUtil.buildRequest(map, getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategory) {
                        LogUtil.log("IndexCategoryProFragment--call---->" + responseCategory.getStatus());
                        if (responseCategory != null) {
                            List<ResponseCategoryPro.DataBean> classifyList = responseCategory.getData();
                            List<CategoryLevel1> titles = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2Bases = new ArrayList<>();

                            // Index i ties everything built from one top-level category together:
                            // its tab at position i, its page at position i, and the parent
                            // position of each of its items.
                            for (int i = 0; i < classifyList.size(); i++) {
                                /*1、构建一级分类Bean*/
                                ResponseCategoryPro.DataBean dataBean = classifyList.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                titles.add(categoryLevel1);

                                /*2、构建二级分类Bean*/

                                List<CategoryLevel2> mData = new ArrayList<>();
                                String level1Name = dataBean.getName();

                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();

                                //添加分组Head信息
                                if (!StringUtil.isEmpty(level1Name)) {
                                    // Id, name and the head item are only set when the category
                                    // has a non-empty name; otherwise the page keeps the defaults
                                    // of CategoryLevel2Base and starts with the banner or the
                                    // icons.
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(level1Name);

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());

                                    categoryLevel2.setItem_type(CategoryLevel2RvAdapter.TYPE_TITLE);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2.setPic_height(10);
                                    mData.add(categoryLevel2);
                                }
                                //增加Banner图片
                                String banner = dataBean.getBanner();
                                // A banner item is added only for a non-empty banner, with a fixed
                                // 900 by 280 size. The page order is title, banner, then one icon
                                // per subcategory; a named category with a banner and 3
                                // subcategories yields 5 items.
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(CategoryLevel2RvAdapter.TYPE_BANNER);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(banner);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2.setPic_width(900);
                                    categoryLevel2.setPic_height(280);
                                    mData.add(categoryLevel2);
                                }


                                List<CategoryLevel2> subCategories = new ArrayList<>();
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassList = dataBean.getSub_class();
                                // Each subcategory becomes an icon item with its own name, icon
                                // and jump target, but with the parent's category id.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassList) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(CategoryLevel2RvAdapter.TYPE_ICON);
                                    categoryLevel2.setTitle(subClassBean.getName());
                                    categoryLevel2.setPic(subClassBean.getIcon());
                                    categoryLevel2.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2.setJump_value(subClassBean.getJump_value());
                                    mData.add(categoryLevel2);
                                }
                                categoryLevel2Base.setCategoryLevel2(mData);
                                categoryLevel2Bases.add(categoryLevel2Base);
                            }

                            // The static methods replace tabs and pages in whatever views are
                            // currently registered in the static fields.
                            IndexCategoryPro1Fg.updateTabs(titles);

                            IndexCategoryPro1Fg.updatePages(categoryLevel2Bases);

                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request failure swaps in the error panel with its retry button.
                        showErrorReload();
                        LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.logError("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 网络出现错误，显示加载重试界面
     */
    private void showErrorReload() {
        // The null check skips the panel once the bound fields have been cleared, as
        // ButterKnife.unbind does in onDestroyView.
        if (linearErrorReload != null) {
            linearErrorReload.setVisibility(View.VISIBLE);
            //重试按钮
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCategories();
                }
            });
        }

    }

    //更新Tabs
    public static void updateTabs(List<CategoryLevel1> titles) {
        // Each tab is 45 dp high. A new CategoryLevel1TabAdapter replaces the previous tabs on
        // every call; tabLayout is used without a null check, so this must run while a view is
        // registered.
        tabLayout.setTabHeight(DpUtil.dpToPx(45));
        CategoryLevel1TabAdapter adapter = new CategoryLevel1TabAdapter(activity, titles);
        tabLayout.setTabAdapter(adapter);
    }

    //更新Pages
    public static void updatePages(List<CategoryLevel2Base> categoryLevel2Bases) {
        // Skips the update when no adapter is registered, as happens after onDestroyView cleared
        // it.
        if (adapter != null) {
            adapter.setData(categoryLevel2Bases);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing for both statistics services ends only when the fragment counts as visible,
        // which matches the start condition in onResume.
        if (isVisible) {
            StatService.onPageEnd(getHostActivity().getApplicationContext(), "超级分类");
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless both flags are set; in neither case does it load anything, because
        // the category request starts from setupCategoryViews.
        if (!isVisible || !isViewCreated) {
            return;
        }
    }

    @Override
    protected void initViews() {

        relativeSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // The current keyword is sent only when it has a non-empty name. Otherwise a
                // default entry with type 0 and assign 1 is built, stored in hotSearch and sent,
                // so the search screen always receives an object under intent_search_data_from.
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.log("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.log("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });

        // Runs the tab and pager setup and the first request once the bound views exist.
        setupCategoryViews();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyword is read again from the shared cache on every resume, so it follows changes
        // to HotSearchCache; tvSearch must already be bound by then.
        loadHotSearch();
        if (isVisible) {
            StatService.onPageStart(getHostActivity().getApplicationContext(), "超级分类");
            StatTracker.onPageStart(this.getClass().getSimpleName() + "超级分类");
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, viewGroup, false);

        // The tab layout and pager are looked up by hand and stored in the static fields,
        // replacing any that another instance left there.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        activity = (FragmentActivity) getHostActivity();

        // The flag is set before lazyLoad so that its check for a created view passes.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full request, which rebuilds both tabs and pages.
        requestCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels a pending request so its callbacks no longer touch views of the destroyed page.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        // 静态的控件还是本页的时才清掉（新的分类页可能已经换上了它的）
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            tabLayout = null;
            viewPager = null;
            adapter = null;
            activity = null;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
