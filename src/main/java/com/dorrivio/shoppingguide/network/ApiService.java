package com.dorrivio.shoppingguide.network;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 内容接口：每个接口由参数 r 指定路由
 */
public interface ApiService {

    @GET("api")
    Observable<com.dorrivio.shoppingguide.model.response.ResponseCommonData> getHomeIndexInit(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.dorrivio.shoppingguide.model.response.ResponseXbtjList> getXbtjList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<com.dorrivio.shoppingguide.model.response.ResponseXbtjSetLike> setLike(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap Map<String, String> params);
}
