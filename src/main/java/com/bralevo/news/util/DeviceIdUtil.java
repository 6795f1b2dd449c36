/*
 * Produces a device identifier once per process and caches it in a static field. It prefers the
 * IMEI, then ANDROID_ID, then a value stored earlier, and otherwise generates a UUID. The stored
 * value lives in a file under external storage, or in SharedPreferences when that storage is not
 * mounted, and the mount state is checked again on every read and write. After resolving,
 * getDeviceId writes the value back through the same choice of store.
 */
package com.bralevo.news.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

/**
 * 设备ID
 */
public class DeviceIdUtil {
    /**
     * PREFS_NAME and PREFS_KEY_DEVICE_ID are used only while external storage is unmounted. The
     * file path is the external root, then FOLDER_NAME, then FILE_NAME.
     */
    private static final String PREFS_NAME = "share_info_device_id";
    private static final String PREFS_KEY_DEVICE_ID = "device_id";
    private static final String FOLDER_NAME = "koala_new";
    private static final String FILE_NAME = "device";

    /**
     * Empty means not yet resolved. The first getDeviceId call fills it, and later calls in the
     * same process return it unchanged.
     */
    private static String cachedDeviceId = "";

    /**
     * Synchronized on the class, so concurrent first callers resolve and save only once. If the
     * trimmed result is empty, the cache stays unresolved and the next call tries again.
     */
    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // Trimming drops whitespace read from the file, for example "abc\n" becomes "abc".
            cachedDeviceId = resolveDeviceId(context).trim();
            saveToFile(context, cachedDeviceId);
        }
        return cachedDeviceId;
    }

    /**
     * 获取设备ID的优先级依次为：
     * 1、设备IMEI
     * 2、设置解锁AndroidId
     * 3、已生成存文件中的UUID
     * 4、重新生成UUID（存文件）
     */
    private static String resolveDeviceId(Context context) {
        String imei = readImei(context);
        // The isEmpty test runs first because the IMEI can be null and isInvalidId calls
        // replaceAll on its argument.
        if (!TextUtils.isEmpty(imei) && !isInvalidId(imei)) {
            return imei;
        }
        String androidId = readAndroidId(context);
        // Besides empty and all-zero values, this rejects the one literal ANDROID_ID written here.
        if (!TextUtils.isEmpty(androidId) && !isInvalidId(androidId) && !(("9774d56d682e549c").equals(androidId))) {
            return androidId;
        }
        // A missing file, a failed read or an empty prefs entry all come back empty, which leads
        // to a fresh UUID.
        String deviceId = readFromFile(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // A random UUID contains hyphens and so is never all zeros; this fallback fires only when
        // the stored value was, for example "000", which yields the current time in milliseconds.
        if (TextUtils.isEmpty(deviceId) || isInvalidId(deviceId)) {
            deviceId = Long.toString(System.currentTimeMillis());
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    private static String readImei(Context context) {
        // Any failure while getting the service or the IMEI, such as a SecurityException, gives ""
        // and the next source is tried.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    private static String readAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isInvalidId(String id) {
        // Example: "0000" becomes "" and counts as invalid, "a0b" becomes "ab" and is valid, and
        // "" is invalid.
        return TextUtils.isEmpty(id.replaceAll("0", ""));
    }

    private static String readFromPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(PREFS_KEY_DEVICE_ID, "");
    }

    private static void saveToPrefs(Context context, String deviceId) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFS_KEY_DEVICE_ID, deviceId);
        // apply() commits asynchronously, so a read straight after this in another process may not
        // see the value yet.
        editor.apply();
    }

    /**
     * In the preferences branch the value is always overwritten. The file is written only when it
     * does not exist, so an existing file keeps its first value even when a different id was
     * resolved.
     */
    private static void saveToFile(Context context, String deviceId) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            saveToPrefs(context, deviceId);
            return;
        }

        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File foldDir = new File(storagePath, FOLDER_NAME);

        try {
            foldDir.mkdirs();
            File f = new File(foldDir, FILE_NAME);
            if (f != null) {
                if (!f.exists()) {
                    OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(f), "utf-8");
                    os.write(deviceId);
                    os.flush();
                    os.close();
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Reads the same root/FOLDER_NAME/FILE_NAME path that saveToFile writes. It returns null when
     * the file is absent or any exception occurs.
     */
    private static String readFromFile(Context context) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return readFromPrefs(context);
        }
        try {
            String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File foldDir = new File(storagePath);
            File f = new File(foldDir, FOLDER_NAME + "/" + FILE_NAME);
            if (foldDir.exists() && f.exists()) {
                StringBuilder sb = new StringBuilder();
                try (FileReader fileReader = new FileReader(f)) {
                    char[] buffer = new char[100];
                    int len;
                    // Reads 100-character chunks until read signals the end, so the whole file is
                    // returned, trailing whitespace included.
                    while ((len = fileReader.read(buffer)) > 0) {
                        sb.append(buffer, 0, len);
                    }
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
