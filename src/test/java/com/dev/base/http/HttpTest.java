/*
 * Tests the base networking. toMap is checked for the parameters it sends, and ResponseCallback
 * for how it splits an answer into onSuccess or onFailure followed by onComplete. Recorder logs
 * each of those calls as an event, so a test can assert on their order. missingAt builds a
 * BaseRetrofitManager with a pass-through header interceptor, pointed at the replacement server or
 * at a closed port, to produce 404 and transport failures. Other tests drive the cancel registry
 * and the lifecycle-bound callback directly.
 */
package com.dev.base.http;

import android.arch.lifecycle.Lifecycle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bralevo.news.AppTest;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CategoryModel;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.response.BaseResponse;
import com.dev.base.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Request parameters and the answer split of the base networking, against the server replacement. */
public class HttpTest extends AppTest {

    /** A path the server does not serve. */
    interface Missing {
        /**
         * The server does not serve this path, so calls to it answer 404.
         */
        @POST("Api/Missing/path")
        Call<BaseResponse<String>> call();
    }

    /** Records what the callback hands on, in order. */
    static class Recorder<T> extends ResponseCallback<T> {
        /**
         * Success adds the data, failure adds the cause's message and completion adds "complete",
         * all in call order.
         */
        final List<Object> events = new ArrayList<>();

        Recorder() {
        }

        /**
         * Binds the callback to a Lifecycle, which the dropped-answer test uses.
         */
        Recorder(Lifecycle lifecycle) {
            super(lifecycle);
        }

        @Override
        public void onSuccess(T data) {
            events.add(data);
        }

        @Override
        public void onFailure(Throwable cause) {
            events.add(cause.getMessage());
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    private static Missing missingAt(String baseUrl) {
        // Overrides only the header interceptor and base URL, and returns that manager's Retrofit
        // implementation of Missing.
        return new BaseRetrofitManager() {
            @Override
            protected Interceptor getHeaderInterceptor() {
                return chain -> chain.proceed(chain.request());
            }

            @Override
            protected String getBaseUrl() {
                return baseUrl;
            }
        }.mRetrofit.create(Missing.class);
    }

    @Test
    public void toMapSendsSetPublicFieldsAndTheSign() {
        // Only set public fields are sent, plus api_sign; search is still null here and does not
        // appear. Values keep their types (page 2 is an Integer, category "5" is a String).
        NewsListParams params = new NewsListParams(2, "5");
        Map<String, Object> expected = new HashMap<>();
        expected.put("page", 2);
        expected.put("category_id", "5");
        expected.put("api_sign", Md5Util.defaultSign());
        assertEquals(expected, params.toMap());

        params.search = "芯片";
        // Once search is set, it is sent too.
        expected.put("search", "芯片");
        assertEquals(expected, params.toMap());
    }

    @Test
    public void successCodeDeliversContent() {
        SingleParams params = new SingleParams();
        params.news_type = "news";
        Recorder<CategoryModel> callback = new Recorder<>();
        NewsApi.fetchCategoryItems(params, callback);
        // Two events are expected: the content, then "complete".
        await(() -> callback.events.size() == 2);
        CategoryModel categories = (CategoryModel) callback.events.get(0);
        assertEquals("推荐", categories.data.get(0).category_name);
        assertEquals("complete", callback.events.get(1));
    }

    @Test
    public void otherCodeDeliversItsMessage() {
        Recorder<Void> callback = new Recorder<>();
        // No phone number is set, so the server answers with a non-success code, and its message
        // reaches onFailure before "complete".
        NewsApi.requestVerifyCode(new SingleParams(), callback);
        await(() -> callback.events.size() == 2);
        assertEquals("请输入手机号", callback.events.get(0));
        assertEquals("complete", callback.events.get(1));
    }

    @Test
    public void httpErrorFails() {
        Recorder<String> callback = new Recorder<>();
        missingAt("http://127.0.0.1:" + port + "/").call().enqueue(callback);
        await(() -> callback.events.size() == 2);
        // An HTTP error is turned into a message that carries its code and reason, e.g. 404 and
        // Not Found.
        assertEquals("Error code:404, message:Not Found", callback.events.get(0));
    }

    @Test
    public void transportFailureFails() throws IOException {
        int closedPort;
        // Binds a free loopback port and closes it at once, so the call below finds nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Recorder<String> callback = new Recorder<>();
        missingAt("http://127.0.0.1:" + closedPort + "/").call().enqueue(callback);
        // The transport failure is reported with the generic failure message.
        await(() -> callback.events.contains("网络请求失败，请稍后重试"));
    }

    @Test
    public void emptyBodyFailsAndThenCompletes() {
        Recorder<String> callback = new Recorder<>();
        // onResponse is driven directly with a success whose body is null, which counts as a
        // failure followed by completion.
        callback.onResponse(missingAt("http://127.0.0.1:" + port + "/").call(), Response.success(null));
        // Delivery is posted to the main looper, so it is run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("网络请求失败，请稍后重试", "complete"), callback.events);
    }

    @Test
    public void unregisteringAnOlderOwnerLeavesTheNewerOwnersCallsToIt() {
        Object older = new Object();
        Object newer = new Object();
        CancelSubscribe.getInstance().register(older);
        CancelSubscribe.getInstance().register(newer);
        // Once the older owner is unregistered, the posted call goes to the newer owner, and
        // unregistering that owner cancels it.
        CancelSubscribe.getInstance().unregister(older);
        Call<BaseResponse<String>> call = missingAt("http://127.0.0.1:" + port + "/").call();
        CancelSubscribe.getInstance().post(call);
        CancelSubscribe.getInstance().unregister(newer);
        assertTrue(call.isCanceled());
    }

    @Test
    public void answerAfterThePageIsGoneIsDropped() throws IOException {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Recorder<CategoryModel> callback = new Recorder<>(page.get().getLifecycle());
        SingleParams params = new SingleParams();
        params.news_type = "news";
        Call<BaseResponse<CategoryModel>> call = ApiManager.getInstance().getApiService().getNewsCategories(params.toMap());
        // The answer is fetched synchronously, so it already exists when the page is destroyed.
        Response<BaseResponse<CategoryModel>> answer = call.execute();
        page.destroy();
        callback.onResponse(call, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // After destruction the callback delivers nothing at all, not even "complete".
        assertEquals(new ArrayList<>(), callback.events);
    }
}
