/*
 * Shows the editor-say web page. loadEditorSay fetches the home init data, keeps its editor_say
 * URL in currentUrl, loads that URL into the page's WebView, and shows or hides the editor icon
 * text. initWebView sets up that WebView with a custom user agent, JavaScript, a JS bridge,
 * routing of links by scheme, and full-screen custom views for video; it installs the clients that
 * update the progress bar and refresh spinner during loads. refresh reuses currentUrl once a page
 * has loaded and fetches again otherwise. release cancels the pending request.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dorrivio.shoppingguide.model.CommonEditorSayBean;
import com.dorrivio.shoppingguide.model.response.ResponseCommonData;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.ui.fragment.view.WebPageView;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.dorrivio.shoppingguide.util.web.UrlUtil;
import com.dorrivio.shoppingguide.util.web.UserAgentUtil;
import com.dorrivio.shoppingguide.util.jsbridge.JSBridge;
import com.dorrivio.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.dorrivio.shoppingguide.util.jsbridge.impl.BridgeWebNative;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexEditorSayPresenter implements EditorSayPresenterContract {

    private WebPageView view;
    private Activity activity;
    private Context context;

    /**
     * URL from the last successful response; null until then, which makes refresh fetch again.
     */
    private String currentUrl;
    private CommonEditorSayBean editorSay;
    private WebSettings webSettings;
    private FrameLayout customViewContainer;
    /**
     * Held while a custom view is shown; hideCustomView notifies it after removing the container.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a custom view is on screen; showCustomView and hideCustomView both
     * check it.
     */
    private View customView;
    private Subscription subscription; //小编说请求，页面销毁时取消

    /**
     * The view must already have a host activity, which is dereferenced here.
     */
    public IndexEditorSayPresenter(WebPageView view) {
        this.view = view;
        activity = this.view.getHostActivity();
        context = view.getHostActivity().getApplicationContext();
    }

    /**
     * Wraps a page's full-screen view in a black backdrop added over the whole window decor. Only
     * one can be up at a time: while one is shown, a new request is refused at once through its
     * callback's onCustomViewHidden. The cast requires the decor view to be a FrameLayout.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
        } else {
            FrameLayout decor = (FrameLayout) this.view.getHostActivity().getWindow().getDecorView();
            customViewContainer = new BlackBackdropLayout(context);

            customViewContainer.addView(view, FULL_SCREEN_PARAMS);
            decor.addView(customViewContainer, FULL_SCREEN_PARAMS);

            customView = view;
            customViewCallback = callback;
        }
    }

    /**
     * Removes the backdrop from the decor and clears the view state before telling the page, so
     * showCustomView will accept a new view afterwards. Does nothing if no custom view is shown.
     */
    private void hideCustomView() {
        if (customView != null) {
            ((FrameLayout) view.getHostActivity().getWindow().getDecorView()).removeView(
                    customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * One shared match-parent params object, used both for the custom view inside the backdrop and
     * for the backdrop inside the decor.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Black full-size container whose onTouchEvent returns true, so touches its children leave
     * unhandled stop here instead of reaching the views beneath it in the decor.
     */
    static class BlackBackdropLayout extends FrameLayout {

        @SuppressWarnings("deprecation")
        public BlackBackdropLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    @Override
    public void initWebView() {
        // The user agent is built from the WebView's default string, which serves as its base.
        webSettings = view.getWebView().getSettings();
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        // JavaScript must be on for the bridge registered next.
        webSettings.setJavaScriptEnabled(true);
        // --------关键代码--(注册JsBridge)
        JSBridge.register(activity, "bridge", BridgeWebNative.class);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("IndexEditorSayPresenter_initWebView_onPageFinished--UserAgentString-->" + IndexEditorSayPresenter.this.view.getWebView().getSettings().getUserAgentString());
                if (null != IndexEditorSayPresenter.this.view.getProgressBar()) {
                    IndexEditorSayPresenter.this.view.getProgressBar().setVisibility(View.GONE);
                    IndexEditorSayPresenter.this.view.getSwipeLayout().setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                IndexEditorSayPresenter.this.view.getProgressBar().setVisibility(View.VISIBLE);
            }

            // Returning true stops the WebView from loading the URL itself. tel: links open the
            // dialer and other non-http schemes go to ACTION_VIEW; both return true, and a failed
            // start, such as no app for the scheme, is only logged. http and https are passed to
            // loadUrl and the method returns false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean needLoadUrl = true;
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + throwable.toString());
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    needLoadUrl = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-intent--Scheme->" + intent.getScheme());
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + throwable.toString());
                    }
                }
                return needLoadUrl;
            }
        });
        view.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any error while updating the progress bar, such as a missing bar, is swallowed.
                try {
                    IndexEditorSayPresenter.this.view.getProgressBar().setProgress(newProgress);
                } catch (Throwable t) {

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }
        });
    }

    @Override
    public void loadEditorSay() {
        // An earlier error panel is hidden before the request, so a retry looks like a fresh load.
        view.getErrorPanel().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiRequestUtil.encodeParam("home/index-init"));
        // Each call replaces this field, so release cancels the most recent request.
        subscription = ApiClient.create("http://guide-api.example/").getHomeIndexInit(ApiRequestUtil.buildRequest(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<ResponseCommonData>() {
                    @Override
                    public void call(ResponseCommonData response) {
                        if (null != response) {
                            if (response.getStatus() == 0) {
                                // On status 0 the editor_say URL is stored before loading, so
                                // refresh can reload it; UrlUtil.buildUrl turns it into the
                                // address actually loaded.
                                editorSay = response.getData().getEditor_say();
                                currentUrl = editorSay.getUrl();
                                view.getWebView().loadUrl(UrlUtil.buildUrl(context, currentUrl));
                                view.getSwipeLayout().setRefreshing(false);
                                // 灰色图层提示
                                String editorIcon = response.getData().getEditor_icon();
                                // The icon panel appears only for non-empty text; null or "" hides
                                // it.
                                if (!TextUtils.isEmpty(editorIcon)) {
                                    view.getEditorIconPanel().setVisibility(View.VISIBLE);
                                    view.getEditorIconTextView().setText(editorIcon);
                                } else {
                                    view.getEditorIconPanel().setVisibility(View.GONE);
                                }
                            } else {
                                // A non-zero status and a null response both lead to
                                // showLoadError.
                                showLoadError();
                            }
                        } else {
                            showLoadError();
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexEditorSayPresenter_loadUrl_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                        showLoadError();
                    }
                });
    }

    @Override
    public void refresh() {
        // With no URL yet (null or empty) the whole request is repeated; otherwise the WebView
        // reloads the current page without a new API call.
        if (TextUtils.isEmpty(currentUrl)) {
            loadEditorSay();
        } else {
            view.getWebView().reload();
        }
    }

    @Override
    public void release() {
        // subscription stays null until loadEditorSay has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Stops the refresh spinner and shows the error panel with a reload button that runs
     * loadEditorSay; skipped when the view has no error panel.
     */
    public void showLoadError() {
        if (view.getErrorPanel() != null) {
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorPanel().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadEditorSay();
                }
            });
        }
    }

}
