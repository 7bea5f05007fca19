/*
 * Fetches the list of rush-buy rounds from the API and turns each round into a tab item. It then
 * picks a tab-bar style from the first round's activity type, saves that type in RushHourPrefs,
 * and passes the rounds and tabs to IndexDdqFragment's static helpers, moving its pager to the
 * round marked current. loadRoundTabs runs a full load with loading, error and retry panels.
 * loadRoundTabsAndSelect is a quiet refresh that restyles only when the saved activity type
 * changes and can select a round by its title. Both keep their requests in one
 * CompositeSubscription, which release cancels.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.model.response.ResponseRushBuyRound;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.dorrivio.shoppingguide.cache.prefs.RushHourPrefs;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.DdqPageView;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>
 * Description : 首页限时抢倒计时Presenter
 */

public class IndexDdqPresenter implements DdqPresenterContract {

    /**
     * The page whose loading, error, tab back and frame container views this presenter shows,
     * hides and restyles.
     */
    private DdqPageView view;
    /**
     * Host activity, used to build requests and to inflate the indicator layouts so they take its
     * theme.
     */
    private Activity activity;
    /**
     * Application context taken from the host activity, used for RushHourPrefs and for reading
     * colors.
     */
    private Context context;
    // the requests in flight, released with the page's views
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The view must already have a host activity, since getHostActivity is dereferenced at once; a
     * null host fails here in the constructor.
     */
    public IndexDdqPresenter(DdqPageView view) {
        this.view = view;
        activity = this.view.getHostActivity();
        context = activity.getApplicationContext();
    }

    /**
     * Compares new tab items with the static IndexDdqFragment.tabItems by count and by all titles
     * joined end to end. Example: stored titles "10:00","12:00" against new
     * "10:00","12:00","14:00" differ in count, so true; identical lists give equal counts and
     * equal joined strings, so false. Only titles take part, so a change in a round's over flag or
     * round type alone reports false.
     */
    private boolean isIndicatorChanged(List<RoundTabItem> tabItems) {
        String indicatorStrUpdate = "", indicatorStrTemp = "";
        // 首先全部获取获取固定的TabStr
        for (RoundTabItem tabItem : IndexDdqFragment.tabItems) {
            LogUtil.log("IndexDdqFgPresenter_isIndicatorUpdate--getTitle-->" + tabItem.getTitle());
            indicatorStrTemp = indicatorStrTemp.concat(tabItem.getTitle());
        }
        LogUtil.log("IndexDdqFgPresenter_isIndicatorUpdate--indicatorStrTemp-->" + indicatorStrTemp);
        // 如果新拼接出来的tabStr与旧的tabStr不符则更新
        for (RoundTabItem tabItem : tabItems) {
            LogUtil.log("IndexDdqFgPresenter_isIndicatorUpdate--getTitle-->" + tabItem.getTitle());
            indicatorStrUpdate = indicatorStrUpdate.concat(tabItem.getTitle());
        }
        LogUtil.log("IndexDdqFgPresenter_isIndicatorUpdate-indicatorStrUpdate--->" + indicatorStrUpdate);
        return IndexDdqFragment.tabItems.size() != tabItems.size() || !indicatorStrTemp.equals(indicatorStrUpdate);
    }

    /**
     * 获取限时抢天数、小时轮次信息
     */
    @Override
    public void loadRoundTabs() {
        // Loading is shown and an earlier error panel hidden before the request, so a retry from
        // the error panel switches back to the loading state.
        view.getLoadingPanel().setVisibility(View.VISIBLE);
        view.getErrorPanel().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // The route is sent encoded under key "r"; loadRoundTabsAndSelect requests the same route.
        params.put("r", ApiRequestUtil.encodeParam("ddq/ddq-rounds"));
        // Network work runs on the io scheduler and callbacks on the main thread, which the view
        // calls below need; the subscription joins the composite so release can cancel it.
        subscriptions.add(ApiClient.create("http://guide-api.example/").getRushBuyRounds(ApiRequestUtil.buildRequest(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound responseTimingRound) {
                        // A null response is ignored: the loading panel stays visible and no retry
                        // button appears.
                        if (null != responseTimingRound) {
                            // Only status 0 is accepted; any other status, or an empty data list,
                            // hides loading and offers retry.
                            if (responseTimingRound.getStatus() == 0) {
                                if (responseTimingRound.getData().size() > 0) {
                                    // One tab item per round in server order, so tab index i
                                    // matches rushBuyRoundBeans index i.
                                    List<RoundTabItem> tabItems = new ArrayList<>();
                                    List<RushBuyRoundBean> rushBuyRoundBeans = responseTimingRound.getData();
                                    int defaultIndex = 0;
                                    // 轮次Tab
                                    for (int i = 0; i < rushBuyRoundBeans.size(); i++) {
                                        RushBuyRoundBean rushBuyRoundBean = rushBuyRoundBeans.get(i);
                                        RoundTabItem roundTabItem = new RoundTabItem();
                                        roundTabItem.setTitle(rushBuyRoundBean.getRound_show());
                                        roundTabItem.setOver(rushBuyRoundBean.getOver());
                                        roundTabItem.setRoundType(rushBuyRoundBean.getRound_type());
                                        tabItems.add(roundTabItem);
                                        // If several rounds have is_current 1 the last one wins;
                                        // with none, index 0 stays selected.
                                        if (rushBuyRoundBean.getIs_current() == 1) {
                                            defaultIndex = i;
                                        }
                                    }
                                    // The first round's activity value sets the style for the
                                    // whole tab bar; it is saved and read back for the branch
                                    // below, and loadRoundTabsAndSelect later compares new
                                    // responses against this saved value.
                                    RushHourPrefs.setActivityType(context, rushBuyRoundBeans.get(0).getActivity());
                                    // Types 1 and 2 get the same background color and the same
                                    // full-width indicator layout; every other value gets the
                                    // default color and a wrap-content layout.
                                    if (RushHourPrefs.getActivityType(context) == 1) {
                                        // 新年活动配置
                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac_new_year));
                                        // The cast requires the frame container's parent to be a
                                        // RelativeLayout; any other parent throws
                                        // ClassCastException here.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                        // Clearing first keeps exactly one indicator layout in the
                                        // container; inflating with attachToRoot false uses the
                                        // container only for layout params and leaves the adding
                                        // to addView.
                                        view.getFrameContainer().removeAllViews();
                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour_new_year, view.getFrameContainer(), false));
                                    } else if (RushHourPrefs.getActivityType(context) == 2) {
                                        // 春节活动配置
                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac_new_year));
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                        view.getFrameContainer().removeAllViews();
                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour_new_year, view.getFrameContainer(), false));
                                    } else {
                                        // Default style: the container wraps its content width
                                        // instead of filling its parent.
                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac));
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                        view.getFrameContainer().removeAllViews();
                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour, view.getFrameContainer(), false));
                                    }
                                    // TabLayout 容器
                                    view.getTabBackPanel().setVisibility(View.VISIBLE);
                                    view.getLoadingPanel().setVisibility(View.GONE);
                                    // Round data and tabs reach the fragment before the pager is
                                    // moved, so setCurrentItem targets the new pages.
                                    IndexDdqFragment.updateRoundData(rushBuyRoundBeans, tabItems);
                                    // ViewPager keeps this many pages on each side of the current
                                    // one instead of destroying them.
                                    IndexDdqFragment.getViewPager().setOffscreenPageLimit(24);
                                    // 选中当前轮次
                                    IndexDdqFragment.getViewPager().setCurrentItem(defaultIndex);
                                } else {
                                    // An empty round list is treated like an error response.
                                    view.getLoadingPanel().setVisibility(View.GONE);
                                    showRetryButton();
                                }
                            } else {
                                view.getLoadingPanel().setVisibility(View.GONE);
                                showRetryButton();
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any network or parsing error hides loading and offers retry; nothing
                        // else is reset.
                        throwable.printStackTrace();
                        view.getLoadingPanel().setVisibility(View.GONE);
                        showRetryButton();
                    }
                }));
    }

    /**
     * Refreshes the rounds without touching the loading or error panels, then selects the round
     * whose round_show equals selectConvertTitle, falling back to the current round.
     * selectConvertTitle must be non-null, since equals is called on it for every round. A null
     * response, a non-zero status, an empty list or an error leave the page as it was.
     */
    @Override
    public void loadRoundTabsAndSelect(final int roundType, final String selectConvertTitle) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("ddq/ddq-rounds"));
        subscriptions.add(ApiClient.create("http://guide-api.example/").getRushBuyRounds(ApiRequestUtil.buildRequest(params, activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseRushBuyRound>() {
                            @Override
                            public void call(ResponseRushBuyRound responseTimingRound) {
                                if (null != responseTimingRound) {
                                    if (responseTimingRound.getStatus() == 0) {
                                        if (responseTimingRound.getData().size() > 0) {
                                            List<RoundTabItem> tabItems = new ArrayList<>();
                                            List<RushBuyRoundBean> rushBuyRoundBeans = responseTimingRound.getData();
                                            // roundTypeIndex stays -1 until a title matches, and a
                                            // later match overwrites an earlier one.
                                            int defaultIndex = 0, roundTypeIndex = -1;
                                            for (int i = 0; i < rushBuyRoundBeans.size(); i++) {
                                                RushBuyRoundBean rushBuyRoundBean = rushBuyRoundBeans.get(i);
                                                RoundTabItem roundTabItem = new RoundTabItem();
                                                roundTabItem.setTitle(rushBuyRoundBean.getRound_show());
                                                roundTabItem.setOver(rushBuyRoundBean.getOver());
                                                roundTabItem.setRoundType(rushBuyRoundBean.getRound_type());
                                                tabItems.add(roundTabItem);
                                                if (rushBuyRoundBean.getIs_current() == 1) {
                                                    defaultIndex = i;
                                                }
                                                // 匹配 convertTitle
                                                if (selectConvertTitle.equals(rushBuyRoundBean.getRound_show())) {
                                                    roundTypeIndex = i;
                                                }
                                            }
                                            // Example: titles "10:00","12:00","14:00" with the
                                            // current round at index 1 and selectConvertTitle
                                            // "14:00" select index 2; "16:00" matches nothing, so
                                            // index 1 is kept.
                                            if (roundTypeIndex != -1) {
                                                defaultIndex = roundTypeIndex;
                                            }
                                            // When the count and titles match the stored tabs,
                                            // only setupTabLayout receives the new items, with no
                                            // updateRoundData call and no pager move; otherwise
                                            // the round data is replaced and the chosen tab
                                            // selected.
                                            if (isIndicatorChanged(tabItems)) {
                                                // The indicator layout is rebuilt only when the
                                                // first round's activity type differs from the saved
                                                // one, so an unchanged style keeps its inflated
                                                // views.
                                                if (RushHourPrefs.getActivityType(context) != rushBuyRoundBeans.get(0).getActivity()) {
                                                    // Same styling as loadRoundTabs, but decided from
                                                    // the response value, since prefs still hold the old
                                                    // type until it is saved below.
                                                    if (rushBuyRoundBeans.get(0).getActivity() == 1) {
                                                        // 新年活动配置
                                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac_new_year));
                                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                                        view.getFrameContainer().removeAllViews();
                                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour_new_year, view.getFrameContainer(), false));
                                                    } else if (rushBuyRoundBeans.get(0).getActivity() == 2) {
                                                        // 春节活动配置
                                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac_new_year));
                                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                                        view.getFrameContainer().removeAllViews();
                                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour_new_year, view.getFrameContainer(), false));
                                                    } else {
                                                        view.getTabBackPanel().setBackgroundColor(context.getResources().getColor(R.color.color_rush_hour_tab_bac));
                                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getFrameContainer().getLayoutParams();
                                                        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                                        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                                        view.getFrameContainer().setLayoutParams(layoutParams);
                                                        view.getFrameContainer().removeAllViews();
                                                        view.getFrameContainer().addView(LayoutInflater.from(activity).inflate(R.layout.layout_indicator_custom_tab_rush_hour, view.getFrameContainer(), false));

                                                    }
                                                    // Saved only after restyling, so the comparison
                                                    // above saw the old value; the next refresh compares
                                                    // against this one.
                                                    RushHourPrefs.setActivityType(context, rushBuyRoundBeans.get(0).getActivity());
                                                }
                                                IndexDdqFragment.updateRoundData(rushBuyRoundBeans, tabItems);
                                                IndexDdqFragment.getViewPager().setCurrentItem(defaultIndex);
                                            } else {
                                                IndexDdqFragment.setupTabLayout(tabItems);
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are only printed; the panels stay as they were, unlike
                                // in loadRoundTabs.
                                throwable.printStackTrace();
                            }
                        }));
    }

    /**
     * Shows the error panel with a reload button that calls loadRoundTabs again, which hides the
     * panel and shows loading. Does nothing when the view has no error panel. setOnClickListener
     * replaces any earlier listener, so repeated failures do not stack handlers.
     */
    public void showRetryButton() {
        if (view.getErrorPanel() != null) {
            view.getErrorPanel().setVisibility(View.VISIBLE);
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRoundTabs();
                }
            });
        }
    }

    /**
     * CompositeSubscription cancels the requests in flight and unsubscribes any subscription added
     * later at once, so loads started after release get no callbacks.
     */
    @Override
    public void release() {
        subscriptions.unsubscribe();
    }

}
