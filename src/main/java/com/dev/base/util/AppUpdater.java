package com.dev.base.util;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.net.Uri;

import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.UpdateInfo;
import com.dev.base.view.UpdateDialog;

/**
 * 版本更新检查：有新版本时弹出更新对话框，确认后打开下载地址
 */
public class AppUpdater {

    private static final AppUpdater INSTANCE = new AppUpdater();

    /**
     * 发起版本检查请求
     */
    public interface UpdateRequest {
        void request(ResponseCallback<UpdateInfo> callback);
    }

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * @param showTip 是否提示"已是最新版本"及请求失败（手动检查时为true）
     */
    public void checkUpdate(Activity activity, boolean showTip, UpdateRequest request) {
        request.request(new ResponseCallback<UpdateInfo>(activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null) {
            @Override
            public void onSuccess(UpdateInfo info) {
                if (info != null && info.isUpdate()) {
                    showUpdateDialog(activity, info);
                } else if (showTip) {
                    ToastUtil.show(activity, "当前已是最新版本");
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                if (showTip) {
                    ToastUtil.show(activity, cause.getMessage());
                }
            }
        });
    }

    private void showUpdateDialog(Activity activity, UpdateInfo info) {
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setVersion(info.getVersion());
        dialog.setContent(info.getDescription());
        // 强制更新时不可取消
        dialog.setCancelable(!info.isForce());
        dialog.setSubmitListener(view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))));
        dialog.show();
    }
}
