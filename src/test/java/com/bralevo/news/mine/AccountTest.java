/*
 * Tests the account flows end to end against the test server. Codes are read back through
 * NewsServer.lastCode as if they had arrived by SMS. Success is judged by the screen finishing
 * with RESULT_OK and AppConstants.isLoggedIn. Each test uses its own number so that registrations
 * do not collide. The password reset is checked by signing in with the new password directly
 * through NewsApi.
 */
package com.bralevo.news.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.LoginParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.server.NewsServer;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.mine.RegisterActivity;
import com.bralevo.news.ui.mine.ResetPwdActivity;
import com.contrarywind.view.WheelView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up, signing in by password, by SMS code and through a third party, and resetting the password. */
public class AccountTest extends MineTestSupport {

    @Test
    public void registerWithTheCodeTheServerSent() {
        String mobile = "13912000001";
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(View.GONE, register.findViewById(R.id.base_title_view_bottom_divider).getVisibility());
        type(register, R.id.activity_register_et_input_phone, mobile);
        click(register, R.id.activity_register_txt_get_verify_code);
        // The code is created when the request reaches the server, so the test waits for it before
        // typing it.
        await(() -> NewsServer.lastCode(mobile) != null);
        // The get-code link is disabled once a code has been sent.
        assertFalse(register.findViewById(R.id.activity_register_txt_get_verify_code).isEnabled());

        type(register, R.id.activity_register_et_input_verify_code, NewsServer.lastCode(mobile));
        type(register, R.id.activity_register_et_setting_pwd, "secret1");
        type(register, R.id.activity_register_et_input_pwd_again, "secret1");
        // Tapping the licence text ticks the agreement, the last check before submit is accepted.
        click(register, R.id.activity_register_txt_agree_licences);
        click(register, R.id.activity_register_btn_submit);

        await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(AppConstants.isLoggedIn());
    }

    @Test
    public void loginScreenOpensTheAgreementAndThePrivacyPolicy() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_tv_agreement);
        // The agreement and privacy rows pass ApiManager's own URLs to the web screen as web_url.
        assertEquals(ApiManager.getInstance().getAgreementUrl(), shadowOf(login).getNextStartedActivity().getStringExtra("web_url"));
        click(login, R.id.activity_login_tv_private);
        assertEquals(ApiManager.getInstance().getPrivacyUrl(), shadowOf(login).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void loginWithPassword() {
        String mobile = "13912000002";
        register(mobile, "secret2");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_et_phone, mobile);
        type(login, R.id.activity_login_et_input_password, "secret2");
        // An 11-digit phone with a 7-character password passes both rules, so submit is enabled.
        assertTrue(login.findViewById(R.id.activity_login_btn_submit).isEnabled());
        click(login, R.id.activity_login_btn_submit);

        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppConstants.isLoggedIn());
    }

    @Test
    public void loginWithSmsCodeAfterChoosingThePrefix() {
        String mobile = "13912000003";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_txt_phone_pre);
        PopupWindow prefixPop = latestPopup();
        ((WheelView) prefixPop.getContentView().findViewById(R.id.pop_choose_phone_wv_data)).setCurrentItem(0);
        click(prefixPop.getContentView().findViewById(R.id.pop_choose_phone_txt_ok));
        assertEquals("+86", ((TextView) login.findViewById(R.id.activity_login_txt_phone_pre)).getText().toString());

        click(login, R.id.activity_login_txt_switch_login);
        // After switching to code login, the label offers the way back to password login.
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.activity_login_txt_switch_login)).getText().toString());
        type(login, R.id.activity_login_et_phone, mobile);
        click(login, R.id.activity_login_txt_get_verify_code);
        // The number was not registered first in this test, yet the code login ends signed in.
        await(() -> NewsServer.lastCode(mobile) != null);
        type(login, R.id.activity_login_et_input_verify_code, NewsServer.lastCode(mobile));
        click(login, R.id.activity_login_btn_submit);

        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppConstants.isLoggedIn());
    }

    @Test
    public void thirdPartyLoginCancelledLeavesTheScreenOpen() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_txt_login_wx);

        // The third-party button opened a dialog that is no longer showing when the test checks
        // it, and nothing was signed in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertFalse(AppConstants.isLoggedIn());
    }

    @Test
    public void forgotPasswordOpensTheResetAndARegistrationEndsTheLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_txt_forget_pwd);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        click(login, R.id.activity_login_txt_register);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Feeding RESULT_OK back from registration makes the login screen finish with RESULT_OK
        // too, since the registration has already signed in.
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String mobile = "13912000004";
        register(mobile, "oldpwd1");
        // Registration leaves a session, so it is removed so that the reset runs signed out.
        Hawk.delete(AppConstants.SESSION_ID_KEY);
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.reset_password_et_input_phone, mobile);
        click(reset, R.id.reset_password_txt_get_verify_code);
        await(() -> NewsServer.lastCode(mobile) != null);
        type(reset, R.id.reset_password_et_input_verify_code, NewsServer.lastCode(mobile));
        type(reset, R.id.reset_password_et_setting_new_pwd, "newpwd1");
        type(reset, R.id.reset_password_et_input_pwd_again, "newpwd1");
        click(reset, R.id.reset_password_btn_submit);
        await(reset::isFinishing);

        LoginParams params = new LoginParams();
        // login_type "1" with a password checks the new password through the API without the login
        // screen.
        params.login_type = "1";
        params.loginname = mobile;
        params.password = "newpwd1";
        UserModel user = call(c -> NewsApi.login(params, c));
        assertFalse(user.session_id.isEmpty());
    }
}
