package com.dev.base;

import android.app.Application;

import com.c.a.h;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        initImageLoader();
    }

    /**
     * 初始化{@link com.c.a.h}
     */
    private void initImageLoader() {
        h.a(this.getApplicationContext()).g();
    }

}
