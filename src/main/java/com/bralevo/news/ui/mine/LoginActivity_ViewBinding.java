/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks on ten views to
 * its single onClickView handler. The constructor looks up each view by id under a root view and
 * stores typed references on the activity. It also keeps every clicked view in a field of its own,
 * so unbind can later remove the listeners and null the references. Binding has to happen after
 * the layout is set. Unbind may run only once per binding, because a second call throws.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; unbind reads null here as a sign that the
   * bindings are already gone.
   */
  private LoginActivity target;

  /**
   * Views that carry a listener are kept here so unbind can detach it. The social-login and link
   * views have no field on the target and are held only for this.
   */
  private View viewSubmit;

  private View viewRegister;

  private View viewPhonePre;

  private View viewForgetPwd;

  private View viewSwitchLogin;

  private View viewLoginQq;

  private View viewLoginWb;

  private View viewLoginWx;

  private View viewAgreement;

  private View viewPrivate;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout, so a renamed or removed view fails at bind time instead of as a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.activity_login_txt_phone_pre, "field 'vTxtPhonePre' and method 'onClickView'");
    // castView also throws if the view is not a TextView; the same view object then serves as the
    // field, the listener host and the handle unbind uses.
    target.vTxtPhonePre = Utils.castView(view, R.id.activity_login_txt_phone_pre, "field 'vTxtPhonePre'", TextView.class);
    viewPhonePre = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so rapid taps reach onClickView once; the handler tells the sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These five views are bound as fields only and get no listener, so unbind just nulls them.
    target.vEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone, "field 'vEtPhone'", EditText.class);
    target.vEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_login_et_input_verify_code, "field 'vEtInputVerifyCode'", EditText.class);
    // Typed as CountDownTextView, so the layout must declare that custom class at this id.
    target.vTxtGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_login_txt_get_verify_code, "field 'vTxtGetVerifyCode'", CountDownTextView.class);
    target.vLayoutVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_login_layout_verify_code, "field 'vLayoutVerifyCode'", LinearLayout.class);
    target.vEtInputPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_et_input_password, "field 'vEtInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_txt_forget_pwd, "field 'vTxtForgetPwd' and method 'onClickView'");
    target.vTxtForgetPwd = Utils.castView(view, R.id.activity_login_txt_forget_pwd, "field 'vTxtForgetPwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_submit, "field 'vBtnSubmit' and method 'onClickView'");
    target.vBtnSubmit = Utils.castView(view, R.id.activity_login_btn_submit, "field 'vBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_txt_register, "field 'vTxtRegister' and method 'onClickView'");
    target.vTxtRegister = Utils.castView(view, R.id.activity_login_txt_register, "field 'vTxtRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_txt_switch_login, "field 'vTxtSwitchLogin' and method 'onClickView'");
    target.vTxtSwitchLogin = Utils.castView(view, R.id.activity_login_txt_switch_login, "field 'vTxtSwitchLogin'", TextView.class);
    viewSwitchLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The three social-login views and the two links below get no target field; each view is
    // looked up only to attach the listener, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.activity_login_txt_login_qq, "method 'onClickView'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_txt_login_wb, "method 'onClickView'");
    viewLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_txt_login_wx, "method 'onClickView'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_agreement, "method 'onClickView'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_private, "method 'onClickView'");
    viewPrivate = view;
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
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    LoginActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on.
    target.vTxtPhonePre = null;
    target.vEtPhone = null;
    target.vEtInputVerifyCode = null;
    target.vTxtGetVerifyCode = null;
    target.vLayoutVerifyCode = null;
    target.vEtInputPassword = null;
    target.vTxtForgetPwd = null;
    target.vBtnSubmit = null;
    target.vTxtRegister = null;
    target.vTxtSwitchLogin = null;

    // Each anonymous listener holds the target, so removing it means the activity can no longer be
    // reached through a view that outlives it.
    viewPhonePre.setOnClickListener(null);
    viewPhonePre = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSwitchLogin.setOnClickListener(null);
    viewSwitchLogin = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWb.setOnClickListener(null);
    viewLoginWb = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
  }
}
