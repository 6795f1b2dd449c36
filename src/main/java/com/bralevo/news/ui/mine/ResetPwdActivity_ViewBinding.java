/*
 * Binds ResetPwdActivity's annotated view fields and click handler to its layout with ButterKnife,
 * and clears them again. The constructor looks up each view by id and assigns it to the activity's
 * fields; the Utils.findRequired calls fail binding if a view is missing. Click listeners that
 * debounce and forward to onClickView go on the prefix label and the submit button. Those two
 * views are kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.CountDownTextView;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private ResetPwdActivity target;

    private View phonePreView;
    private View submitView;

    @UiThread
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        // The window's decor view is the search root, so this must run after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // The prefix label is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.reset_password_txt_phone_pre, "field 'vTxtPhonePre' and method 'onClickView'");
        target.vTxtPhonePre = Utils.castView(view, R.id.reset_password_txt_phone_pre, "field 'vTxtPhonePre'", TextView.class);
        phonePreView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.vEtInputPhone = Utils.findRequiredViewAsType(source, R.id.reset_password_et_input_phone, "field 'vEtInputPhone'", EditText.class);
        target.vEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_password_et_input_verify_code, "field 'vEtInputVerifyCode'", EditText.class);
        target.vTxtGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_password_txt_get_verify_code, "field 'vTxtGetVerifyCode'", CountDownTextView.class);
        target.vEtSettingNewPwd = Utils.findRequiredViewAsType(source, R.id.reset_password_et_setting_new_pwd, "field 'vEtSettingNewPwd'", EditText.class);
        target.vEtInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.reset_password_et_input_pwd_again, "field 'vEtInputPwdAgain'", EditText.class);
        // The submit button has no field and is kept only so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.reset_password_btn_submit, "method 'onClickView'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTxtPhonePre = null;
        target.vEtInputPhone = null;
        target.vEtInputVerifyCode = null;
        target.vTxtGetVerifyCode = null;
        target.vEtSettingNewPwd = null;
        target.vEtInputPwdAgain = null;

        // Removing the listeners stops the views from holding references to the activity.
        phonePreView.setOnClickListener(null);
        phonePreView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
