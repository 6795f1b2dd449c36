/*
 * Binds SettingActivity's four view fields with ButterKnife and routes clicks on the logout and
 * edit-info views to onClickedView through debouncing listeners. Views are looked up by id in the
 * given root, and a missing required view fails binding. unbind clears the activity's fields,
 * detaches both listeners, and may run only once.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View logoutView;
    private View editInfoView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so binding needs the activity's content view to be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.setting_txt_logout, "field 'vTxtLogout' and method 'onClickedView'");
        target.vTxtLogout = Utils.castView(view, R.id.setting_txt_logout, "field 'vTxtLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv_edit_info, "field 'vTvEditInfo' and method 'onClickedView'");
        target.vTvEditInfo = Utils.castView(view, R.id.setting_tv_edit_info, "field 'vTvEditInfo'", TextView.class);
        editInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // The divider is bound as a plain View, so no cast is needed.
        target.vViewEditDivider = Utils.findRequiredView(source, R.id.setting_view_edit_divider, "field 'vViewEditDivider'");
        target.vTvEditAccount = Utils.findRequiredViewAsType(source, R.id.setting_tv_edit_account, "field 'vTvEditAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // The target is cleared right after this check, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTxtLogout = null;
        target.vTvEditInfo = null;
        target.vViewEditDivider = null;
        target.vTvEditAccount = null;

        // Only these two views received listeners, so only they are detached.
        logoutView.setOnClickListener(null);
        logoutView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
    }
}
