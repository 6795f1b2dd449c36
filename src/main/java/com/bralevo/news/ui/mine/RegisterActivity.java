/*
 * Registers a new user by phone number. The user picks a country prefix in a popup, requests a
 * verification code, enters the code and a password twice, and ticks the licence toggle before
 * submitting. validateRegister runs its checks in a fixed order and stops at the first failure
 * with a toast. On success the returned session id is stored with Hawk and the screen finishes
 * with RESULT_OK; leaving by back or the close icon gives RESULT_CANCELED. The prefix is sent only
 * with the code request; the register request carries the phone number, password and code.
 */
package com.bralevo.news.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.http.callback.SimpleResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.RegisterParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.view.CountDownTextView;
import com.bralevo.news.ui.view.pop.CountryPrefixPop;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.activity_register_txt_phone_pre)
    TextView            vTxtPhonePre;
    @BindView(R.id.activity_register_et_input_phone)
    EditText            vEtInputPhone;
    @BindView(R.id.activity_register_et_input_verify_code)
    EditText            vEtInputVerifyCode;
    @BindView(R.id.activity_register_et_setting_pwd)
    EditText            vEtSettingPwd;
    @BindView(R.id.activity_register_et_input_pwd_again)
    EditText            vEtInputPwdAgain;
    @BindView(R.id.activity_register_txt_agree_licences)
    TextView            vTxtAgreeLicences;
    @BindView(R.id.activity_register_txt_get_verify_code)
    CountDownTextView   vTxtGetVerifyCode;

    /**
     * Created in initView; initListener dereferences it, so it must exist before initListener
     * runs.
     */
    private CountryPrefixPop prefixPopup;
    /**
     * Default prefix, replaced each time the popup reports a selection; it is shown as "+prefix".
     */
    private String prefix = "61";

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(View root) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_close)
                .setTitleRes(R.string.title_register_new_user)
                .setLeftClickListener((v) -> onBackPressed())
                .hideDivider()
                .show();
        prefixPopup = new CountryPrefixPop(this);
    }

    @Override
    public void onBackPressed() {
        // Setting the result before super lets callers of startForResult see a cancel; both the
        // close icon and system back come through here.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        vTxtGetVerifyCode.setOnClickListener((v) -> {
            // Only the phone number is checked here. The response is not examined, and the
            // countdown starts as soon as the request is sent.
            if (!validatePhone()) return;

            SingleParams params = new SingleParams();
            params.prefix = prefix;
            params.mobile = vEtInputPhone.getText().toString();
            NewsApi.requestVerifyCode(params, new SimpleResponseCallback());

            vTxtGetVerifyCode.startCountDown();
        });

        prefixPopup.setOnPrefixSelectListener((prefix, iconResId) -> {
            // setCompoundDrawables uses the bounds it is given, so both drawables are sized to
            // their intrinsic size first. The flag goes on the left and the arrow on the right.
            Drawable drawable = getResources().getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

            Drawable arrow = getResources().getDrawable(R.mipmap.ic_down_arrow);
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(),arrow.getIntrinsicHeight());

            // this.prefix is the field; plain prefix is the lambda parameter with the same name.
            this.prefix = prefix;
            vTxtPhonePre.setText(String.format("+%s", prefix));
            vTxtPhonePre.setCompoundDrawables(drawable, null, arrow, null);
        });
    }

    @OnClick({R.id.activity_register_txt_phone_pre,
            R.id.activity_register_txt_agree_licences,
            R.id.activity_register_btn_submit})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activity_register_txt_phone_pre:
                prefixPopup.showAtLocation(vTxtPhonePre, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.activity_register_txt_agree_licences:
                // The licence text acts as a checkbox through its selected state, which
                // validateRegister reads.
                v.setSelected(!v.isSelected());
                break;
            case R.id.activity_register_btn_submit:
                if (!validateRegister()) return;

                submitRegister();
                break;
        }
    }

    /**
     * The checks run in order: phone, code, password, confirmation, match, licence. For example, a
     * five-character password fails at the password step even if the confirmation matches.
     */
    private boolean validateRegister() {
        if (!validatePhone()) return false;

        String verifyCode = vEtInputVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(getContext(), R.string.text_input_verify_code);
            return false;
        }

        String pwd = vEtSettingPwd.getText().toString();
        // Passwords need at least 6 characters; the content is not checked.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.show(getContext(), R.string.text_setting_password);
            return false;
        }

        String pwdAgain = vEtInputPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtil.show(getContext(), R.string.text_input_password_again);
            return false;
        }

        // Exact, case-sensitive comparison of the two password fields.
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.show(getContext(), R.string.text_input_pwd_not_same);
            return false;
        }

        if (!vTxtAgreeLicences.isSelected()) {
            ToastUtil.show(getContext(), R.string.text_tip_agree_licenses);
            return false;
        }

        return true;
    }

    private boolean validatePhone() {
        String phone = vEtInputPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), R.string.text_input_phone_number);
            return false;
        }
        // Only length is checked, at least 11 characters, so "1234567890" (10 characters) is
        // rejected. Digits, format and the chosen prefix are not considered.
        if (phone.length() < 11) {
            ToastUtil.show(getContext(), R.string.text_input_correct_phone_number);
            return false;
        }

        return true;
    }

    private void submitRegister() {
        RegisterParams params = new RegisterParams();
        params.loginname = vEtInputPhone.getText().toString();
        params.password = vEtSettingPwd.getText().toString();
        params.code = vEtInputVerifyCode.getText().toString();
        // The loading state stays up until onSuccess or onFailure hides it.
        showLoading("注册中...");
        NewsApi.register(params, new ResponseCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                saveSession(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                // Shows the failure's own message text.
                ToastUtil.show(getContext(), throwable.getMessage());
            }

            private void saveSession(UserModel data) {
                // The session id is stored under a fixed key. The result is set before finish so
                // the caller receives RESULT_OK.
                Hawk.put("hawk_key_session_id", data.session_id);
                hideLoading();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * The request code lets the caller's onActivityResult match this result; the Fragment overload
     * routes the result to that fragment.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class),
                AppConstants.REQUEST_CODE_REGISTER);
    }

    public static void startForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), RegisterActivity.class),
                AppConstants.REQUEST_CODE_REGISTER);
    }
}
