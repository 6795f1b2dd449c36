/*
 * Lets a user reset a password by phone number. The user picks a calling prefix from a popup,
 * requests a verification code for the number, then submits that code with a new password typed
 * twice. initView creates the prefix popup before initListener attaches a selection listener to
 * it, so the popup must exist by then. areaCode is shared state: the popup listener overwrites it
 * and the code request reads it. Form checks run before each network call and stop it with a toast
 * on the first failure, and a successful reset closes the screen.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.callback.SimpleResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.ResetPwdParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.ui.view.CountDownTextView;
import com.bralevo.news.ui.view.pop.CountryPrefixPop;

/**
 * 重置密码.
 */
public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.reset_password_et_input_phone)    EditText vEtInputPhone;
    @BindView(R.id.reset_password_txt_phone_pre)     TextView        vTxtPhonePre;
    @BindView(R.id.reset_password_et_input_verify_code) EditText vEtInputVerifyCode;
    @BindView(R.id.reset_password_txt_get_verify_code)  CountDownTextView vTxtGetVerifyCode;
    @BindView(R.id.reset_password_et_setting_new_pwd)   EditText          vEtSettingNewPwd;
    @BindView(R.id.reset_password_et_input_pwd_again)   EditText vEtInputPwdAgain;
    private CountryPrefixPop countryCodePopup;

    /**
     * Prefix sent with verification-code requests. It stays "61" until the user selects another in
     * the popup, and the label shows it with a leading plus added by String.format.
     */
    private String  areaCode   = "61";

    @Override public void initView(View rootView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_close)
                .setLeftClickListener(view -> finish())
                .hideDivider()
                .setTitle("找回密码")
                .show();
        // Created here because initListener attaches its selection listener and would fail on a
        // null popup.
        countryCodePopup = new CountryPrefixPop(this);
    }

    @Override public void initListener() {
        // The phone number is checked first. If it is invalid, a toast is shown and neither the
        // request nor the countdown starts. The countdown starts as soon as the request is sent,
        // without waiting for its result.
        vTxtGetVerifyCode.setOnClickListener(v -> {
            if (isPhoneInvalid()) return;

            SingleParams params = new SingleParams();
            params.prefix = areaCode;
            params.mobile = vEtInputPhone.getText().toString();

            NewsApi.requestVerifyCode(params, new SimpleResponseCallback());
            vTxtGetVerifyCode.startCountDown();
        });
        countryCodePopup.setOnPrefixSelectListener((prefix, iconRes) -> {
            Drawable drawable = getResources().getDrawable(iconRes);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so both
            // drawables get their intrinsic size explicitly. The icon goes on the left and the
            // arrow on the right; selecting "61" shows "+61".
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            Drawable arrow = getResources().getDrawable(R.mipmap.ic_down_arrow);
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            areaCode = prefix;
            vTxtPhonePre.setText(String.format("+%s", prefix));
            vTxtPhonePre.setCompoundDrawables(drawable, null, arrow, null);
        });
    }

    @Override public void initData() {
    }

    /**
     * The submit button and the prefix label both route here through debouncing listeners set up
     * by the binding class.
     */
    @OnClick({R.id.reset_password_btn_submit, R.id.reset_password_txt_phone_pre})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.reset_password_btn_submit:
                if (isFormInvalid()) return;

                submitResetPassword();
                break;
            case R.id.reset_password_txt_phone_pre:
                // The anchor view only supplies the window token, and the popup is placed at the
                // bottom of that window.
                countryCodePopup.showAtLocation(vTxtPhonePre, Gravity.BOTTOM, 0, 0);
                break;
        }

    }

    /** 校验表单，有误时提示并返回 true. */
    private boolean isFormInvalid() {
        // Checks run in a fixed order (phone, code, new password, confirmation, equality) and stop
        // at the first failure, so only one toast appears.
        if (isPhoneInvalid()) return true;

        String verifyCode = vEtInputVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(getContext(), R.string.text_input_verify_code);
            return true;
        }

        String pwd = vEtSettingNewPwd.getText().toString();
        // Minimum length is 6: "abc12" (5 characters) is rejected and "abc123" passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.show(getContext(), R.string.text_setting_new_password);
            return true;
        }

        String pwdAgain = vEtInputPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtil.show(getContext(), R.string.text_input_password_again);
            return true;
        }

        // Compared only after both fields are known to be non-empty, so a missing confirmation
        // gets its own message rather than the mismatch one.
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.show(getContext(), R.string.text_input_pwd_not_same);
            return true;
        }
        return false;
    }

    /** 校验手机号，有误时提示并返回 true. */
    private boolean isPhoneInvalid() {
        String phone = vEtInputPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), R.string.text_input_phone_number);
            return true;
        }
        // Only emptiness and a minimum of 11 characters are checked here; nothing bounds the
        // length or inspects the characters.
        if (phone.length() < 11) {
            ToastUtil.show(getContext(), R.string.text_input_correct_phone_number);
            return true;
        }
        return false;
    }

    /** 提交重置密码请求. */
    private void submitResetPassword() {
        ResetPwdParams params = new ResetPwdParams();
        // The typed phone number is sent as the login name.
        params.loginname = vEtInputPhone.getText().toString();
        params.new_password = vEtSettingNewPwd.getText().toString();
        params.code = vEtInputVerifyCode.getText().toString();


        // Both callbacks hide the loading indicator, so it clears whether the request succeeds or
        // fails.
        showLoading("修改中...");
        NewsApi.resetPassword(params, new ResponseCallback<Void>() {
            @Override public void onSuccess(Void aVoid) {
                hideLoading();
                finish();
            }

            @Override public void onFailure(Throwable throwable) {
                hideLoading();
                // The failure's message text is shown to the user unchanged.
                ToastUtil.show(getContext(), throwable.getMessage());
            }
        });
    }

    /**
     * Starts the screen with no extras, since nothing here reads the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    @Override public int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
