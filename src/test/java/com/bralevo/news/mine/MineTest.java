/*
 * Exercises the mine page hosted by MineActivity: a cached profile shown first and then replaced
 * by the server's, the login result, the entries that need a login, the plain navigation entries,
 * and logout through SettingActivity. The private helpers read the nickname, decide whether the
 * signed-in panel is showing, and consume started intents. The logout test ends by polling the API
 * with the old session to prove the server side ended too.
 */
package com.bralevo.news.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.index.BrowsePictureActivity;
import com.bralevo.news.ui.mine.AboutActivity;
import com.bralevo.news.ui.mine.EditUserInfoActivity;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.mine.MineActivity;
import com.bralevo.news.ui.mine.RegisterActivity;
import com.bralevo.news.ui.mine.SettingActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine page (hosted by MineActivity): profile shown and refreshed, its entries, login gates and logout. */
public class MineTest extends MineTestSupport {

    private static String nickname(Activity mine) {
        return ((TextView) mine.findViewById(R.id.fragment_mine_img_user_name)).getText().toString();
    }

    private static boolean userPanelShown(Activity mine) {
        // The page counts as signed in only when the user panel shows and the not-logged-in panel
        // does not.
        return mine.findViewById(R.id.fragment_mine_layout_user_info).isShown()
                && !mine.findViewById(R.id.fragment_mine_layout_not_login).isShown();
    }

    private static String nextStarted(Activity activity) {
        // Each call consumes the next started intent from the shadow queue, so repeated calls see
        // each started activity in turn.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cachedProfileShownThenRefreshed() {
        // A real session is made first, then the cached profile is replaced with a stale one. This
        // lets the page's first render and its later refresh be told apart.
        UserModel user = login("13912000301");
        UserModel cached = new UserModel();
        cached.nick_name = "旧昵称";
        cached.headpic = cached.headpic_source = "http://127.0.0.1:" + port + "/img/336699.png";
        Hawk.put(AppConstants.USER_INFO_KEY, cached);

        // Only create and start run here; the cached nickname must already show before postCreate
        // and resume.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).create().start();
        Activity mine = controller.get();
        assertEquals("旧昵称", nickname(mine));
        // The header picture opens BrowsePictureActivity while only the cached profile is loaded.
        click(mine, R.id.fragment_mine_img_user_header_pic);
        Intent picture = shadowOf(mine).getNextStartedActivity();
        assertEquals(BrowsePictureActivity.class.getName(), picture.getComponent().getClassName());
        // After the remaining lifecycle steps, the page shows the server's nickname and writes it
        // back to the cache, replacing the stale one.
        controller.postCreate(null).resume().visible();
        await(() -> user.nick_name.equals(nickname(mine)));
        assertTrue(userPanelShown(mine));
        assertEquals(user.nick_name, ((UserModel) Hawk.get(AppConstants.USER_INFO_KEY)).nick_name);
    }

    @Test
    public void phoneLoginResultShowsTheProfile() {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertFalse(userPanelShown(mine));
        click(mine, R.id.fragment_mine_txt_login_phone);
        Intent loginIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        UserModel user = login("13912000302");
        // The login result carries no data, so the profile shown afterwards comes from the page's
        // own reload.
        shadowOf(mine).receiveResult(loginIntent, Activity.RESULT_OK, null);
        await(() -> user.nick_name.equals(nickname(mine)));
        assertTrue(userPanelShown(mine));
    }

    @Test
    public void collectionsRecordsAndCommentsAskForLoginFirst() {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Each locked entry, for a guest, starts LoginActivity and shows the login prompt toast.
        // Toasts are reset per entry so each assertion sees the toast that entry made.
        for (int id : new int[]{R.id.fragment_mine_tv_collect, R.id.fragment_mine_tv_browse_record, R.id.fragment_mine_tv_my_comment}) {
            ShadowToast.reset();
            click(mine, id);
            assertEquals(LoginActivity.class.getName(), nextStarted(mine));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // nextStarted consumes intents in order, so each click is checked against the activity it
        // alone started.
        click(mine, R.id.fragment_mine_txt_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted(mine));
        click(mine, R.id.fragment_mine_txt_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted(mine));
        click(mine, R.id.fragment_mine_tv_about_us);
        assertEquals(AboutActivity.class.getName(), nextStarted(mine));
        click(mine, R.id.fragment_mine_img_set_user_info);
        assertEquals(EditUserInfoActivity.class.getName(), nextStarted(mine));
    }

    @Test
    public void settingsForAGuestHideLogoutAndEditEntries() {
        // No login happens in this test, so settings must hide logout and both edit entries.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(setting.findViewById(R.id.setting_txt_logout).isShown());
        assertFalse(setting.findViewById(R.id.setting_tv_edit_info).isShown());
        assertFalse(setting.findViewById(R.id.setting_tv_edit_account).isShown());
    }

    @Test
    public void logoutEndsTheSession() {
        UserModel user = login("13912000303");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The signed-in panel may appear only after the profile loads, so the test waits before
        // opening settings.
        await(() -> userPanelShown(mine));
        click(mine, R.id.fragment_mine_txt_setting);
        Intent settingIntent = shadowOf(mine).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        assertTrue(setting.findViewById(R.id.setting_txt_logout).isShown());
        click(setting, R.id.setting_txt_logout);

        // Logout finishes settings with RESULT_OK and clears the local login state before the mine
        // page is told.
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(AppConstants.isLoggedIn());
        // Delivering that result to the mine page switches it back to the guest panel.
        shadowOf(mine).receiveResult(settingIntent, Activity.RESULT_OK, null);
        assertFalse(userPanelShown(mine));

        // The server has dropped the session: a request still carrying it is refused.
        Hawk.put(AppConstants.SESSION_ID_KEY, user.session_id);
        // With the old session id stored again, the next getUserInfo carries it. The code in the
        // response body is polled until it reads 401.
        await(() -> {
            try {
                return ApiManager.getInstance().getApiService().getUserInfo().execute().body().getCode() == 401;
            } catch (IOException e) {
                // IOException is checked, so it is wrapped to be thrown from inside the lambda.
                throw new UncheckedIOException(e);
            }
        });
    }
}
