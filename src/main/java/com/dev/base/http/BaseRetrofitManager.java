package com.dev.base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.a.a_2;
import okhttp3.w;
import okhttp3.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each subclass builds one Retrofit instance when it is constructed.
 */
public abstract class BaseRetrofitManager {

    protected Retrofit mRetrofit = null;

    public BaseRetrofitManager() {
        // init() runs from this constructor, before subclass fields are assigned, so getBaseUrl
        // and getHeaderHeaderInterceptor must not read subclass fields.
        init();
    }

    private void init() {
        // The same 30-second value is passed to both timeout setters below.
        final int TIMEOUT = 30;

        a_2 loggerInterceptor = new a_2();
        loggerInterceptor.a(a_2.a_3.BODY);

        z client = new z.a_2()
                .a(TIMEOUT, TimeUnit.SECONDS)
                .b(TIMEOUT, TimeUnit.SECONDS)
                .a(loggerInterceptor)
                .a(getHeaderHeaderInterceptor()).c();

        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(getBaseUrl())
                .client(client)
                .build();
    }

    protected abstract w getHeaderHeaderInterceptor();

    protected abstract String getBaseUrl();

}
