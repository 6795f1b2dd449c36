/*
 * Supplies the Retrofit setup for the app's API. As a lazily created singleton, it gives
 * BaseRetrofitManager a base URL (the host plus "Api/") and a header interceptor, and hands out
 * ApiService proxies built on the inherited mRetrofit. The host comes from the news.host system
 * property, falling back to a built-in default, and also prefixes the web page URLs returned by
 * the getters. The interceptor reads the session id and device token from Hawk storage and the
 * device id from DeviceIdUtil, so init must be given a Context before any request goes out.
 */
package com.bralevo.news.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.dev.base.http.BaseRetrofitManager;
import com.bralevo.news.http.api.ApiService;
import com.bralevo.news.util.DeviceIdUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Api管理类：API网络操作管理类
 */
public class ApiManager extends BaseRetrofitManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private volatile static ApiManager instance;
    /**
     * Weak so the manager never keeps a Context alive. init must run before the first request,
     * because the interceptor dereferences this field. Once the referent is cleared, deviceid is
     * sent empty.
     */
    private static WeakReference<Context> appContext;

    private ApiManager() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each constructing a manager.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the stored reference, so the interceptor reads the Context passed most
     * recently.
     */
    public void init(Context context) {
        appContext = new WeakReference<>(context);
    }

    @Override
    protected String getBaseUrl() {
        // Example: "Member/login" from ApiService resolves to the host followed by
        // "Api/Member/login", because the base ends in a slash and the service paths have no
        // leading one.
        return getHostUrl() + "Api/";
    }

    @Override
    protected Interceptor getHeaderInterceptor() {
        return new SessionInterceptor();
    }

    public ApiService getApiService() {
        return mRetrofit.create(ApiService.class);
    }

    /**
     * 关于
     */
    public String getAboutUrl() {
        return getHostUrl() + "Web/About/index.html";
    }

    /**
     * 联系我们
     */
    public String getContactUrl() {
        return getHostUrl() + "Web/About/contact.html";
    }

    /**
     * 加入我们
     */
    public String getJoinUrl() {
        return getHostUrl() + "Web/About/join.html";
    }

    /**
     * 免责声明
     */
    public String getDisclaimerUrl() {
        return getHostUrl() + "Web/Public/disclaimer.html";
    }

    /**
     * 使用协议
     */
    public String getAgreementUrl() {
        return getHostUrl() + "Web/Public/agreement.html";
    }

    /**
     * 隐私政策
     */
    public String getPrivacyUrl() {
        return getHostUrl() + "Web/Public/privacy.html";
    }

    private String getHostUrl() {
        // Read on every call, so setting news.host changes the URLs built afterwards. The value
        // needs a trailing "/" for the appended paths to join correctly.
        return System.getProperty("news.host", "https://api.sample-app.example/");
    }

    /**
     * 自带Session信息（请求头）
     */
    private static class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String sessionId = Hawk.get("hawk_key_session_id", "");
            String token = Hawk.get("device_token", "");

            String deviceId = "";
            if (appContext.get() != null) {
                deviceId = DeviceIdUtil.getDeviceId(appContext.get());
            }

            Request.Builder builder = request.newBuilder();
            // header() replaces a header of the same name. For logout, which passes sessionid
            // itself, a non-empty stored id therefore overrides the passed value, while an empty
            // store leaves it in place.
            if (!TextUtils.isEmpty(sessionId)) {
                builder.header("sessionid", sessionId);
            }

            // Unlike sessionid, these two headers are always sent, as empty strings when nothing
            // is stored.
            builder.header("device_token", token);
            builder.header("deviceid", deviceId);

            // Rebuilding with the original method and body leaves the request unchanged apart from
            // the headers set above.
            builder.method(request.method(), request.body());
            return chain.proceed(builder.build());
        }
    }
}
