/*
 * Shows the personal page: a pull-to-zoom scroll view with a header image, four shopping shortcuts
 * and rows for footprints, suggestions, service, about, cache clearing, sharing and version
 * updates. The fragment leaves the work to a PersonalPresenter: every row click is forwarded to
 * it, and it reaches the views back through the InfoPanelView getters, which hand out the
 * ButterKnife-bound fields. initPresenter must run before lazyLoad, onVisible or a click, since
 * each calls presenter without a null check. Data is loaded once through lazyLoad, and visibility
 * changes report page start and end to two statistics services.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.InfoPanelView;
import com.dorrivio.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 我的页面
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, InfoPanelView {
    //PullToZoomScrollViewEx 控件
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    //ImageView
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    //LinearLayout
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;

    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;

    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;

    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;//状态

    //Presenter
    private PersonalPresenter presenter;
    // 数据已加载
    private boolean isDataLoaded = false;

    /**
     * Fragment 复用 Tag
     *
     * @param tag BaseFragment 必传入标签 以便复用
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag travels in the arguments Bundle under key "tag" so it is still there when the
        // framework recreates the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 过滤返回键的回调(返回键时返回 false, 其它按键返回 true)
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // For example KEYCODE_MENU falls to the default branch and yields true; keyCode alone
        // decides the result.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                flag = false;
                break;
            default:
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Loading happens only once per fragment instance and only when the page is visible and
        // initViews has finished; a call that fails either of the last two checks does nothing, so
        // a later call must try again.
        if (isDataLoaded || !isVisible || !isViewCreated) {
            return;
        }
        presenter.loadData();
        // Set after loadData returns, so an exception from loadData leaves the flag false and a
        // later call retries.
        isDataLoaded = true;
    }

    /**
     * 初始化一些View 或者为View 设置参数
     */
    @Override
    protected void initViews() {
        //设置放大图片的高度为150dp,宽度为屏幕宽度
        ViewGroup.LayoutParams headerParams = imagePersonalTopLogo.getLayoutParams();
        // The header image is fixed at 150dp converted to pixels for this screen and stretched to
        // the full width.
        headerParams.height = DensityUtil.dpToPx(getActivity(), 150.0);
        headerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The same params object read from the image is changed and then passed to the zoom view
        // as its header size.
        zoomScrollViewPersonal.setHeaderLayoutParams(headerParams);

        //点击事件
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        //View已初始化
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        //初始化 presenter
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        //返回 Activity
        return getActivity();
    }

    /**
     * Fragment周期事件 - 创建View
     *
     * @return : 返回Fragment 视图View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BaseFragment produces the root view; binding has to come after it because
        // findRequiredView searches inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);//调用父类 (BaseFragment) 进行初始化操作
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //百度统计
        StatService.onPageStart(getActivity().getApplicationContext(), "我的页面");
        // The tracker page name is the class's simple name plus a suffix, giving
        // IndexPersonalFragment_我的页面 for this class, while StatService gets only the label.
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_我的页面");

        //presenter 在界面恢复时执行的操作
        presenter.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            //百度统计
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
            StatTracker.onPageEnd();
        }
    }

    /**
     * Fragment周期事件 - 布局
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始布局
        rootView = inflater.inflate(
                R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so the getters return null from here
        // until the view is created again; a presenter still holding this fragment must not touch
        // the views then.
        ButterKnife.unbind(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Ids without a case are ignored. Rows 20005 to 20008 go to trackClick and the four
        // shopping shortcuts to openPage with 30001 to 30004 (my order 30002, cart 30001); these
        // codes are passed on unchanged for the presenter to act on.
        switch (v.getId()) {
            //足迹
            case R.id.linear_personal_foot:
                presenter.trackClick(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.trackClick(20006);
                break;
            case R.id.linear_personal_service:
                presenter.trackClick(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                // The current-version row asks the presenter to check for an update, while the
                // new-version row below starts a download.
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_update_pro:
                presenter.downloadUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.trackClick(20008);
                break;
            case R.id.linear_to_myorder://我的订单
                presenter.openPage(30002);
                break;
            case R.id.linear_to_mycar://我的购物车
                presenter.openPage(30001);
                break;
            case R.id.linear_to_logistics://物流信息
                presenter.openPage(30003);
                break;
            case R.id.linear_to_after_sale://售后
                presenter.openPage(30004);
                break;

        }
    }

    /**
     * Each getter returns a bound field as is, so it is null before ButterKnife.bind and after
     * onDestroyView.
     */
    @Override
    public ImageView getIconView() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    /**
     * Views with the Old suffix are handed out as current-version views and those with the Pro
     * suffix as new-version views.
     */
    @Override
    public TextView getCurrentVersionRemindView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getNewVersionRemindView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getNewVersionNameView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getCurrentVersionNameView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getNewVersionNotesView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNoticeView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getSharePanel() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getCheckUpdatePanel() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getNewVersionPanel() {
        return linearPersonalUpdatePro;
    }

    /**
     * Backed by the view with id linear_download_status, although the field carries the Pro
     * suffix.
     */
    @Override
    public LinearLayout getDownloadStatusPanel() {
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getNewVersionNamePanel() {
        return linearVersionNamePro;
    }

}
