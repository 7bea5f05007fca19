/*
 * Drives a paged screen: a title bar with a search row, a tab strip over a HackyViewPager, a
 * drop-down category grid popup, a draggable floating ad, an error reload panel and a transparent
 * effects web view. Views are found in two ways: inflateLayout stores the pager, popup and
 * float-button views in static fields, while ButterKnife fills the annotated instance fields in
 * onCreateView. A HotSearchCache presenter, created in initPresenter and also kept static, loads
 * title, tabs, pages, grid and float ad and reaches the views through the MainPageView getters.
 * The statics let other classes call refreshList, refreshAll, handlePushJump, onBackKey and the
 * static getters without an instance, and onDestroyView clears them only while they still belong
 * to that instance.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.storage.prefs.TodayCidPrefs;
import com.dorrivio.shoppingguide.model.db.Today_Classify;
import com.dorrivio.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.MainPageView;
import com.dorrivio.shoppingguide.ui.widget.DragFloatView;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.MyGridView;
import com.dorrivio.shoppingguide.ui.widget.XWebView;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MainPageView of its presenter, so most overrides below just hand bound views over;
 * as View.OnClickListener it also handles the search row click.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, MainPageView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo; //首页 标题
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec; //搜索按钮
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo; //首页顶部布局LOGO

    /**
     * Set by handlePushJump when a push jump was pending and the popup view existed; reset to
     * false in onDestroyView.
     */
    public static boolean todayPopShown = false;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    /**
     * Public and static so other classes can change pages; it points at the pager of the most
     * recently inflated instance until that instance's onDestroyView clears it.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 while the category popup counts as closed, 1 while open; togglePopup and initViews set it,
     * and the deploy click reads it to choose the direction.
     */
    private static int popState;
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    /**
     * Shared presenter; refreshList and refreshAll dereference it, so they must not run before
     * initPresenter or after onDestroyView has set it to null.
     */
    private static HotSearchCache presenter;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static View viewCutLine;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearTitleTodayNew;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * The static float-button accessors return null before inflateLayout runs and after the owning
     * instance's onDestroyView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static View getCutLine() {
        return viewCutLine;
    }

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;

    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Receives true from onVisible and false from onInvisible; both calls skip it while it is
     * null.
     */
    private IndexTodayNewsFragment.VisibilityListener visibilityListener;

    /**
     * Reloads only the tab list through the shared presenter.
     */
    public static void refreshList() {
        presenter.loadTabList();
    }

    /**
     * Reloads title data, then the tab list, then the pages through the shared presenter.
     */
    public static void refreshAll() {
        presenter.loadTitleData();
        presenter.loadTabList();
        presenter.loadTabList();
        presenter.loadPages();
    }

    /**
     * Acts only when IndexActivity.isPushJump is set and the popup layout exists, recording that
     * in todayPopShown. It closes the popup, then scans HotSearchCache.todayClassifyList for an
     * entry whose cid, as a string, equals the cid stored in TodayCidPrefs. Entry i selects pager
     * page i + 1, the last match wins, and no match leaves page 0. For cids 3, 7, 9 and stored
     * "7", i is 1 and the pager scrolls to page 2. isPushJump is cleared so the jump happens once.
     */
    public static void handlePushJump() {
        todayPopShown = layoutTodayPop != null && IndexActivity.isPushJump;
        if (todayPopShown) {
            togglePopup(false);
            int currentPush = 0;
            List<Today_Classify> todayClassifyList = new ArrayList<>();
            todayClassifyList = HotSearchCache.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = TodayCidPrefs.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPush = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPush);
            IndexActivity.isPushJump = false;
            viewPager.setCurrentItem(currentPush, true);
        }
    }

    /**
     * Used by the popup grid: closes the popup, then smooth-scrolls so grid position p selects
     * page p directly, unlike the i + 1 offset in handlePushJump.
     */
    private void showPage(int page) {
        togglePopup(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Returns whether the key was consumed. A back press closes an open popup and returns true, a
     * back press with the popup hidden returns false so the caller handles it, and any other key
     * returns true. Requires layoutTodayPop to be non-null.
     */
    public static boolean onBackKey(int keyCode, KeyEvent keyEvent) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePopup(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    public IndexTodayNewsFragment() {
    }

    /**
     * Runs each time the popup is opened. It asks the presenter to fill the grid, then replaces
     * the item click listener, which shows the chosen page and hides the float button.
     */
    private void bindGridClick() {
        presenter.loadPopupGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Logs the search click to StatTracker, closes any open popup, then lets the presenter open
     * search.
     */
    private void openSearch() {
        StatTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePopup(false);
        presenter.toSearch();
    }

    /**
     * Stores the tag in the arguments under the key "tag" before returning the new fragment.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opening restarts the arrow rotation from 0 to 180 degrees, shows the popup with its show
     * animation and the type label, sets popState to 1 and hides the float button. Closing does
     * nothing unless the popup is on screen; otherwise it rotates the arrow from 180 to 360
     * degrees and plays the dismiss animation. popState drops to 0 at once, before that animation
     * ends. rotateAnim must already be set, which the deploy click does before calling here.
     */
    private static void togglePopup(boolean toOpen) {
        if (toOpen) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            layoutTodayPop.startAnimation(popAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);

        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                layoutTodayPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                //dismiss
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    // The popup becomes GONE only at the end of the dismiss animation, so the
                    // animation plays on a visible layout. From then on isShown is false and a
                    // further close call is skipped.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    /**
     * Tells the listener the page is hidden and, when the inherited isVisible flag is set, ends
     * the StatTracker page timing begun in onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null){
            visibilityListener.onVisibilityChanged(false);
        }
        // Keep State statistics
        if(isVisible){
            StatTracker.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Kept empty because initViews already starts every presenter load.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Needs inflateLayout's static views, the bound fields and the presenter to be set. It adds
     * the custom tab indicator layout into the tab frame and keeps its CustomTabLayout for
     * getTabLayout. It then starts the title, tab, page and float-ad loads, resets popState, and
     * wires the close handlers and the deploy toggle.
     */
    @Override
    protected void initViews() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(13.0f, 13.0f);

        presenter.loadTitleData();
        presenter.loadTabList();
        presenter.loadPages();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        popState = 0;
        // Both the close area and the popup layout itself close the popup on click.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup(false);
            }
        });


        // Sets a fresh 0-to-180 rotation before choosing. With popState 0 it fills the grid and
        // opens the popup; with popState 1 it closes it and makes the pager non-focusable.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    bindGridClick();
                    togglePopup(true);
                } else if (popState == 1) {
                    togglePopup(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // 设置背景色
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
    }


    /**
     * Creates the shared presenter with this fragment as its view; a newer instance overwrites the
     * presenter an older one set.
     */
    @Override
    public void initPresenter() {
        presenter = new HotSearchCache(this);
    }

    /**
     * Binds the annotated fields against the view the base class returns, so those fields are
     * non-null only after this call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public LinearLayout getTopPanel() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Receives true when the page becomes visible and false when it is hidden.
     */
    public interface VisibilityListener{
        void onVisibilityChanged(boolean isVisibility);
    }

    /**
     * Starts StatTracker page timing under the class simple name plus the "_首页" suffix, which
     * onPageEnd in onInvisible closes, then notifies the listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        // Statistics_ 首页 平均停留时间
        StatTracker.onPageStart(this.getClass().getSimpleName()+"_首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (visibilityListener!=null){
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getTitleView() {
        return tvTitleTodayHotSearchDesc;
    }

    /**
     * Inflates the root layout and stores the pager, popup and float-button views in the static
     * fields, replacing any that an earlier instance stored. onDestroyView later compares against
     * this pager.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Unbinds the annotated fields, resets the stored cid to "-1" and clears todayPopShown. If the
     * statics are still this instance's, the presenter is released before it is nulled and every
     * static view is set to null. After that the static getters return null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        TodayCidPrefs.setCid(activity.getApplicationContext(), "-1");
        todayPopShown = false;
        // 静态的控件还是本页的时才清掉（新的首页可能已经换上了它的）
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            presenter.release();
            presenter = null;
            viewPager = null;
            layoutTodayPop = null;
            imgTodayDeploy = null;
            gridTodayDeployPop = null;
            tvTodayChoseType = null;
            viewPopClose = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            relativeFloatBtn = null;
            linearTitleTodayNew = null;
            viewCutLine = null;
        }
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getFloatClosePanel() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Only the search row is handled; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Set in initViews from the inflated custom tab layout; null before that.
     */
    private CustomTabLayout tabLayout;

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getFloatView() {
        return dragFloatViewBase;
    }

    /**
     * A chrome client that holds a reference to the fragment; progress updates are ignored and
     * received titles go to the default handling.
     */
    static class EffectsChromeClient extends WebChromeClient {
        final IndexTodayNewsFragment owner;

        EffectsChromeClient(IndexTodayNewsFragment fragment) {
            super();
            this.owner = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
