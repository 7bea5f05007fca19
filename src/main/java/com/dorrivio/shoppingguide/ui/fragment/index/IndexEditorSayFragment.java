/*
 * Shows a web page under a pull-to-refresh layout, handing the loading, error and editor-icon
 * views to a presenter through the WebPageView getters. inflateLayout builds the view and keeps
 * the web view and editor-icon views in static fields. initViews then sets the title, registers
 * this fragment as the refresh listener, lets the presenter set up the web view and makes the
 * first load. A pull calls presenter.refresh; onPause and onResume forward to the web view, and to
 * page analytics while visible; onDestroyView unbinds the views and releases the presenter.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.fpresenter.IndexEditorSayPresenter;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.WebPageView;
import com.xckj.stat.sdk.tracker.StatTracker;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, WebPageView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    /**
     * Static, taken from the swipe_target child, which is the id SwipeToLoadLayout uses for its
     * scrolling content; getWebView returns it.
     */
    static AdvancedWebView webView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;//加载等待进度状态条

    /**
     * Static, so each call to initPresenter on a new instance replaces it.
     */
    private static EditorSayPresenterContract presenter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private static TextView editorIconTextView;
    private static LinearLayout editorIconLayout;

    public static IndexEditorSayFragment newInstance() {
        Bundle args = new Bundle();
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "小编说");
            StatTracker.onPageEnd();
        }
        // Null until inflateLayout has run; otherwise the pause is passed on to the web view.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isViewCreated) {

        }
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The web view is set up before the first load, so the page loads into a configured view.
        presenter.initWebView();

        //first load
        presenter.loadEditorSay();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
            StatTracker.onPageStart(getClass().getSimpleName() + "_小编说");
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say
                , container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        editorIconLayout = (LinearLayout) rootView.findViewById(R.id.linear_editor_icon);
        editorIconTextView = (TextView) rootView.findViewById(R.id.tv_editor_icon);

        // Marks the views ready before lazyLoad, so its check sees isViewCreated as true.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout after a pull, because initViews registered this fragment as
        // its listener.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The presenter is released each time the view is destroyed.
        presenter.release();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getEditorIconPanel() {
        return editorIconLayout;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getEditorIconTextView() {
        return editorIconTextView;
    }

    @Override
    public void onClick(View v) {
    }
}
