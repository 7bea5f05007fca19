package com.dorrivio.shoppingguide.network;

import com.dorrivio.shoppingguide.model.response.ResponseAppVersion;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.model.response.ResponsePageUrl;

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

    @GET("api")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponsePageUrl> getPageUrl(@QueryMap Map<String, String> params);

    /** 下载文件：地址可为绝对地址，或相对接口地址 */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, String> params);
}
