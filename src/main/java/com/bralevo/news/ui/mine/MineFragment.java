/*
 * Shows the signed-in user's profile or a signed-out panel, and starts the phone, social and
 * registration sign-in flows. At start, a cached UserModel under hawk_key_user_info fills the
 * view, and each resume while signed in refreshes it from the server. Every sign-in path ends in
 * the shared userInfoCallback, which caches the fresh model, switches to the profile layout and
 * hides the loading indicator. Social sign-in goes through ShareManager. There, authListener turns
 * the platform's profile map into LoginParams, logs in, stores the returned session id and then
 * fetches the user info.
 */
package com.bralevo.news.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dev.base.BaseFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.LoginParams;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.index.BrowsePictureActivity;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MineFragment extends BaseFragment
{
    @BindView(R.id.fragment_mine_layout_not_login)
    LinearLayout vLayoutNotLogin;
    @BindView(R.id.fragment_mine_layout_user_info)
    RelativeLayout vLayoutUserInfo;
    @BindView(R.id.fragment_mine_img_user_name)
    TextView vTxtNickname;
    @BindView(R.id.fragment_mine_img_user_header_pic)
    ImageView vHeadPic;


    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView)
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void initData()
    {
        // Only the cached copy is shown here; if the flag says signed in but nothing is cached,
        // the layouts stay as the layout file set them until the fetch in onResume returns.
        if (AppConstants.isLoggedIn())
        {
            UserModel userModel = Hawk.get("hawk_key_user_info");
            if (userModel == null)
            {
                return;
            }
            showUserInfo(userModel);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (AppConstants.isLoggedIn())
        {
            // Runs on every resume, including the one right after initData, so server data
            // replaces the cached view; a failure leaves the cached view in place.
            NewsApi.fetchUserInfo(userInfoCallback);
        }
    }

    /**
     * One handler serves eleven views; the three social ids differ only in the SHARE_MEDIA value
     * passed to authorize.
     */
    @OnClick({R.id.fragment_mine_txt_login_phone, R.id.fragment_mine_txt_login_wx, R.id.fragment_mine_txt_login_qq, R.id.fragment_mine_txt_login_wb, R.id.fragment_mine_txt_register, R.id.fragment_mine_txt_setting, R.id.fragment_mine_img_set_user_info, R.id.fragment_mine_tv_about_us, R.id.fragment_mine_tv_collect, R.id.fragment_mine_tv_browse_record, R.id.fragment_mine_tv_my_comment})
    public void onLoginAndRegisterClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fragment_mine_txt_login_phone:
            {
                // Started for a result so that onActivityResult can fetch the user info once login
                // returns RESULT_OK.
                LoginActivity.startForResult(this);
            }
            break;
            case R.id.fragment_mine_txt_login_wx:
            {
                // requireActivity throws if the fragment is detached; authListener receives the
                // outcome.
                ShareManager.getInstance().authorize(requireActivity(), SHARE_MEDIA.WEIXIN, authListener);
            }
            break;
            case R.id.fragment_mine_txt_login_qq:
            {
                ShareManager.getInstance().authorize(requireActivity(), SHARE_MEDIA.QQ, authListener);
            }
            break;
            case R.id.fragment_mine_txt_login_wb:
            {
                ShareManager.getInstance().authorize(requireActivity(), SHARE_MEDIA.SINA, authListener);
            }
            break;
            case R.id.fragment_mine_txt_register:
            {
                RegisterActivity.startForResult(this);
            }
            break;
            case R.id.fragment_mine_txt_setting:
            {
                SettingActivity.start(this);
            }
            break;
            case R.id.fragment_mine_img_set_user_info:
            {
                EditUserInfoActivity.start(requireContext());
            }
            break;
            case R.id.fragment_mine_tv_about_us:
            {
                AboutActivity.start(requireContext());
            }
            break;
            case R.id.fragment_mine_tv_collect:
            {
                // Collections, browse history and comments need a session. When signed out, the
                // login screen opens with a plain start, so its result does not come back here,
                // and a toast asks the user to log in first.
                if (!AppConstants.isLoggedIn())
                {
                    LoginActivity.start(requireContext());
                    ToastUtil.show(requireContext(), "请先登录");
                    return;
                }
                MyCollectActivity.start(requireContext());
            }
            break;
            case R.id.fragment_mine_tv_browse_record:
            {
                if (!AppConstants.isLoggedIn())
                {
                    LoginActivity.start(requireContext());
                    ToastUtil.show(requireContext(), "请先登录");
                    return;
                }
                BrowseRecordActivity.start(requireContext());
            }
            break;
            case R.id.fragment_mine_tv_my_comment:
            {
                if (!AppConstants.isLoggedIn())
                {
                    LoginActivity.start(requireContext());
                    ToastUtil.show(requireContext(), "请先登录");
                    return;
                }
                MyCommentActivity.start(requireContext());
            }
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so the layouts stay as they were.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
            case AppConstants.REQUEST_CODE_LOGIN:
            case AppConstants.REQUEST_CODE_REGISTER:
            {
                // Login and registration both end by fetching the user, and that fetch then fills
                // and caches the profile.
                NewsApi.fetchUserInfo(userInfoCallback);
            }
            break;
            case AppConstants.REQUEST_CODE_SETTING:
            {
                // A RESULT_OK from settings switches back to the signed-out panel; the cached user
                // under hawk_key_user_info is not cleared here.
                vLayoutNotLogin.setVisibility(View.VISIBLE);
                vLayoutUserInfo.setVisibility(View.GONE);
            }
            break;
            default:
        }
    }

    private void showUserInfo(UserModel userModel)
    {
        // Switches panels before filling them, so even a model with empty fields shows the profile
        // layout.
        vLayoutNotLogin.setVisibility(View.GONE);
        vLayoutUserInfo.setVisibility(View.VISIBLE);
        // An empty nickname or picture URL leaves whatever the views already show.
        if (!TextUtils.isEmpty(userModel.nick_name))
        {
            vTxtNickname.setText(userModel.nick_name);
        }
        if (!TextUtils.isEmpty(userModel.headpic))
        {
            // Loads the URL as a bitmap into a plain target rather than into the ImageView, then
            // sets it by hand when it is ready.
            GlideManager.getRequestManager(requireContext())
                    .asBitmap()
                    .load(userModel.headpic)
                    .into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                        {
                            vHeadPic.setImageBitmap(resource);
                        }
                    });
            // The viewer gets headpic_source, not the headpic URL shown, as a one-element array;
            // no listener is set here when headpic is empty.
            vHeadPic.setOnClickListener(v -> BrowsePictureActivity.start(requireContext(), new String[]{userModel.headpic_source}));
        }
    }

    private UMAuthListener authListener = new UMAuthListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform)
        {
            // The indicator stays up through both the login request and the user-info request;
            // only a failure, a cancel or userInfoCallback hides it.
            showLoading("登录中...");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
        {
            String loginType;
            // WEIXIN maps to "2" and QQ to "3"; anything else maps to "4", and from the click
            // handler that is SINA.
            if (platform == SHARE_MEDIA.WEIXIN)
            {
                loginType = "2";
            }
            else if (platform == SHARE_MEDIA.QQ)
            {
                loginType = "3";
            }
            else
            {
                loginType = "4";
            }
            LoginParams loginParams = new LoginParams();
            loginParams.login_type = loginType;
            // Reads the keys iconurl, name and openid from the platform's map; a missing key puts
            // null into the params.
            loginParams.headpic = data.get("iconurl");
            loginParams.nick_name = data.get("name");
            loginParams.openid = data.get("openid");
            NewsApi.login(loginParams, new ResponseCallback(getLifecycle())
            {
                @Override
                public void onSuccess(Object data)
                {
                    // The raw callback hands over an Object, which is cast here to UserModel; any
                    // other type throws ClassCastException.
                    onLoginSuccess((UserModel) data);
                }

                public void onLoginSuccess(UserModel userModel)
                {
                    // The session id is stored before the user fetch starts; on this success path
                    // loading stays visible until userInfoCallback hides it.
                    Hawk.put("hawk_key_session_id", userModel.session_id);
                    NewsApi.fetchUserInfo(userInfoCallback);
                }

                @Override
                public void onFailure(Throwable t)
                {
                    ToastUtil.show(requireContext(), t.getMessage());
                    hideLoading();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable)
        {
            ToastUtil.show(requireContext(), "登录失败");
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action)
        {
            hideLoading();
        }
    };

    /**
     * Shared by onResume, onActivityResult and social login, so every path ends the same way:
     * cache the model, show it, hide loading.
     */
    private ResponseCallback<UserModel> userInfoCallback = new ResponseCallback<UserModel>(getLifecycle())
    {
        @Override
        public void onSuccess(UserModel data)
        {
            onUserLoaded(data);
        }

        public void onUserLoaded(UserModel userModel)
        {
            // Overwrites the cached model that initData reads on the next start.
            Hawk.put("hawk_key_user_info", userModel);
            showUserInfo(userModel);
            hideLoading();
        }

        @Override
        public void onFailure(Throwable t)
        {
            hideLoading();
        }
    };
}
