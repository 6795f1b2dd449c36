/*
 * Binds the nine views of a VideoViewHolder, a cover image and eight text views, by id from the
 * row's source view into the holder's fields, and nulls those fields on unbind. The constructor
 * must find every id in the layout. unbind is allowed once, after which the binding no longer
 * refers to the holder.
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

public class NewsListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.VideoViewHolder target;

  @UiThread
  public NewsListAdapter$VideoViewHolder_ViewBinding(NewsListAdapter.VideoViewHolder target,
      View source) {
    // Stored so that unbind can reach the same holder later. It is the only state the binding
    // keeps.
    this.target = target;

    // Fails with an exception naming imgVideoPic if the view is missing or not an ImageView, and
    // each lookup below does the same with its own field name.
    target.imgVideoPic = Utils.findRequiredViewAsType(source, R.id.news_display_video_img_video_pic, "field 'imgVideoPic'", ImageView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_title_label, "field 'txtTitleLabel'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_title, "field 'txtTitle'", TextView.class);
    target.txtPlayTime = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_play_time, "field 'txtPlayTime'", TextView.class);
    target.txtVideoLabel = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_video_label, "field 'txtVideoLabel'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_date, "field 'txtDate'", TextView.class);
    target.txtReadNumber = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_read_number, "field 'txtReadNumber'", TextView.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.news_display_video_txt_comment_number, "field 'txtCommentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind sees this null and throws before any field is touched.
    this.target = null;

    target.imgVideoPic = null;
    target.txtTitleLabel = null;
    target.txtTitle = null;
    target.txtPlayTime = null;
    target.txtVideoLabel = null;
    target.txtAuthor = null;
    target.txtDate = null;
    target.txtReadNumber = null;
    target.txtCommentNumber = null;
  }
}
