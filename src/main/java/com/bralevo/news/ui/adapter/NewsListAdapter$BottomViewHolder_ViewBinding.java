/*
 * Binds a BottomViewHolder's five fields, one image and four text views, to views found by id
 * under the row's root, and clears them again on unbind. A binding is single-use: unbind drops its
 * target, and calling it twice throws IllegalStateException.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class NewsListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.BottomViewHolder target;

  @UiThread
  public NewsListAdapter$BottomViewHolder_ViewBinding(NewsListAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so a
    // layout lacking any of these five views fails when the holder is created.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_img_pic, "field 'imgPic'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_txt_title, "field 'txtTitle'", TextView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_txt_title_label, "field 'txtTitleLabel'", TextView.class);
    target.txtContentLabel = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_txt_content_label, "field 'txtContentLabel'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_txt_author, "field 'txtAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the holder's fields are nulled, and this null is what the guard above detects
    // on a repeat call.
    this.target = null;

    target.imgPic = null;
    target.txtTitle = null;
    target.txtTitleLabel = null;
    target.txtContentLabel = null;
    target.txtAuthor = null;
  }
}
