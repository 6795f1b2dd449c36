// Stands in for TakePhoto's TakePhoto: picks pictures from the camera or the system picker.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.huantansheng.easyphotos.engine.ImageEngine;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;

public interface TakePhoto {

    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    /**
     * Picks up to limit pictures; the result holds selectedPaths followed by the new picks.
     */
    void onPickMultiple(int limit, ImageEngine engine, ArrayList<String> selectedPaths);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        default void takeCancel() {
        }
    }
}
