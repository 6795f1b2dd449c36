package com.bralevo.news;

import android.os.Looper;

import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.LoginParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.server.NewsServer;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.callback.SimpleResponseCallback;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server replacement runs on a free localhost port and the app's host setting points at
 * it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        if (port == 0) {
            port = NewsServer.start(0);
            System.setProperty("news.host", "http://127.0.0.1:" + port + "/");
        }
    }

    /**
     * Runs what the test left posted: ButterKnife's click listeners re-enable all clicks through a posted runnable,
     * and one dropped with the looper would silently block every later click in this JVM.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in by SMS code through the app's NewsApi and keeps the session as LoginActivity does. */
    protected static UserModel login(String mobile) {
        SingleParams codeParams = new SingleParams();
        codeParams.mobile = mobile;
        NewsApi.requestVerifyCode(codeParams, new SimpleResponseCallback<>());
        await(() -> NewsServer.lastCode(mobile) != null);
        LoginParams params = new LoginParams();
        params.login_type = "5";
        params.loginname = mobile;
        params.code = NewsServer.lastCode(mobile);
        AtomicReference<UserModel> user = new AtomicReference<>();
        NewsApi.login(params, new ResponseCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                Hawk.put(AppConstants.SESSION_ID_KEY, data.session_id);
                user.set(data);
            }

            @Override
            public void onFailure(Throwable cause) {
                throw new AssertionError(cause);
            }
        });
        await(() -> user.get() != null);
        return user.get();
    }

    /** Runs the main looper until the condition holds; answers from the server arrive on OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
