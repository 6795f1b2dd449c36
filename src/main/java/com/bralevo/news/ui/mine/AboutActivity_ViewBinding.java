/*
 * Connects AboutActivity to its layout by finding the version TextView and the six clickable rows
 * by id. Each row gets a listener that forwards the tapped view to onClicked, where the view id
 * picks the action. unbind reverses this once, detaching the listeners and dropping references so
 * the views no longer point back at the activity.
 */
package com.bralevo.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewAboutUs;

  private View viewContactUs;

  private View viewJoinUs;

  private View viewAgreement;

  private View viewPrivate;

  private View viewVersion;

  /**
   * Uses the window's decor view as the search root, so every id must appear somewhere in the
   * activity's content.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.vTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'vTvVersion'", TextView.class);
    // The view is kept in a field so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.about_tv_about_us, "method 'onClicked'");
    viewAboutUs = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv_contact_us, "method 'onClicked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv_join_us, "method 'onClicked'");
    viewJoinUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv_agreement, "method 'onClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv_private, "method 'onClicked'");
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_fl_version, "method 'onClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. After that, the activity's field and all six
   * listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy is needed because the field is nulled before the activity's own field is
    // reset.
    AboutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vTvVersion = null;

    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewJoinUs.setOnClickListener(null);
    viewJoinUs = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
