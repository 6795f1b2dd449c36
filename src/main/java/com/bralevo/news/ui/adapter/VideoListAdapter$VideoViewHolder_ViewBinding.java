/*
 * Connects the eight view fields of VideoListAdapter.VideoViewHolder to the views in one video
 * item layout, then releases them on unbind. Construction assigns every field from source in
 * order. unbind takes target and clears it before nulling the fields, so a second call finds it
 * null and throws instead of running twice.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private VideoListAdapter.VideoViewHolder target;

  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or the view found is not of
    // the named class, and the quoted text names the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_display_view_player, "field 'videoPlayer'", KoalaListVideoPlayer.class);
    target.txtPlayTime = Utils.findRequiredViewAsType(source, R.id.video_display_txt_play_time, "field 'txtPlayTime'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.video_display_txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.video_display_txt_date, "field 'txtDate'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.video_display_txt_comment, "field 'txtComment'", TextView.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.video_display_txt_comment_number, "field 'txtCommentNumber'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.video_display_layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.video_display_layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.txtPlayTime = null;
    target.txtAuthor = null;
    target.txtDate = null;
    target.txtComment = null;
    target.txtCommentNumber = null;
    target.layoutInfo = null;
    target.layoutShare = null;
  }
}
