/*
 * Binds EditUserInfoActivity's seven annotated view fields to views in its layout and clears them
 * again later. The constructor looks up each id under a root view and casts the result to the
 * field's type, throwing an exception if a required view is missing; unbind sets every field and
 * the stored activity to null.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // With no root given, lookups search the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.user_info_img_head_pic, "field 'vImgHeadPic'", CircleImageView.class);
        target.vTvNickName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_nick_name, "field 'vTvNickName'", TextView.class);
        target.vTvSexWoman = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sex_woman, "field 'vTvSexWoman'", TextView.class);
        target.vTvSexMan = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sex_man, "field 'vTvSexMan'", TextView.class);
        target.vTvBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_tv_birthday, "field 'vTvBirthday'", TextView.class);
        target.vTvArea = Utils.findRequiredViewAsType(source, R.id.user_info_txt_area, "field 'vTvArea'", TextView.class);
        target.vFlChangePwd = Utils.findRequiredViewAsType(source, R.id.user_info_fl_change_pwd, "field 'vFlChangePwd'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is cleared first, a second unbind call throws the IllegalStateException
        // instead of running again.
        EditUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vImgHeadPic = null;
        target.vTvNickName = null;
        target.vTvSexWoman = null;
        target.vTvSexMan = null;
        target.vTvBirthday = null;
        target.vTvArea = null;
        target.vFlChangePwd = null;
    }
}
