/*
 * Gives access to string resources and to a TitleBarBuilder held as the presenter, which can be
 * set and read.
 */
package com.dev.base.ui;

import android.support.annotation.StringRes;

import com.dev.base.TitleBarBuilder;

public interface PresenterHost {

    String getString(@StringRes int resId);

    void setPresenter(TitleBarBuilder presenter);

    TitleBarBuilder getPresenter();
}
