/*
 * Lazily created singleton around the Umeng PushAgent that sets the notification display limit and
 * registers for push with a caller's callback. init must run before setAlias or deleteAlias,
 * because it assigns pushAgent and those calls would otherwise throw NullPointerException. Alias
 * results come back to this class's onMessage.
 */
package com.bralevo.news.share;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class PushHelper implements UTrack.ICallBack {

    private static volatile PushHelper instance;
    private PushAgent pushAgent;

    private PushHelper() {}

    public static PushHelper getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }

        return instance;
    }

    public void init(Context context, IUmengRegisterCallback callback) {
        pushAgent = PushAgent.getInstance(context);
        //设置通知数目
        pushAgent.setDisplayNotificationNumber(10);
        register(callback);
    }

    private void register(IUmengRegisterCallback callback) {
        //注册推送服务
        pushAgent.register(callback);
    }

    @Override
    public void onMessage(boolean success, String msg) {

    }

    public void setAlias(String alias) {
        pushAgent.setAlias(alias, "", this);
    }

    public void deleteAlias(String alias) {
        pushAgent.deleteAlias(alias, "", this);
    }

}
