/*
 * Shows system settings whose visible entries depend on AppConstants.isLoggedIn. When logged out,
 * the edit-info, divider and edit-account rows are hidden; when logged in, the logout entry is
 * made visible. A fragment opens the screen for a result: logout returns RESULT_OK and back
 * returns RESULT_CANCELED, so the caller can tell whether the session ended.
 */
package com.bralevo.news.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;

/**
 * 系统设置.
 *
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_txt_logout) TextView vTxtLogout;
    @BindView(R.id.setting_tv_edit_info) TextView vTvEditInfo;
    @BindView(R.id.setting_view_edit_divider) View vViewEditDivider;
    @BindView(R.id.setting_tv_edit_account) TextView vTvEditAccount;

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override public void initData() {
        // Nothing here hides the logout entry, so when logged out it keeps the visibility the
        // layout gives it.
        if (AppConstants.isLoggedIn()) {
            vTxtLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override public void initListener() {

    }

    @Override public void initView(View rootView) {
        TitleBarBuilder.create(this)
                       .setLeftIcon(R.mipmap.ic_title_close)
                       .setLeftClickListener(v -> onBackPressed())
                       .setTitleRes(R.string.title_system_setting)
                       .show();

        if (!AppConstants.isLoggedIn()) {
            vTvEditInfo.setVisibility(View.GONE);
            vViewEditDivider.setVisibility(View.GONE);
            vTvEditAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Only logout and edit-info have click handling; the edit-account row is bound for visibility
     * only.
     */
    @OnClick({R.id.setting_txt_logout, R.id.setting_tv_edit_info})
    public void onClickedView(View view) {
        switch (view.getId()) {
        case R.id.setting_txt_logout:
            logoutAndFinish();
            break;
        case R.id.setting_tv_edit_info:
            EditUserInfoActivity.start(getContext());
            break;
        }

    }

    private void logoutAndFinish() {
        // The session id stored in Hawk under this key is sent with the logout request.
        NewsApi.logout(Hawk.get("hawk_key_session_id"), new ResponseCallback<String>() {
            @Override public void onSuccess(String result) {
                onLogoutSuccess(result);
            }

            @Override public void onFailure(Throwable throwable) {
                AppConstants.logout(getActivity());
                setResult(Activity.RESULT_OK);
                finish();
            }

            public void onLogoutSuccess(String result) {
            }
        });
        // Local logout, RESULT_OK and finish run as soon as the request is sent, without waiting
        // for the response.
        AppConstants.logout(getActivity());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void onBackPressed() {
        // The result is set before super so it is in place when the activity finishes.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public static void start(Fragment fragment) {
        // AppConstants.REQUEST_CODE_SETTING lets the fragment's onActivityResult pick out this
        // screen's result.
        fragment.startActivityForResult(new Intent(fragment.getContext(), SettingActivity.class), AppConstants.REQUEST_CODE_SETTING);
    }
}
