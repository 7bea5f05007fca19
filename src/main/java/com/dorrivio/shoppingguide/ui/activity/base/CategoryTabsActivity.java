/*
 * Base for screens that fetch the goods category list and show it as tabs over a pager, with one
 * page per category built by the subclass. onViewsReady starts the fetch, and the loading panel
 * shows while it runs. A non-zero status or a request error swaps that panel for the error panel,
 * whose reload button runs the fetch again. On success each category yields one page and one tab
 * with its name, in response order. Subclasses supply only the page factory and the title
 * resource.
 */
package com.dorrivio.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.CategoryBean;
import com.dorrivio.shoppingguide.model.response.ResponseCategoryList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 分类标签页: the goods categories as tabs over a pager, one page (createPage) for each category. The
 * activity's layout holds the empty state and the float numbers that its pages share.
 */
public abstract class CategoryTabsActivity extends BaseActivity {

    /**
     * Protected so subclasses can reach the tab strip and the pager.
     */
    protected CustomTabLayout tabLayout;
    protected HackyViewPager viewPager;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;

    /**
     * 一个分类的页面
     */
    protected abstract Fragment createPage(CategoryBean category);

    /**
     * 标题
     */
    protected abstract int getTitleId();

    @Override
    protected void initBeforeView() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_tab_category);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_error_reload);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleId());
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    protected void onViewsReady() {
        loadCategories();
    }

    /**
     * Only the back arrow and the reload button have this listener, so any click that is not back
     * is a reload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else {
            loadCategories();
        }
    }

    private void loadCategories() {
        // Resets both panels first, so a reload from the error state hides the error while the new
        // request runs.
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", "category/list");
        // The request runs on the IO scheduler and results come back on the main thread, where the
        // panels can be changed.
        ApiClient.create("http://guide-api.example/").getCategoryList(ApiRequestUtil.buildRequest(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryList>() {
                    @Override
                    public void call(ResponseCategoryList response) {
                        linearLoading.setVisibility(View.GONE);
                        // Status 0 is success; any other status is shown the same way as a network
                        // error.
                        if (response.getStatus() != 0) {
                            linearErrorReload.setVisibility(View.VISIBLE);
                            return;
                        }
                        showCategories(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("CategoryTabsActivity_loadCategories--->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * An empty category list builds an adapter with no pages and no tabs; no empty panel is shown
     * for it.
     */
    private void showCategories(List<CategoryBean> categories) {
        final List<Fragment> pages = new ArrayList<>();
        List<RoundTabItem> tabs = new ArrayList<>();
        for (CategoryBean category : categories) {
            pages.add(createPage(category));
            RoundTabItem tab = new RoundTabItem();
            tab.setTitle(category.getName());
            tabs.add(tab);
        }
        // The adapter closes over the final pages list, so getItem returns the very instances
        // created above, one per position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Tabs pair with pages by index, since both lists are filled in the same loop.
        tabLayout.setupWithViewPager(viewPager, tabs);
    }
}
