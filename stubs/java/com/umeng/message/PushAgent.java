// Stands in for Umeng push's PushAgent: registration hands back a device token kept on the device; no push service is reached.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setDisplayNotificationNumber(int number) {
        // No notification arrives, so there is nothing to limit.
    }

    /**
     * The token is made once per install and kept in the app's preferences.
     */
    public void register(IUmengRegisterCallback callback) {
        // The callback runs synchronously inside register, and onFailure is never called.
        SharedPreferences preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String deviceToken = preferences.getString("device_token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_token", deviceToken).apply();
        }
        callback.onSuccess(deviceToken);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        // This always reports success at once and passes the alias back as the message. The alias
        // is stored nowhere.
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, alias);
    }

    public void onAppStart() {
        // Nothing is counted: no push service is reached.
    }
}
