/*
 * Covers the profile edit screen end to end against the test server: nickname via popup, sex and
 * birthday, the four-level area picker, and the avatar from the gallery or the camera. Each test
 * first caches a signed-in profile with openSignedIn, then drives the screen's views and dialogs.
 * It then checks the shown text and waits for the save toast through awaitSaved. Finally it reads
 * the stored profile back with serverProfile. The area test hand-carries results between the
 * chained AreaSelectionActivity instances, because Robolectric does not deliver them itself.
 */
package com.bralevo.news.mine;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.model.AreaModel;
import com.bralevo.news.model.UserModel;
import com.bralevo.news.ui.mine.AreaSelectionActivity;
import com.bralevo.news.ui.mine.EditUserInfoActivity;
import com.bralevo.news.ui.mine.MineActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile: nickname, sex, birthday, area (four levels) and the avatar by gallery or camera. */
public class EditUserInfoTest extends MineTestSupport {

    /** Signs in and caches the profile as the mine page does, then opens the edit screen. */
    private static Activity openSignedIn(String mobile) {
        // The profile is cached before building, so it is already present when setup() runs the
        // edit screen's create and resume.
        Hawk.put(AppConstants.USER_INFO_KEY, login(mobile));
        return Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
    }

    private static UserModel serverProfile() {
        // Reads the profile back through NewsApi, so assertions check what the server stored and
        // not only what the screen shows.
        return call(NewsApi::fetchUserInfo);
    }

    private static void awaitSaved() {
        // After the success toast appears, the toast history is cleared, so a later awaitSaved in
        // the same test cannot match this old toast and pass before its own save finishes.
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void nicknameSavedAndShownOnTheMinePage() {
        Activity edit = openSignedIn("13912000401");
        click(edit, R.id.user_info_tv_nick_name);
        PopupWindow pop = latestPopup();
        ((EditText) pop.getContentView().findViewById(R.id.pop_edit_nickname_et_content)).setText("新昵称");
        // Confirming puts the new nickname into the field at once; the server save is checked
        // separately by awaitSaved.
        click(pop.getContentView().findViewById(R.id.pop_edit_nickname_txt_ok));
        assertEquals("新昵称", text(edit, R.id.user_info_tv_nick_name));
        awaitSaved();

        // A fresh MineActivity reads the profile on its own, so seeing the new nickname there
        // shows the change carried beyond the edit screen.
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        await(() -> "新昵称".equals(text(mine, R.id.fragment_mine_img_user_name)));
    }

    @Test
    public void emptyNicknameRefusedAndThePopupStays() {
        Activity edit = openSignedIn("13912000402");
        click(edit, R.id.user_info_tv_nick_name);
        PopupWindow pop = latestPopup();
        ((EditText) pop.getContentView().findViewById(R.id.pop_edit_nickname_et_content)).setText("");
        // An empty nickname is refused with a prompt toast, and the popup must still be showing so
        // the user can type again.
        click(pop.getContentView().findViewById(R.id.pop_edit_nickname_txt_ok));
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
    }

    @Test
    public void sexAndBirthdaySaved() {
        Activity edit = openSignedIn("13912000403");
        click(edit, R.id.user_info_tv_sex_woman);
        // The chosen sex button turns disabled right after the tap.
        assertFalse(edit.findViewById(R.id.user_info_tv_sex_woman).isEnabled());
        awaitSaved();

        click(edit, R.id.user_info_tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so year 2000, month 0, day 31 is January 31st, shown
        // as 2000-01-31.
        picker.updateDate(2000, 0, 31);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2000-01-31", text(edit, R.id.user_info_tv_birthday));
        awaitSaved();

        UserModel saved = serverProfile();
        // The woman choice is stored on the server as "2".
        assertEquals("2", saved.sex);
        assertEquals("2000-01-31", saved.birthday);
    }

    @Test
    public void areaPickedThroughFourLevels() {
        Activity edit = openSignedIn("13912000404");
        click(edit, R.id.user_info_txt_area);
        // Each level is built from the intent its parent started. Tapping the first row either
        // starts the next level or, on the last level, finishes that activity, which ends the
        // loop.
        Intent request = shadowOf(edit).getNextStartedActivity();
        ArrayList<Activity> levels = new ArrayList<>();
        ArrayList<Intent> requests = new ArrayList<>();
        while (true) {
            assertEquals(AreaSelectionActivity.class.getName(), request.getComponent().getClassName());
            Activity level = Robolectric.buildActivity(AreaSelectionActivity.class, request).setup().get();
            levels.add(level);
            requests.add(request);
            RecyclerView list = level.findViewById(R.id.area_selection_rv_content);
            // Rows may arrive after setup, so the test waits for at least one before tapping.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            tapRow(list, 0);
            if (level.isFinishing()) {
                break;
            }
            request = shadowOf(level).getNextStartedActivity();
        }
        // Picking the first row at each level gives exactly four levels.
        assertEquals(4, levels.size());
        // Each level's result goes to the one that started it, and the first one's to the edit screen.
        for (int i = levels.size() - 1; i >= 0; i--) {
            Activity level = levels.get(i);
            assertEquals(Activity.RESULT_OK, shadowOf(level).getResultCode());
            Activity caller = i == 0 ? edit : levels.get(i - 1);
            // Going from the deepest level up matters: a level's result is read only after its
            // child's result has reached it. For example, level 2's result code and intent are
            // read after level 3's result was delivered to it.
            shadowOf(caller).receiveResult(requests.get(i), Activity.RESULT_OK, shadowOf(level).getResultIntent());
        }
        // The area text joins the four picked names; only the last one is checked on the server,
        // as city_name.
        assertEquals("亚洲中国广东广州", text(edit, R.id.user_info_txt_area));
        awaitSaved();
        assertEquals("广州", serverProfile().city_name);
    }

    @Test
    public void cancelledLevelDropsItsPick() {
        Activity edit = openSignedIn("13912000408");
        click(edit, R.id.user_info_txt_area);
        // The first tap starts a second level. Cancelling that level must discard the pick, so the
        // next tap, on row 1, starts a level whose area_list carries only the row-1 area.
        Activity first = Robolectric.buildActivity(AreaSelectionActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView list = first.findViewById(R.id.area_selection_rv_content);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        tapRow(list, 0);
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tapRow(list, 1);

        ArrayList<AreaModel> path = shadowOf(first).getNextStartedActivity().getParcelableArrayListExtra("area_list");
        assertEquals(1, path.size());
        assertEquals("大洋洲", path.get(0).name);
    }

    @Test
    public void avatarFromTheGalleryUploaded() throws IOException {
        Activity edit = openSignedIn("13912000405");
        // The gallery entry of the avatar popup must start a GET_CONTENT pick.
        click(edit, R.id.user_info_img_head_pic);
        click(latestPopup().getContentView().findViewById(R.id.choose_phone_tv_pick_picture));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 8×8 PNG is written to the cache dir and returned as the picked URI, so the upload
        // has a decodable file.
        File picture = picture(new File(edit.getCacheDir(), "gallery.png"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A stored headpic URL containing /upload/ shows the picture went through the upload.
        assertTrue(serverProfile().headpic.contains("/upload/"));
    }

    @Test
    public void avatarFromTheCameraUploaded() throws IOException {
        Activity edit = openSignedIn("13912000406");
        // Both permissions are granted up front, so the take-photo entry starts the camera intent
        // instead of requesting permissions as in cameraRefusedShowsTheFailure.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.user_info_img_head_pic);
        click(latestPopup().getContentView().findViewById(R.id.choose_phone_tv_take_photo));
        Intent capture = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The picture is placed under temp/ in external storage, named after the last segment of
        // the EXTRA_OUTPUT URI. The camera result carries no data, so the upload can only use that
        // file.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(Environment.getExternalStorageDirectory(), "temp/" + output.getLastPathSegment()));
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverProfile().headpic.contains("/upload/"));
    }

    @Test
    public void cameraRefusedShowsTheFailure() {
        Activity edit = openSignedIn("13912000407");
        click(edit, R.id.user_info_img_head_pic);
        click(latestPopup().getContentView().findViewById(R.id.choose_phone_tv_take_photo));
        // Without granted permissions, the tap requests them; both are answered with denial, and
        // the failure toast must follow.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取头像失败", ShadowToast.getTextOfLatestToast());
    }

    private static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Creates the parent dirs, then writes an 8×8 ARGB bitmap as PNG; PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
