package com.bralevo.news.mine;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bralevo.news.AppTest;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.RegisterParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.server.NewsServer;
import com.dev.base.RecyclerFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.callback.SimpleResponseCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the mine area's tests. */
abstract class MineTestSupport extends AppTest {

    /** Taps a view and lets the main looper run (ButterKnife takes a second tap only after its post). */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Touches a list row down and up where it shows, as a finger tap reaches the list's row listener. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the paged fragment now shown, looked for through nested fragments too. */
    static RecyclerView shownList(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (fragment instanceof RecyclerFragment) {
                return ((RecyclerFragment) fragment).getRecyclerView();
            }
            RecyclerView inner = shownList(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Runs one NewsApi request and waits for its data; a failure fails the test. */
    static <T> T call(Consumer<ResponseCallback<T>> request) {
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

    static SingleParams item(String type, String id) {
        SingleParams params = new SingleParams();
        params.type = type;
        params.id = id;
        return params;
    }

    /** Signs up through NewsApi with the code the server logged; returns the new account. */
    static UserModel register(String mobile, String password) {
        SingleParams codeParams = new SingleParams();
        codeParams.mobile = mobile;
        NewsApi.requestVerifyCode(codeParams, new SimpleResponseCallback<>());
        await(() -> NewsServer.lastCode(mobile) != null);
        RegisterParams params = new RegisterParams();
        params.loginname = mobile;
        params.password = password;
        params.code = NewsServer.lastCode(mobile);
        return call(callback -> NewsApi.register(params, callback));
    }
}
