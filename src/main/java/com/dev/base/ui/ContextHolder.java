/*
 * Exposes a Context and an Activity to whoever holds this type.
 */
package com.dev.base.ui;

import android.app.Activity;
import android.content.Context;

public interface ContextHolder {

    Context getContext();

    Activity getActivity();

}
