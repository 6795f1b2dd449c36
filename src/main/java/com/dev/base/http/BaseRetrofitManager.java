/*
 * Builds one Retrofit instance from the constructor and leaves it in the protected mRetrofit
 * field. The OkHttp client under it logs full request and response bodies and adds headers through
 * the interceptor the subclass supplies. The base URL also comes from the subclass.
 */
package com.dev.base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseRetrofitManager {

    protected Retrofit mRetrofit = null;

    public BaseRetrofitManager() {
        // init() runs from this constructor, before subclass fields are assigned, so getBaseUrl
        // and getHeaderInterceptor must not read subclass fields.
        init();
    }

    private void init() {
        // The 30-second limit applies to connecting and reading only; no write timeout is set, so
        // OkHttp's own default applies there.
        final int TIMEOUT = 30;

        HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor();
        loggerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggerInterceptor)
                .addInterceptor(getHeaderInterceptor()).build();

        // Retrofit tries converter factories in registration order, so Gson gets first pick of
        // each type.
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(getBaseUrl())
                .client(client)
                .build();
    }

    protected abstract Interceptor getHeaderInterceptor();

    protected abstract String getBaseUrl();

}
