// Stands in for TakePhoto's TakePhotoImpl: starts the camera or the system picker and hands the picked files back.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.huantansheng.easyphotos.engine.ImageEngine;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The camera writes to the given file through the app's FileProvider (authority
 * "<package>.fileprovider"). Pictures from the system picker are copied into the cache folder,
 * so every result is a file path.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final int REQUEST_MULTIPLE = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri captureUri;
    private int limit;
    private ArrayList<String> selectedPaths;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Uri sharedUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(outPutUri.getPath()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, sharedUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onPickMultiple(int limit, ImageEngine engine, ArrayList<String> selectedPaths) {
        this.limit = limit;
        this.selectedPaths = selectedPaths;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_MULTIPLE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Nothing is compressed: a TImage's compressed path is the picked file itself.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY && requestCode != REQUEST_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                paths.add(captureUri.getPath());
            } else {
                if (requestCode == REQUEST_MULTIPLE) {
                    paths.addAll(selectedPaths);
                }
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        paths.add(copyToCache(clip.getItemAt(i).getUri(), i));
                    }
                } else if (data != null && data.getData() != null) {
                    paths.add(copyToCache(data.getData(), 0));
                }
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(new ArrayList<>()), e.getMessage());
            return;
        }
        if (paths.isEmpty()) {
            listener.takeFail(new TResult(new ArrayList<>()), "没有选择图片");
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (String path : paths) {
            // The system picker takes no count, so limit is applied only when the result comes
            // back, and the earlier selectedPaths count toward it. For example, with limit 3, two
            // selected paths and two new picks, the last new pick is dropped.
            if (requestCode != REQUEST_MULTIPLE || images.size() < limit) {
                images.add(new TImage(path));
            }
        }
        listener.takeSuccess(new TResult(images));
    }

    private String copyToCache(Uri uri, int index) throws IOException {
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        return file.getPath();
    }
}
