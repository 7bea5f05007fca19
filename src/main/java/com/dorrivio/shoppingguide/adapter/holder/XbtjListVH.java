/*
 * Binds one feed entry into a list row: avatar, nickname, time, HTML content in a WebView, an
 * optional cover image, an optional 16:9 video played through a caching proxy, a horizontal strip
 * of goods pictures, goods details for type 1, and a like button. bindData drives everything and
 * calls the content, video, picture, like and click-listener helpers in that order. Tapping like
 * plays a GIF once, a background thread waits for the GIF's total frame time, and then it posts to
 * the Handler, which sends the like request; tapping unlike sends its request at once. The tap
 * handler and the Rx callbacks share the likeRequesting flag, likeCount and currentLike, and a
 * confirmed change is saved through the LikeDao and written back into the adapter's dataList
 * before notifyDataSetChanged.
 */
package com.dorrivio.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.GuideApplication;
import com.dorrivio.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.dorrivio.shoppingguide.adapter.RecXbtjListAdapter;
import com.dorrivio.shoppingguide.model.XbtjBean;
import com.dorrivio.shoppingguide.model.db.Xbtj_Like;
import com.dorrivio.shoppingguide.model.response.ResponseXbtjSetLike;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.persistence.LikeImpl;
import com.dorrivio.shoppingguide.persistence.dao.LikeDao;
import com.dorrivio.shoppingguide.ui.widget.AvatarCircleImageView;
import com.dorrivio.shoppingguide.ui.widget.richtext.XcRichText;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.dorrivio.shoppingguide.util.picload.PicLoader;
import com.dorrivio.shoppingguide.util.text.HtmlUtil;
import com.dorrivio.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A holder is reused for many positions. position, likeCount and currentLike are reset on every
 * bindData call, while picAdapter and the item decoration of the picture strip stay across
 * rebinds.
 */
public class XbtjListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover; //封面图
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume; //销量
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon; //优惠券
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;

    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base; //整个图片列表区域

    /**
     * Used for Glide loads, density conversions, the video proxy and the goods-picture adapter.
     */
    private Context context;
    /**
     * Used to build the horizontal LayoutManager and passed to ApiRequestUtil.buildRequest for
     * both like requests.
     */
    private Activity activity;
    /**
     * Receives taps on the header, title, recommend detail, praise area and picture strip,
     * together with the position held by this holder when the tap happens.
     */
    RecXbtjListAdapter.ItemClickListener itemClickListener;

    /**
     * Taken once in the constructor; bindData passes each video URL through getProxyUrl so the
     * player reads from the proxy instead of the raw address.
     */
    private com.danikula.videocache.HttpProxyCacheServer videoProxy;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first setGoodsPics call. Later binds treat a non-null value as the sign to
     * reuse the adapter and not add another decoration.
     */
    private RecXbtjGoodsPicAdapter picAdapter;

    private WebSettings webSettings;

    private LikeDao likeDao;
    /**
     * Rebuilt on every bindPraise from the bean's rid and is_like. The tap listener captures this
     * instance, so the like callbacks flip its is_like, and the next tap reads the flipped value.
     */
    private Xbtj_Like currentLike; //当前点赞对象
    /**
     * Set at the start of bindData. Click handlers and like callbacks read it when they run, not
     * when they were installed.
     */
    private int position;
    /**
     * Copied from the bean's like_num in bindPraise. It goes up by one after a confirmed like and
     * down by one after a confirmed unlike, and the new value is shown and written back into the
     * adapter.
     */
    private long likeCount = 0; //点赞数量
    /**
     * Set to true before the GIF or the request starts. Every success and error callback clears
     * it, and so does a failed GIF load. While it is true, taps on the icon are ignored, so like
     * requests never overlap.
     */
    private boolean likeRequesting = false; //点赞或取消点赞进行中（动画与请求）

    private RecXbtjListAdapter listAdapter;

    /**
     * ButterKnife.bind must run before any bound view is touched, so it comes first in the
     * constructor. Each holder is bound only once.
     */
    public XbtjListVH(View itemView, Context context, Activity activity, RecXbtjListAdapter.ItemClickListener itemClickListener, RecXbtjListAdapter listAdapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        videoProxy = GuideApplication.getVideoProxy(context);
        // A new LikeImpl is made for each holder. saveLike is only called after the server
        // confirms a change.
        likeDao = new LikeImpl();
        this.listAdapter = listAdapter;
    }

    /**
     * 按16:9的宽高比设置视频控件高度
     */
    private void setVideoViewParams(View v_video){
        // Width over height. The height is the usable width divided by this ratio.
        double ratio = 16.0 / 9.0;
        LogUtil.log("XbtjListVH_setVideoViewParams-ratio--->" + ratio);

        // Usable width is the screen width minus 20dp. For example, on a 1080px screen at density
        // 3, 20dp is 60px, so the height is 1020 / 1.777… = 573.75.
        double videoHigh = (DensityUtil.getDisplayWidth(context) - DensityUtil.dpToPx(context, 20)) / ratio;
        LogUtil.log("XbtjListVH_setVideoViewParams---videoHigh->" + videoHigh);
        // Adding 0.5 before Math.round raises the value. 573.75 becomes 574.25, which rounds to
        // 574.
        int heightAfter = (int) Math.round(videoHigh + 0.5);
        LogUtil.log("XbtjListVH_setVideoViewParams--width-->" + DensityUtil.getDisplayWidth(context) + "xxx" + DensityUtil.getDisplayHeight(context));

        // These are LinearLayout params, so the video's parent is expected to be a LinearLayout.
        // The width fills the parent, the MATCH_PARENT height is replaced just below, and a 15dp
        // bottom margin is added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = heightAfter;
        layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(context, 15));

        LogUtil.log("XbtjListVH_setVideoViewParams--heightAfter-->" + heightAfter);
        v_video.setLayoutParams(layoutParams);
    }

    /**
     * 绑定点赞数量
     */
    private void bindPraise(final XbtjBean xbtjBean){
        // Concatenating with "" turns the numeric like count into text for the TextView.
        item_xbtj_tv_praise_num.setText("" + xbtjBean.getLike_num());
        // Only is_like 1 shows the selected icon; every other value shows the default. dontAnimate
        // stops Glide from crossfading when a recycled row is rebound.
        if (xbtjBean.getIs_like() == 1){
            Glide.with(context)
                    .load(R.drawable.zan_selected).dontAnimate()
                    .into(item_xbtj_img_praise);
        }else{
            Glide.with(context)
                    .load(R.drawable.zan_default).dontAnimate()
                    .into(item_xbtj_img_praise);
        }

        // A fresh like object is made per bind, and setPraiseClick replaces the listener from any
        // earlier bind, so taps always act on the bean that is currently bound.
        currentLike = new Xbtj_Like();
        currentLike.setRid(xbtjBean.getRid());
        currentLike.setIs_like(xbtjBean.getIs_like());
        likeCount = xbtjBean.getLike_num();
        //设置点赞点击
        setPraiseClick(currentLike);
    }

    /**
     * 点赞点击事件
     */
    private void setPraiseClick(final Xbtj_Like xbtjLike){
        // The listener sits on the icon itself. The surrounding praise area has its own item-click
        // listener, set in setClickListeners.
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeRequesting){ //上次点赞或取消点赞未完成
                    return;
                }
                // is_like 0 goes through the GIF and then the like request, and is_like 1 sends
                // the unlike request straight away. Any other value does nothing and leaves
                // likeRequesting false.
                if (xbtjLike.getIs_like() == 0){ //未点赞：先播放点赞动画，播完再请求
                    likeRequesting = true;
                    playLikeGif(xbtjLike);

                }else if (xbtjLike.getIs_like() == 1){
                    likeRequesting = true;
                    requestCancelLike(xbtjLike); //取消点赞
                }
            }
        });
    }

    /**
     * 绑定内容
     */
    private void setContent(String content){
        // The raw content goes to the rich-text view, and its HTML form is loaded into the
        // WebView. Both views receive the same content on each bind.
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);

        LogUtil.log("XbtjListVH_setContent--html-->" + html);
        webSettings = item_xbtj_web_main.getSettings();
        //支持js
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        // The MIME type carries the UTF-8 charset so that non-ASCII content is decoded correctly.
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8", "utf-8");

        // Returning true from shouldOverrideUrlLoading stops the WebView from navigating away, so
        // it keeps showing the bound HTML. The page callbacks only log the view height.
        item_xbtj_web_main.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.log("XbtjListVH_setContent_onPageStarted---item_param_height->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("XbtjListVH_setContent_onPageFinished---item_param_height->" + item_xbtj_web_main.getHeight());
            }
        });
    }

    /**
     * 绑定商品图 多图时，横向RecyclerView展示
     */
    private void setGoodsPics(List<String> picList){
        // A new horizontal LinearLayoutManager is set on every bind, even when the adapter is
        // reused.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //横向
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        if (picAdapter == null){ //间距只在首次绑定时加，重复绑定不再叠加
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(context, 10012, 5));
        }

        // On a rebind, updateData swaps the list inside the existing adapter. On the first bind,
        // the adapter is created and attached.
        if (picAdapter != null){
            picAdapter.updateData(picList);
        }else{
            picAdapter = new RecXbtjGoodsPicAdapter(context, picList);
            item_xbtj_recycler_goods_pic.setAdapter(picAdapter);
        }
    }

    /**
     * Written in the Glide ready callback and read by the sleeping thread that schedules the
     * request.
     */
    long gifDuration = 0;//gif播放时长
    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the holder, so
     * requestLike starts on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled. Its obj is the like object captured by the GIF listener.
            switch (msg.what){
                case 0: //播放gif 完成后
                    requestLike(msg.obj); //网络请求点赞
                    break;
            }
        }
    };

    private void playLikeGif(final Xbtj_Like xbtjLike){
        // The GIF is loaded into the praise icon. GlideDrawableImageViewTarget with a max loop
        // count of 1 plays it a single time, and its last frame stays until a later load replaces
        // it.
        Glide.with(context)
                .load(R.drawable.zan_gif)
                    .listener(new com.bumptech.glide.request.RequestListener<Integer, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, Integer model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                             boolean isFromMemoryCache, boolean isFirstResource) {
                            // The resource is cast to GifDrawable so its decoder can report the
                            // delay of each frame.
                            com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource; //获取Gif总时长
                            com.bumptech.glide.gifdecoder.GifDecoder gifDecoder = gifDrawable.getDecoder();

                            gifDuration = 0;
                            // The total duration is the sum of the per-frame delays in
                            // milliseconds. For example, 20 frames of 40ms give 800ms, so the
                            // thread sleeps 750ms.
                            for (int i=0; i<gifDrawable.getFrameCount(); i++){
                                gifDuration += gifDecoder.getDelay(i);
                            }
                            LogUtil.log("XbtjListVH_setLikeGif_onResourceReady--duration-->" + gifDuration);
                            // The sleep runs on its own thread so the main thread stays free. The
                            // message then goes through the Handler to start the request.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(gifDuration - 50); //提前0.05s来
                                        Message message = handler.obtainMessage();
                                        message.what = 0;
                                        message.obj = xbtjLike;
                                        message.sendToTarget();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                            // Returning false lets Glide place the drawable into the target
                            // itself, which starts the animation.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, Integer model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                            likeRequesting = false; //动画未加载，不再请求
                            // Returning false leaves error handling to Glide's target as usual.
                            return false;
                        }
                    }).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));
    }

    /**
     * 网络请求点赞
     */
    private void requestLike(Object obj){
        // The object comes from the Handler message posted after the GIF has played.
        final Xbtj_Like xbtjLike = (Xbtj_Like) obj;

        Map<String, String> map = new HashMap<>();
        // Each parameter is encoded on its own and then wrapped by buildRequest. type "1" asks for
        // a like, and the cancel path sends "0" to the same route.
        map.put("r", ApiRequestUtil.encodeParam("home/setlike"));
        map.put("id", ApiRequestUtil.encodeParam("" + xbtjLike.getRid()));
        map.put("type", ApiRequestUtil.encodeParam("1"));

        // The request runs on the io scheduler, and results are observed on the main thread so the
        // callbacks can change views directly.
        ApiClient
                .create("http://api.guide.example/")
                .setLike(ApiRequestUtil.buildRequest(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Cleared before any outcome is checked, so every response allows the next
                        // tap.
                        likeRequesting = false;
                        if (responseXbtjSetLike != null){

                            // Only status 0 with non-null data and success 1 counts as a like.
                            // Every other path loads the default icon again, replacing the GIF's
                            // last frame.
                            if (responseXbtjSetLike.getStatus() == 0){
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();

                                if (data != null){

                                    if (data.getSuccess() == 1){
                                        // For example, if like_num was 12, the label now shows 13,
                                        // and 13 is written back to the adapter below.
                                        likeCount++;
                                        item_xbtj_tv_praise_num.setText("" + likeCount);

                                        //更改点赞状态并入DB
                                        xbtjLike.setIs_like(1); //1表示点赞
                                        likeDao.saveLike(xbtjLike);

                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        // The bean in the adapter is updated so
                                        // notifyDataSetChanged rebinds visible rows from the new
                                        // state. That rerun of bindPraise rebuilds currentLike and
                                        // likeCount from the updated bean.
                                        listAdapter.dataList.get(position).setIs_like(1);
                                        listAdapter.dataList.get(position).setLike_num(likeCount); //设置点赞数量
                                        listAdapter.notifyDataSetChanged();

                                    }else{

                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }

                                }else{

                                    Glide.with(context)
                                            .load(R.drawable.zan_default)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }

                            }else{

                                Glide.with(context)
                                        .load(R.drawable.zan_default)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }

                        }else{

                            Glide.with(context)
                                    .load(R.drawable.zan_default)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse error, taps are allowed again and the icon goes
                        // back to the unliked image; the count and the database stay unchanged.
                        likeRequesting = false;

                        Glide.with(context)
                                .load(R.drawable.zan_default)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);

                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void requestCancelLike(final Xbtj_Like xbtjLike){

        // Same route and id as the like request, with type "0" to remove the like.
        Map<String, String> map = new HashMap<>();
        map.put("r", ApiRequestUtil.encodeParam("home/setlike"));
        map.put("id", ApiRequestUtil.encodeParam("" + xbtjLike.getRid()));
        map.put("type", ApiRequestUtil.encodeParam("0"));

        ApiClient
                .create("http://api.guide.example/")
                .setLike(ApiRequestUtil.buildRequest(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Cleared first, as in the like path, so any outcome allows the next tap.
                        likeRequesting = false;
                        if (responseXbtjSetLike != null){

                            if (responseXbtjSetLike.getStatus() == 0){
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();

                                if (data != null){

                                    if (data.getSuccess() == 1){
                                        // For example, 13 becomes 12, which is then shown, saved
                                        // with is_like 0, and written back into the adapter's
                                        // bean.
                                        likeCount--;
                                        item_xbtj_tv_praise_num.setText("" + likeCount);

                                        //更改点赞状态并入DB
                                        xbtjLike.setIs_like(0); //0表示未点赞
                                        likeDao.saveLike(xbtjLike);

                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);

                                        listAdapter.dataList.get(position).setIs_like(0);
                                        listAdapter.dataList.get(position).setLike_num(likeCount); //设置点赞数量
                                        listAdapter.notifyDataSetChanged();

                                    }else{

                                        // If the server did not confirm, the state is unchanged,
                                        // so the selected icon is loaded again.
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }

                                }else{

                                    Glide.with(context)
                                            .load(R.drawable.zan_selected)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }

                            }else{

                                Glide.with(context)
                                        .load(R.drawable.zan_selected)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }

                        }else{

                            Glide.with(context)
                                    .load(R.drawable.zan_selected)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error, taps are allowed again and the icon stays selected; the count
                        // and the database are untouched.
                        likeRequesting = false;

                        Glide.with(context)
                                .load(R.drawable.zan_selected)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);

                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Called on every bind, so each listener is replaced rather than stacked. Every handler
     * reports the position field as it stands at tap time.
     */
    private void setClickListeners(){
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        // The touch listener only watches for taps and never consumes events, so the picture strip
        // can still scroll sideways.
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            float downX; //按下时的横坐标
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    downX = event.getX();
                }
                //抬起时未滑动才算点击
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()){
                    itemClickListener.onItemClick(v, position);
                }
                return false; //不消费事件，图片列表可横向滑动
            }
        });
    }

    /**
     * Entry point called for each position. It fills every section, hiding the ones whose data is
     * empty, then binds the like state and the click listeners.
     */
    public void bindData(XbtjBean xbtjBean, int position){
        this.position = position;

        int type = xbtjBean.getType();
        //头像
        PicLoader.loadImage(context, xbtjBean.getHead(), img_xb_avatar);
        //昵称
        item_xbtj_tv_xb_name.setText(xbtjBean.getNickname());
        // start_time is concatenated with "" so any numeric type can be shown as text.
        item_xbtj_tv_recommend_time.setText(xbtjBean.getStart_time() + "");
        //绑定内容
        String content = xbtjBean.getContent();
        // Null or empty content hides the web area and skips all WebView work for this bind.
        if ((content != null) && (!content.equals(""))){
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setContent(content);
        }else{
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }
        //封面图
        String cover_pic = xbtjBean.getCover_pic();
        // The cover is shown only for a non-empty URL. The type 1 branch below can hide it again.
        if ((cover_pic != null) && (!cover_pic.equals(""))){
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            PicLoader.loadImage(context, xbtjBean.getCover_pic(), item_xbtj_img_cover);
        }else{
            item_xbtj_img_cover.setVisibility(View.GONE);
        }
        //视频
        String videoUrl = xbtjBean.getVideo_url();
        // A non-empty URL sizes the player to 16:9 and sets it up with the proxied URL, the cover
        // picture as thumbnail and an empty title.
        if ((videoUrl != null) && (!videoUrl.equals(""))){
            setVideoViewParams(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            item_xbtj_video_player.setUp(videoProxy.getProxyUrl(xbtjBean.getVideo_url()), xbtjBean.getCover_pic(), "");
        }else{
            item_xbtj_video_player.setVisibility(View.GONE);
        }
        //商品图
        if (xbtjBean.getPic_list().size() > 0){
            setGoodsPics(xbtjBean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        }else{
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }
        //商品明细
        if (type == 1){
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(xbtjBean.getD_title());
            item_xbtj_tv_sales_volume.setText(xbtjBean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(xbtjBean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(xbtjBean.getQuan_jine());
        }else{
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }
        //点赞
        bindPraise(xbtjBean);

        //点击事件
        setClickListeners();
    }
}
