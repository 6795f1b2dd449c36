/*
 * Finds the area list RecyclerView in the activity's window and stores it in the activity's field.
 * unbind clears that field once and throws if called again.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class AreaSelectionActivity_ViewBinding implements Unbinder {
  private AreaSelectionActivity target;

  @UiThread
  public AreaSelectionActivity_ViewBinding(AreaSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectionActivity_ViewBinding(AreaSelectionActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no RecyclerView with this id.
    target.vRvContent = Utils.findRequiredViewAsType(source, R.id.area_selection_rv_content, "field 'vRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectionActivity target = this.target;
    // Clearing target first is what lets a repeated unbind be detected.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vRvContent = null;
  }
}
