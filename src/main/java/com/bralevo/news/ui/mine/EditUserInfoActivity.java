/*
 * Shows the user's cached profile and lets them change avatar, nickname, sex, birthday and area,
 * sending each change to the server on its own. initData fills the views from the user model
 * cached in Hawk, initView builds the birthday picker and the two popups, and initListener
 * connects the views to them. Nickname, sex and birthday edits update the label first and then
 * call an update method; all four update methods share updateCallback, which hides the loading
 * dialog and shows a toast with the outcome. Avatar photos arrive through the TakePhoto listener
 * methods, and area choices arrive through onActivityResult.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.UserParams;
import com.bralevo.news.model.AreaModel;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.view.pop.EditNickNamePop;
import com.bralevo.news.ui.view.pop.PhotoChoosePop;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class EditUserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.user_info_img_head_pic)
    CircleImageView vImgHeadPic;
    @BindView(R.id.user_info_tv_nick_name)
    TextView vTvNickName;
    @BindView(R.id.user_info_tv_sex_woman)
    TextView vTvSexWoman;
    @BindView(R.id.user_info_tv_sex_man)
    TextView vTvSexMan;
    @BindView(R.id.user_info_tv_birthday)
    TextView vTvBirthday;
    @BindView(R.id.user_info_txt_area)
    TextView vTvArea;
    @BindView(R.id.user_info_fl_change_pwd)
    FrameLayout vFlChangePwd;

    private PhotoChoosePop photoChoosePop;
    private EditNickNamePop nickNamePop;
    private TimePickerView timePicker;
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that invoke() put on hold while a permission prompt is open, so
     * onRequestPermissionsResult can hand it back to the library.
     */
    private InvokeParam pendingInvokeParam;

    /**
     * Formats the picked date as year-month-day, so 7 March 2000 becomes "2000-03-07", shows it,
     * and then sends that same string to the server.
     */
    private OnTimeSelectListener birthdayPickListener = (date, v) -> {
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        vTvBirthday.setText(birthday);
        updateBirthday(birthday);
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void initData() {
        // When no user model is cached, nothing is filled in and the layout defaults stay.
        UserModel userModel = Hawk.get("hawk_key_user_info");
        if (userModel != null) {
            GlideManager.getRequestManager(getContext()).load(userModel.headpic).into(vImgHeadPic);
            vTvNickName.setText(userModel.nick_name);
            // The disabled option marks the current sex, and a disabled view does not fire its
            // click listener, so the current choice cannot be sent again. Any value other than "1"
            // or "2" leaves both options enabled.
            if ("1".equals(userModel.sex)) {
                vTvSexMan.setEnabled(false);
            } else if ("2".equals(userModel.sex)) {
                vTvSexWoman.setEnabled(false);
            }
            vTvBirthday.setText(userModel.birthday);
            // Joins the four place names with no separator, in area, country, province, city
            // order.
            vTvArea.setText(String.format("%s%s%s%s", userModel.area_name, userModel.country_name, userModel.province_name, userModel.city_name));
        }
    }

    @Override
    public void initView(View rootView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(v -> finish())
                .setTitle("个人资料")
                .show();
        // Built once and reused by every birthday click; the picked date is passed to
        // birthdayPickListener.
        timePicker = new TimePickerBuilder(getContext(), birthdayPickListener)
                .setCancelColor(getResources().getColor(R.color.color999999))
                .setSubmitColor(getResources().getColor(R.color.colorD32323))
                .build();

        photoChoosePop = new PhotoChoosePop(this);
        nickNamePop = new EditNickNamePop(getContext());
    }

    @Override
    public void initListener() {
        vTvBirthday.setOnClickListener(v -> timePicker.show());
        vImgHeadPic.setOnClickListener(v -> photoChoosePop.showAtLocation(vImgHeadPic, Gravity.BOTTOM, 0, 0));
        vTvNickName.setOnClickListener(v -> nickNamePop.showAtLocation(vTvNickName, Gravity.BOTTOM, 0, 0));
        nickNamePop.setOnConfirmListener(v -> {
            // The entered name arrives as the tag of the view the popup passes in, not as that
            // view's text.
            String name = v.getTag().toString();
            vTvNickName.setText(name);
            updateNickName(name);
        });
        // Each tap swaps which option is disabled before sending, so after any tap only the tapped
        // option is disabled.
        vTvSexMan.setOnClickListener(v -> {
            vTvSexWoman.setEnabled(true);
            vTvSexMan.setEnabled(false);
            updateSex("1");
        });
        vTvSexWoman.setOnClickListener(v -> {
            vTvSexWoman.setEnabled(false);
            vTvSexMan.setEnabled(true);
            updateSex("2");
        });
        vTvArea.setOnClickListener(v ->
                AreaSelectionActivity.start(getActivity(), "选择地区", 0));
        vFlChangePwd.setOnClickListener(v ->
                ResetPwdActivity.start(getContext()));
    }

    /**
     * Shared by all four field updates, so it cannot tell which field succeeded; the returned user
     * model is not read.
     */
    private ResponseCallback<UserModel> updateCallback = new ResponseCallback<UserModel>() {
        @Override
        public void onSuccess(UserModel data) {
            hideLoading();
            ToastUtil.show(getContext(), "修改成功");
        }

        @Override
        public void onFailure(Throwable throwable) {
            hideLoading();
            ToastUtil.show(getContext(), throwable.getMessage());
        }
    };

    /**
     * Each update method sends a new UserParams with only the one changed field set.
     */
    private void updateNickName(String nickName) {
        showLoading("修改中...");
        UserParams params = new UserParams();
        params.nick_name = nickName;
        NewsApi.updateUserInfo(params, updateCallback);
    }

    private void updateSex(String sex) {
        showLoading("修改中...");
        UserParams params = new UserParams();
        params.sex = sex;
        NewsApi.updateUserInfo(params, updateCallback);
    }

    private void updateBirthday(String birthday) {
        showLoading("修改中...");
        UserParams params = new UserParams();
        params.birthday = birthday;
        NewsApi.updateUserInfo(params, updateCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results go to TakePhoto first; the call also creates the TakePhoto instance if
        // none exists yet.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 10005: area selection result
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_CODE_AREA_SELECTION) {
            // The names are joined with no separator, the same way initData builds the area label.
            ArrayList<AreaModel> areaList = data.getParcelableArrayListExtra("area_list");
            StringBuilder sb = new StringBuilder();
            for (AreaModel areaModel : areaList) {
                sb.append(areaModel.name);
            }
            vTvArea.setText(sb.toString());
            updateArea(areaList);
        }
    }

    /**
     * Expects at least four entries ordered area, country, province, city, because indexes 0 to 3
     * map straight to those ids; a shorter list throws IndexOutOfBoundsException.
     */
    private void updateArea(ArrayList<AreaModel> areaList) {
        showLoading("修改中...");
        UserParams params = new UserParams();
        params.area_id = String.valueOf(areaList.get(0).id);
        params.country_id = String.valueOf(areaList.get(1).id);
        params.province_id = String.valueOf(areaList.get(2).id);
        params.city_id = String.valueOf(areaList.get(3).id);
        NewsApi.updateUserInfo(params, updateCallback);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created lazily so that every caller shares one instance. The invocation handler wraps
        // TakePhotoImpl, so each call first passes through invoke() for a permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            //设置压缩规则
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the parsed grant result back to the library together with the call that invoke()
        // saved.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), pendingInvokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the requested TakePhoto method needs; only a WAIT result saves the
        // call, because the user has not yet answered the prompt.
        PermissionManager.TPermissionType result = PermissionManager.checkPermission(TContextWrap.of(getActivity()), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(result)) {
            this.pendingInvokeParam = invokeParam;
        }
        return result;
    }

    @Override
    public void takeSuccess(TResult result) {
        showLoading("上传头像中....");
        // Uploads the compressed file, whose path is set because getTakePhoto turned on
        // compression.
        NewsApi.uploadHeadPic(new File(result.getImage().getCompressPath()), new ResponseCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel data) {
                hideLoading();
                // Shows the avatar from the URL the server returns, not from the local file,
                // loading it as a bitmap and setting it directly on the circular view.
                GlideManager.getRequestManager(getContext()).asBitmap()
                        .load(data.headpic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                vImgHeadPic.setImageBitmap(resource);
                            }
                        });
                ToastUtil.show(getContext(), "上传成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                ToastUtil.show(getContext(), "上传失败");
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.show(getContext(), "获取头像失败");
    }

    /**
     * Launches the screen with no extras, because initData reads its data from the Hawk cache.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }
}
