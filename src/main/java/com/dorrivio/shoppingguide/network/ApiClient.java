/*
 * Builds a fresh Retrofit ApiService on each call, with Gson parsing the JSON and RxJava
 * Observables as results.
 */
package com.dorrivio.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * 接口地址的设置：系统属性 guide.api 有值时，所有接口都走它
     */
    public static final String API_SETTING = "guide.api";

    public static ApiService create(String baseUrl) {
        // Read on every call, so setting the property later affects only clients created
        // afterwards; an empty value counts as unset and baseUrl is used.
        String setting = System.getProperty(API_SETTING);
        return new Retrofit.Builder()
                .baseUrl(setting != null && !setting.isEmpty() ? setting : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
