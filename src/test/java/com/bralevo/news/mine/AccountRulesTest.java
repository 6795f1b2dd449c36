/*
 * Tests the input checks of the register, login and password-reset screens, and a server refusal
 * at login. Most checks run on the device and answer with a toast or a disabled button before any
 * request is made. Each register step fixes only the field that failed before it, so every toast
 * proves the next check in order: phone length, password length, password match, agreement.
 * MineTestSupport supplies type, click, register and await.
 */
package com.bralevo.news.mine;

import android.app.Activity;

import com.bralevo.news.R;
import com.bralevo.news.server.NewsServer;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.mine.RegisterActivity;
import com.bralevo.news.ui.mine.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The input checks of the account screens, and a refusal from the server shown as a toast. */
public class AccountRulesTest extends MineTestSupport {

    @Test
    public void registerRefusesShortPhoneShortPasswordDifferentPasswordsAndUntickedAgreement() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits is one short of a valid number. lastCode staying null proves no code request
        // reached the server.
        type(register, R.id.activity_register_et_input_phone, "1391200001");
        click(register, R.id.activity_register_txt_get_verify_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(NewsServer.lastCode("1391200001"));

        type(register, R.id.activity_register_et_input_phone, "13912000011");
        type(register, R.id.activity_register_et_input_verify_code, "123456");
        // Five characters is one below the minimum of 6.
        type(register, R.id.activity_register_et_setting_pwd, "12345");
        click(register, R.id.activity_register_btn_submit);
        assertEquals("请设置密码（至少6位）", ShadowToast.getTextOfLatestToast());

        type(register, R.id.activity_register_et_setting_pwd, "123456");
        type(register, R.id.activity_register_et_input_pwd_again, "1234567");
        click(register, R.id.activity_register_btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.activity_register_et_input_pwd_again, "123456");
        // The agreement was never ticked, so all other fields pass and this check is the last one
        // left.
        click(register, R.id.activity_register_btn_submit);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginKeepsSubmitOffForShortPhoneOrShortPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 10-digit phone keeps submit disabled even with a 6-character password. The next step
        // uses a valid phone with a 5-character password.
        type(login, R.id.activity_login_et_phone, "1391200002");
        type(login, R.id.activity_login_et_input_password, "123456");
        assertFalse(login.findViewById(R.id.activity_login_btn_submit).isEnabled());

        type(login, R.id.activity_login_et_phone, "13912000021");
        type(login, R.id.activity_login_et_input_password, "12345");
        assertFalse(login.findViewById(R.id.activity_login_btn_submit).isEnabled());
        // Clicking the disabled button does nothing, so the screen stays open.
        click(login, R.id.activity_login_btn_submit);
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetRefusesDifferentPasswords() {
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.reset_password_et_input_phone, "13912000031");
        // The code is never checked, because the password mismatch is found first on the device.
        type(reset, R.id.reset_password_et_input_verify_code, "123456");
        type(reset, R.id.reset_password_et_setting_new_pwd, "123456");
        type(reset, R.id.reset_password_et_input_pwd_again, "654321");
        click(reset, R.id.reset_password_btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String mobile = "13912000041";
        register(mobile, "right1");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_et_phone, mobile);
        type(login, R.id.activity_login_et_input_password, "wrong1");
        click(login, R.id.activity_login_btn_submit);

        // The message comes from the server, so the test waits for any toast before comparing its
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
