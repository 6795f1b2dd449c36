/*
 * Connects RegisterActivity's seven view fields to its layout, routes clicks on the prefix,
 * licence and submit views to onClickView, and undoes both on unbind. The prefix and licence views
 * are both fields and click sources, so each is looked up once, cast into its field and given a
 * listener. The verify-code view is bound only as a field; its click handler is set in
 * RegisterActivity.initListener.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the submit button has no field in the
   * activity.
   */
  private View phonePreView;

  private View agreeLicencesView;

  private View submitButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error says what
    // required it.
    view = Utils.findRequiredView(source, R.id.activity_register_txt_phone_pre, "field 'vTxtPhonePre' and method 'onClickView'");
    // castView fails if the view is not a TextView instead of leaving a wrongly typed field.
    target.vTxtPhonePre = Utils.castView(view, R.id.activity_register_txt_phone_pre, "field 'vTxtPhonePre'", TextView.class);
    phonePreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // No click binding here; its listener comes from initListener.
    target.vTxtGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_register_txt_get_verify_code, "field 'vTxtGetVerifyCode'", CountDownTextView.class);
    target.vEtInputPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_et_input_phone, "field 'vEtInputPhone'", EditText.class);
    target.vEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_register_et_input_verify_code, "field 'vEtInputVerifyCode'", EditText.class);
    target.vEtSettingPwd = Utils.findRequiredViewAsType(source, R.id.activity_register_et_setting_pwd, "field 'vEtSettingPwd'", EditText.class);
    target.vEtInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.activity_register_et_input_pwd_again, "field 'vEtInputPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_txt_agree_licences, "field 'vTxtAgreeLicences' and method 'onClickView'");
    target.vTxtAgreeLicences = Utils.castView(view, R.id.activity_register_txt_agree_licences, "field 'vTxtAgreeLicences'", TextView.class);
    agreeLicencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Found only for its click; the activity keeps no field for the submit button.
    view = Utils.findRequiredView(source, R.id.activity_register_btn_submit, "method 'onClickView'");
    submitButtonView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds views after unbind.
    target.vTxtPhonePre = null;
    target.vTxtGetVerifyCode = null;
    target.vEtInputPhone = null;
    target.vEtInputVerifyCode = null;
    target.vEtSettingPwd = null;
    target.vEtInputPwdAgain = null;
    target.vTxtAgreeLicences = null;

    // Removing each listener also drops its reference to the activity.
    phonePreView.setOnClickListener(null);
    phonePreView = null;
    agreeLicencesView.setOnClickListener(null);
    agreeLicencesView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
