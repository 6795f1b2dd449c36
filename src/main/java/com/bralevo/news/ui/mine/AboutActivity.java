/*
 * Builds the About screen, which shows a fixed version label, a title bar whose back icon closes
 * the activity, and six tappable rows that all land in onClicked. The version row hands AppUpdater
 * a lambda that fills in the check-version parameters. Every other row opens WebActivity with a
 * URL from ApiManager and a matching page title.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.util.AppUpdater;
import com.bralevo.news.R;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.ui.WebActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Opens the screen from any Context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @BindView(R.id.about_tv_version)
    TextView vTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        // Shows the same literal version string that the update check below sends to the server.
        vTvVersion.setText("1.0");
    }

    @Override
    public void initView(View contentView) {
        TitleBarBuilder.create(this)
                .setTitle("关于我们")
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(v -> finish())
                .show();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.about_tv_about_us, R.id.about_tv_contact_us, R.id.about_tv_join_us,
            R.id.about_tv_agreement, R.id.about_tv_private, R.id.about_fl_version})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.about_fl_version:
                // AppUpdater decides when to run this lambda and supplies the callback that
                // receives the server reply. The lambda only assembles the parameters and starts
                // NewsApi.checkVersion.
                AppUpdater.getInstance().checkUpdate(getActivity(), true, callback -> {
                    SingleParams params = new SingleParams();
                    params.version = "1.0";
                    params.type_id = "1";
                    NewsApi.checkVersion(params, callback);
                });
                break;
            // Each remaining row maps its view id to one ApiManager URL and one page title. An id
            // not listed in the switch does nothing.
            case R.id.about_tv_about_us:
                WebActivity.start(getContext(), ApiManager.getInstance().getAboutUrl(), "关于我们");
                break;
            case R.id.about_tv_join_us:
                WebActivity.start(getContext(), ApiManager.getInstance().getJoinUrl(), "加入我们");
                break;
            case R.id.about_tv_contact_us:
                WebActivity.start(getContext(), ApiManager.getInstance().getContactUrl(), "联系我们");
                break;
            case R.id.about_tv_agreement:
                WebActivity.start(getContext(), ApiManager.getInstance().getAgreementUrl(), "用户协议");
                break;
            case R.id.about_tv_private:
                WebActivity.start(getContext(), ApiManager.getInstance().getPrivacyUrl(), "隐私政策");
                break;
        }
    }
}
