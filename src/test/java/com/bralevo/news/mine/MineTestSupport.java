/*
 * Shared helpers for the mine and comment tests, on top of AppTest. The helpers perform taps that
 * drain the main looper, and look up the latest popup and the visible paged list through nested
 * fragments. They also count fragments per container, build item params, and sign up through
 * NewsApi. The tests extend this class to reach these helpers as well as AppTest's members.
 */
package com.bralevo.news.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bralevo.news.AppTest;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.RegisterParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.UserModel;
import com.dev.base.RecyclerFragment;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the mine area's tests. */
abstract class MineTestSupport extends AppTest {

    /** Taps a view and lets the main looper run (ButterKnife takes a second tap only after its post). */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so callers can assert as soon as
        // click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list of the paged fragment now shown, looked for through nested fragments too. */
    static RecyclerView shownList(FragmentManager manager) {
        // The search is depth-first over the manager's fragments. A fragment that is not visible,
        // or whose user-visible hint is false, is skipped along with its children, so off-screen
        // pager pages are ignored.
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            // A RecyclerFragment ends the search; otherwise its children are searched, and null
            // means no visible fragment held a list.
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

    /** How many fragments the manager holds in this container. */
    static int pages(FragmentManager manager, int container) {
        int count = 0;
        for (Fragment fragment : manager.getFragments()) {
            // Fragments are matched by container id. For example, two fragments added to the same
            // container count 2, which is how the recreate test detects a duplicate list.
            if (fragment.getId() == container) {
                count++;
            }
        }
        return count;
    }

    static SingleParams item(String type, String id) {
        // Only type and id are set; callers fill in anything else, such as op.
        SingleParams params = new SingleParams();
        params.type = type;
        params.id = id;
        return params;
    }

    /** Signs up through NewsApi with the code the server logged; returns the new account. */
    static UserModel register(String mobile, String password) {
        RegisterParams params = new RegisterParams();
        params.loginname = mobile;
        params.password = password;
        // The code has to be in params before register is called, and the value call returns
        // becomes the new account.
        params.code = smsCode(mobile);
        return call(callback -> NewsApi.register(params, callback));
    }
}
