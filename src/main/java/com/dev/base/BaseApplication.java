/*
 * Initializes Hawk storage with the application context when the process starts, before any
 * activity runs.
 */
package com.dev.base;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initHawk();
    }

    /**
     * 初始化{@link com.orhanobut.hawk.Hawk}
     */
    private void initHawk() {
        Hawk.init(this.getApplicationContext()).build();
    }

}
