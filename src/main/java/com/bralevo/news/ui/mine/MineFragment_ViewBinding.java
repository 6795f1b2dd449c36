/*
 * Binds MineFragment's four profile views to its fields and sends clicks from eleven views to its
 * onLoginAndRegisterClick handler. The only constructor takes the root view to search from the
 * caller. Each clicked view is kept in a field of its own, so unbind can detach its listener and
 * then null the fragment's references.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads null here as already cleared.
   */
  private MineFragment target;

  private View viewLoginPhone;

  private View viewLoginWx;

  private View viewLoginQq;

  private View viewLoginWb;

  private View viewRegister;

  private View viewSetting;

  private View viewSetUserInfo;

  private View viewAboutUs;

  private View viewCollect;

  private View viewBrowseRecord;

  private View viewMyComment;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with this description if the id is missing
    // or the view is of another class, so layout changes fail at bind time.
    target.vLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.fragment_mine_layout_not_login, "field 'vLayoutNotLogin'", LinearLayout.class);
    target.vLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.fragment_mine_layout_user_info, "field 'vLayoutUserInfo'", RelativeLayout.class);
    // The nickname TextView sits at an id containing img; binding goes by the id, so the layout
    // must keep a TextView there.
    target.vTxtNickname = Utils.findRequiredViewAsType(source, R.id.fragment_mine_img_user_name, "field 'vTxtNickname'", TextView.class);
    target.vHeadPic = Utils.findRequiredViewAsType(source, R.id.fragment_mine_img_user_header_pic, "field 'vHeadPic'", ImageView.class);
    // These eleven views have no fragment field; each is found only to attach a listener and is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_login_phone, "method 'onLoginAndRegisterClick'");
    viewLoginPhone = view;
    // The debouncing listener drops a click that comes while another debounced click is pending,
    // so a double tap does not start two logins or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_login_wx, "method 'onLoginAndRegisterClick'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_login_qq, "method 'onLoginAndRegisterClick'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_login_wb, "method 'onLoginAndRegisterClick'");
    viewLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_register, "method 'onLoginAndRegisterClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_txt_setting, "method 'onLoginAndRegisterClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_img_set_user_info, "method 'onLoginAndRegisterClick'");
    viewSetUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_about_us, "method 'onLoginAndRegisterClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_collect, "method 'onLoginAndRegisterClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_browse_record, "method 'onLoginAndRegisterClick'");
    viewBrowseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_my_comment, "method 'onLoginAndRegisterClick'");
    viewMyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAndRegisterClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the fields can still be nulled after this.target is cleared.
    MineFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's old view hierarchy be collected while the fragment object
    // itself survives.
    target.vLayoutNotLogin = null;
    target.vLayoutUserInfo = null;
    target.vTxtNickname = null;
    target.vHeadPic = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWb.setOnClickListener(null);
    viewLoginWb = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewSetUserInfo.setOnClickListener(null);
    viewSetUserInfo = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewBrowseRecord.setOnClickListener(null);
    viewBrowseRecord = null;
    viewMyComment.setOnClickListener(null);
    viewMyComment = null;
  }
}
