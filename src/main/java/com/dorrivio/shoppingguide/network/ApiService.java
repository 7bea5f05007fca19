/*
 * Retrofit interface for the content API. Every call except downloadFile is a GET to the same
 * relative path "api". The server picks the route from the "r" entry in the query map, so the
 * method called only fixes which response type the body is read into. Calls return RxJava
 * Observables: nothing is sent until a caller subscribes, and the caller chooses the threads.
 */
package com.dorrivio.shoppingguide.network;

import com.dorrivio.shoppingguide.model.response.ResponseCategoryList;
import com.dorrivio.shoppingguide.model.response.ResponseFloatAd;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.model.response.ResponseHotSearch;
import com.dorrivio.shoppingguide.model.response.ResponseRushBuyRound;
import com.dorrivio.shoppingguide.model.response.ResponseSearchFilter;
import com.dorrivio.shoppingguide.model.response.ResponseSearchWordRelative;
import com.dorrivio.shoppingguide.model.response.ResponseTodayClassify;
import com.dorrivio.shoppingguide.model.response.ResponseTodayNavigation;
import com.dorrivio.shoppingguide.model.response.ResponseAppVersion;
import com.dorrivio.shoppingguide.model.response.ResponsePageUrl;
import com.dorrivio.shoppingguide.model.response.ResponseCommonData;
import com.dorrivio.shoppingguide.model.response.ResponseEveryRush;
import com.dorrivio.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.dorrivio.shoppingguide.model.response.ResponseHalfFare;
import com.dorrivio.shoppingguide.model.response.ResponseXbtjList;
import com.dorrivio.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 内容接口：每个接口由参数 r 指定路由
 */
public interface ApiService {

    /**
     * The query map decides the route and the method decides only the type the body is read as, so
     * the route in the map and the method must match.
     */
    @GET("api")
    Observable<ResponseEveryRush> getEveryRushGoods(@QueryMap Map<String, String> params);

    /**
     * Answers with a link to a rush's goods, in data.url of ResponseEveryRushIntentData.
     */
    @GET("api")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseHalfFare> getHalfFareList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap Map<String, String> params);

    /**
     * This method, getSnapUpGoods and getGoodsList all read the same ResponseGoodsList shape. They
     * differ only by the route and filters their callers put in the map.
     */
    @GET("api")
    Observable<ResponseGoodsList> getRushBuyGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseCategoryList> getCategoryList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseGoodsList> getSnapUpGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseSearchWordRelative> getSearchWordRelative(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseSearchFilter> getSearchFilter(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.dorrivio.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro> requestCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseHotSearch> getHotSearch(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseTodayClassify> getTodayClassify(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseTodayNavigation> getTodayNavigation(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseFloatAd> getFloatAd(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseCommonData> getHomeIndexInit(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseXbtjList> getXbtjList(@QueryMap Map<String, String> params);

    /**
     * setLike is a GET as well: the change it asks for travels only in the query map.
     */
    @GET("api")
    Observable<ResponseXbtjSetLike> setLike(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponsePageUrl> getPageUrl(@QueryMap Map<String, String> params);

    /** 下载文件：地址可为绝对地址，或相对接口地址 */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The list presenters call this with route goods/list, their filters and sort, and a 1-based
     * page number.
     */
    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, String> params);
}
