/*
 * Fills WebActivity's two view fields from the inflated layout and nulls them on unbind;
 * ButterKnife finds this class by name when binding WebActivity.
 */
package com.bralevo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.vPbProgress = Utils.findRequiredViewAsType(source, R.id.web_pb_progress, "field 'vPbProgress'", ProgressBar.class);
    target.vWvContent = Utils.findRequiredViewAsType(source, R.id.web_wv_content, "field 'vWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPbProgress = null;
    target.vWvContent = null;
  }
}
