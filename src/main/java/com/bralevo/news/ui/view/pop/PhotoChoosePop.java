/*
 * Shows a bottom popup with take-photo, pick-picture and cancel choices for EditUserInfoActivity.
 * The two picking choices hand off to the activity's getTakePhoto() handler. They are skipped if
 * the activity is gone. The activity is held through a WeakReference, so the popup alone does not
 * keep it reachable.
 */
package com.bralevo.news.ui.view.pop;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.base.popup.AnimatedPopupWindow;
import com.bralevo.news.R;
import com.bralevo.news.ui.mine.EditUserInfoActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class PhotoChoosePop extends AnimatedPopupWindow {

    private WeakReference<EditUserInfoActivity> activityRef;

    public PhotoChoosePop(EditUserInfoActivity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        setOutsideTouchable(true);

        View view = View.inflate(activity, R.layout.pop_choose_photo, null);
        setContentView(view);
        bindViews(activity, view);
    }

    private void bindViews(Context context, View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.choose_phone_tv_take_photo, R.id.choose_phone_tv_pick_picture, R.id.choose_phone_tv_cancel})
    public void onClick(View view) {
        // Dismissing before the switch means every choice, including cancel, closes the popup.
        dismissImmediately();
        switch (view.getId()) {
            case R.id.choose_phone_tv_take_photo:
                if (activityRef.get() == null) {
                    return;
                }

                // Example: a click at millisecond time 12345 targets <external
                // storage>/temp/12345.jpg. The timestamp keeps file names distinct between
                // captures.
                String imgPath = "/temp/" + System.currentTimeMillis() + ".jpg";
                File fileOut = new File(Environment.getExternalStorageDirectory(), imgPath);
                // Creates the temp folder when it is missing, so the capture has a directory to
                // write into.
                if (!fileOut.getParentFile().exists()) {
                    fileOut.getParentFile().mkdirs();
                }

                Uri uriOut = Uri.fromFile(fileOut);
                // Take photo passes the output URI to the activity's TakePhoto. Pick picture passes
                // nothing.
                activityRef.get().getTakePhoto().onPickFromCapture(uriOut);
                break;
            case R.id.choose_phone_tv_pick_picture:
                if (activityRef.get() == null) {
                    return;
                }

                activityRef.get().getTakePhoto().onPickFromGallery();
                break;
            case R.id.choose_phone_tv_cancel:
                break;
        }
    }

    @Override
    protected int getHiddenTranslation(View contentView) {
        return contentView.getHeight();
    }
}
