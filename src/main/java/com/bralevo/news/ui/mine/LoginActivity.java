/*
 * Signs the user in with phone and password, with phone and SMS code, or through a third-party
 * authorization, and reports the outcome to the caller as the activity result. The visibility of
 * the forgot-password link records which phone mode is active, and toggleLoginMode switches it
 * together with the input fields. A text watcher re-checks whether submit is enabled on every
 * edit, and the submit click checks the same rule again. Both server login callbacks store the
 * returned session id in Hawk and finish with RESULT_OK; a completed registration also finishes
 * with RESULT_OK, while back sets RESULT_CANCELED.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.callback.SimpleResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.LoginParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.ui.WebActivity;
import com.bralevo.news.ui.view.CountDownTextView;
import com.bralevo.news.ui.view.pop.CountryPrefixPop;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.activity_login_txt_phone_pre)
    TextView vTxtPhonePre;
    @BindView(R.id.activity_login_et_phone)
    EditText vEtPhone;
    @BindView(R.id.activity_login_et_input_password)
    EditText vEtInputPassword;
    @BindView(R.id.activity_login_txt_forget_pwd)
    TextView vTxtForgetPwd;
    @BindView(R.id.activity_login_layout_verify_code)
    LinearLayout vLayoutVerifyCode;
    @BindView(R.id.activity_login_et_input_verify_code)
    EditText vEtInputVerifyCode;
    @BindView(R.id.activity_login_txt_get_verify_code)
    CountDownTextView vTxtGetVerifyCode;
    @BindView(R.id.activity_login_txt_switch_login)
    TextView vTxtSwitchLogin;
    @BindView(R.id.activity_login_txt_register)
    TextView vTxtRegister;
    @BindView(R.id.activity_login_btn_submit)
    Button vBtnSubmit;

    private CountryPrefixPop countryCodePop;
    /**
     * Dialling prefix sent with verify-code requests and password logins; it starts as "61" and
     * changes only through the prefix popup.
     */
    private String countryCode = "61";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_close)
                .setTitleRes(R.string.title_login)
                .setLeftClickListener(v -> onBackPressed())
                .hideDivider()
                .show();
        countryCodePop = new CountryPrefixPop(this);
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled so a caller of startForResult can tell that no login
        // happened; the title bar's close icon also comes through here.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        vTxtGetVerifyCode.setOnClickListener(v -> {
            // Passing true makes an invalid number show a toast, and the method returns before any
            // request or countdown.
            if(!checkPhone(true)) {
                return;
            }
            SingleParams params = new SingleParams();
            params.prefix = countryCode;
            params.mobile = vEtPhone.getText().toString();
            // The response is not checked; the countdown starts at once whether or not the code is
            // sent.
            NewsApi.requestVerifyCode(params, new SimpleResponseCallback());
            vTxtGetVerifyCode.startCountDown();
        });
        countryCodePop.setOnPrefixSelectListener((prefix, iconRes) -> {
            // setCompoundDrawables draws each drawable inside its own bounds, so the bounds are
            // set to the intrinsic size first; without this the icons would have empty bounds and
            // not show.
            Drawable left = getResources().getDrawable(iconRes);
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            Drawable right = getResources().getDrawable(R.mipmap.ic_down_arrow);
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            countryCode = prefix;
            vTxtPhonePre.setText(String.format("+%s", prefix));
            vTxtPhonePre.setCompoundDrawables(left, null, right, null);
        });

        // One watcher on all three fields, so an edit to any of them re-checks the submit button.
        vEtPhone.addTextChangedListener(inputWatcher);
        vEtInputPassword.addTextChangedListener(inputWatcher);
        vEtInputVerifyCode.addTextChangedListener(inputWatcher);
    }

    @OnClick({R.id.activity_login_txt_forget_pwd, R.id.activity_login_btn_submit, R.id.activity_login_txt_register,
            R.id.activity_login_txt_switch_login, R.id.activity_login_txt_login_qq, R.id.activity_login_txt_login_wb,
            R.id.activity_login_txt_login_wx, R.id.activity_login_txt_phone_pre,
            R.id.activity_login_tv_agreement, R.id.activity_login_tv_private})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activity_login_txt_phone_pre:
                KeyboardUtil.hideKeyboard(vEtPhone);
                countryCodePop.showAtLocation(vTxtPhonePre, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.activity_login_btn_submit: //提交
                // Re-checks the same rule that controls the button's enabled state before sending.
                if(!isSubmitEnabled()) {
                    break;
                }
                submitLogin();
                break;
            case R.id.activity_login_tv_agreement: //用户协议
                WebActivity
                        .start(getContext(), ApiManager.getInstance().getAgreementUrl(), "用户协议");
                break;
            case R.id.activity_login_tv_private: //隐私保护
                WebActivity
                        .start(getContext(), ApiManager.getInstance().getPrivacyUrl(), "隐私政策");
                break;
            case R.id.activity_login_txt_forget_pwd: //忘记密码
                ResetPwdActivity.start(getContext());
                break;
            case R.id.activity_login_txt_login_wx: //微信授权
                // The three platform buttons share authListener, which turns the platform into a
                // login type.
                ShareManager.getInstance().authorize(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.activity_login_txt_login_qq: //QQ授权
                ShareManager.getInstance().authorize(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.activity_login_txt_login_wb: //微博授权
                ShareManager.getInstance().authorize(getActivity(), SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.activity_login_txt_register: //注册
                RegisterActivity.startForResult(getActivity());
                break;
            case R.id.activity_login_txt_switch_login: //切换登录方式
                toggleLoginMode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result-code check so the share manager also receives results that
        // are not OK.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 10001: registration result
        if (requestCode == AppConstants.REQUEST_CODE_REGISTER) {
            // A completed registration counts as signing in, so this screen passes RESULT_OK on to
            // its own caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the authorize calls made from this screen.
        ShareManager.getInstance().release();
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            vBtnSubmit.setEnabled(isSubmitEnabled());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Needs a phone number that passes checkPhone plus, for the active mode, at least six
     * characters of password or code: "12345" keeps submit disabled, "123456" enables it.
     */
    private boolean isSubmitEnabled() {
        if(!checkPhone(false)) {
            return false;
        }
        if (isPasswordLogin()) {
            String password = vEtInputPassword.getText().toString();
            return !TextUtils.isEmpty(password) && password.length() >= 6;
        } else {
            String smsCode = vEtInputVerifyCode.getText().toString();
            return !TextUtils.isEmpty(smsCode) && smsCode.length() >= 6;
        }
    }

    /**
     * showToast chooses whether a failed check shows a toast. The submit-button check passes false,
     * so typing never produces toasts.
     */
    private boolean checkPhone(boolean showToast) {
        String phone = vEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if(showToast) {
                ToastUtil.show(getContext(), R.string.text_input_phone_number);
            }
            return false;
        }
        // Length counts characters, not digits: a 10-character entry is rejected, and any entry of
        // 11 or more characters passes.
        if (phone.length() < 11) {
            if(showToast) {
                ToastUtil.show(getContext(), R.string.text_input_correct_phone_number);
            }
            return false;
        }
        return true;
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shown when authorization starts; onError, onCancel and both outcomes of the server
            // login hide it again.
            showLoading("登录中...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Maps the platform to the server's login type: WEIXIN becomes "2", QQ becomes "3",
            // and SINA or any other platform becomes "4"; submitLogin uses "1" for password login
            // and "5" for code login.
            String loginType;
            if (platform == SHARE_MEDIA.WEIXIN) {
                loginType = "2";
            } else if (platform == SHARE_MEDIA.QQ) {
                loginType = "3";
            } else {
                loginType = "4";
            }
            LoginParams params = new LoginParams();
            params.login_type = loginType;
            // Reads the avatar URL, display name and openid that the authorization returns under
            // these keys.
            params.headpic = data.get("iconurl");
            params.nick_name = data.get("name");
            params.openid = data.get("openid");
            NewsApi.login(params, new ResponseCallback<UserModel>() {
                @Override
                public void onSuccess(UserModel userModel) {
                    hideLoading();
                    Hawk.put("hawk_key_session_id", userModel.session_id);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    ToastUtil.show(getContext(), throwable.getMessage());
                    hideLoading();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(getContext(), "登录失败");
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
        }
    };

    private void submitLogin() {
        KeyboardUtil.hideKeyboard(vEtPhone);
        LoginParams params = new LoginParams();
        // The phone number is sent as loginname in both modes; only password login adds the
        // country prefix.
        params.loginname = vEtPhone.getText().toString();
        if (isPasswordLogin()) {
            params.prefix = countryCode;
            params.login_type = "1";
            params.password = vEtInputPassword.getText().toString();
        } else {
            params.login_type = "5";
            params.code = vEtInputVerifyCode.getText().toString();
        }
        showLoading("登录中...");
        NewsApi.login(params, loginCallback);
    }

    private ResponseCallback<UserModel> loginCallback = new ResponseCallback<UserModel>() {
        @Override
        public void onSuccess(UserModel data) {
            hideLoading();
            Hawk.put("hawk_key_session_id", data.session_id);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable throwable) {
            hideLoading();
            ToastUtil.show(getContext(), throwable.getMessage());
        }
    };

    private void toggleLoginMode() {
        // Code mode hides the forgot-password link with INVISIBLE, which isPasswordLogin reads as
        // code mode. The field of the newly entered mode is cleared, and submit is re-checked at
        // the end because a different field is now required.
        if (isPasswordLogin()) {
            vTxtForgetPwd.setVisibility(View.INVISIBLE);
            vLayoutVerifyCode.setVisibility(View.VISIBLE);
            vEtInputPassword.setVisibility(View.GONE);
            vTxtSwitchLogin.setText("密码登录");
            vEtInputVerifyCode.setText("");
        } else {
            vTxtForgetPwd.setVisibility(View.VISIBLE);
            vLayoutVerifyCode.setVisibility(View.GONE);
            vEtInputPassword.setVisibility(View.VISIBLE);
            vTxtSwitchLogin.setText("验证码登录");
            vEtInputPassword.setText("");
        }
        vBtnSubmit.setEnabled(isSubmitEnabled());
    }

    private boolean isPasswordLogin() {
        // The link's visibility is the only record of the mode: VISIBLE means password login, and
        // anything else means code login.
        return vTxtForgetPwd.getVisibility() == View.VISIBLE;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        // Started from the fragment so the result comes back to that fragment's onActivityResult
        // under REQUEST_CODE_LOGIN.
        fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_LOGIN);
    }
}
