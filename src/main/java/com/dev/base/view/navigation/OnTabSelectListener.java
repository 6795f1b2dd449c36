package com.dev.base.view.navigation;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {

    /**
     * @param tabId 选中tab的view id
     */
    void onTabSelected(@IdRes int tabId);
}
