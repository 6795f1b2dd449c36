/*
 * Shows a start screen for two seconds, then opens the guide on the first launch and the main
 * screen on every later one, and closes itself. The delay comes from posting the activity itself
 * as a Runnable to a Handler. onDestroy removes that callback, so a screen that closes early never
 * navigates.
 */
package com.bralevo.news.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.dev.base.BaseActivity;
import com.bralevo.news.R;

import java.lang.ref.WeakReference;

/**
 * 应用首次启动页面
 */
public class AppStartActivity extends BaseActivity implements Runnable {

    private AppStartHandler handler;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_app_start;
    }

    @Override
    public void initData() {
        // 创建一个handler放到两秒之后
        handler = new AppStartHandler(this);
        handler.postDelayed(this, 2000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void run() {
        // The stored flag defaults to true when it has never been saved, so only the first run
        // takes the guide branch. It is set to false before the guide opens.
        boolean isFirstStart = Hawk.get("hawk_key_is_first_start", true);
        if (!isFirstStart) {
            // 不是第一次进入引导页则跳转至主页面
            startActivity(new Intent(getActivity(), MainActivity.class));
        } else {
            // 第一次进入引导页
            Hawk.put("hawk_key_is_first_start", false);
            startActivity(new Intent(getActivity(), GuideActivity.class));
        }
        // Finishing removes this screen, so Back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    public void handleMessage(Message msg) {

    }

    /**
     * 创建一个静态的Handler内部类
     */
    private static class AppStartHandler extends Handler {

        /**
         * Held weakly so that a pending message does not keep a finished activity in memory.
         */
        private WeakReference<AppStartActivity> activityRef;

        AppStartHandler(AppStartActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                //完成主体功能操作
                activityRef.get().handleMessage(msg);
            }
        }
    }
}
