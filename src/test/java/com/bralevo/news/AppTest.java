package com.bralevo.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.news.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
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
        LoginParams params = new LoginParams();
        params.login_type = "5";
        params.loginname = mobile;
        params.code = smsCode(mobile);
        UserModel user = call(callback -> NewsApi.login(params, callback));
        Hawk.put(AppConstants.SESSION_ID_KEY, user.session_id);
        return user;
    }

    /** Asks for an SMS code through NewsApi and returns the code the server "sent". */
    protected static String smsCode(String mobile) {
        SingleParams codeParams = new SingleParams();
        codeParams.mobile = mobile;
        NewsApi.requestVerifyCode(codeParams, new SimpleResponseCallback<>());
        await(() -> NewsServer.lastCode(mobile) != null);
        return NewsServer.lastCode(mobile);
    }

    /** Runs one NewsApi request and waits for its data; a failure fails the test. */
    protected static <T> T call(Consumer<ResponseCallback<T>> request) {
        AtomicReference<T> data = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        request.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                data.set(result);
                done.set(true);
            }

            @Override
            public void onFailure(Throwable cause) {
                throw new AssertionError(cause);
            }
        });
        await(done::get);
        return data.get();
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

    /** Runs the main looper for the given time (layout passes, posts, animations). */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like await, but lets time pass between checks so frames are drawn. */
    protected static void settle(BooleanSupplier condition) {
        await(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    /** Taps "写评论", types the text and taps publish, as a user does on the comment bar. */
    protected static void post(Activity activity, String text) {
        activity.findViewById(R.id.post_comment_txt_write_comment).performClick();
        ((EditText) activity.findViewById(R.id.post_comment_et_input)).setText(text);
        activity.findViewById(R.id.post_comment_tv_publish).performClick();
    }

    /** The intent of the activity the app started last. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity the app started last, created and shown. */
    protected static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first added fragment of this class in the manager. */
    protected static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown text (not an input box) with exactly this text, or null. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown list row (a direct child of a RecyclerView) holding this text, once it is laid out. */
    protected static View row(View root, String text) {
        View[] found = new View[1];
        await(() -> {
            pass(20);
            found[0] = find(root, text);
            return found[0] != null;
        });
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger tap on a row of a list: down and up on the row's centre, dispatched to the list. */
    protected static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the row into view and taps it with a down and up touch at its centre. */
    protected static void tapRow(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        pass(100);
        tap(list.findViewHolderForAdapterPosition(adapterPosition).itemView);
        pass(50);
    }
}
