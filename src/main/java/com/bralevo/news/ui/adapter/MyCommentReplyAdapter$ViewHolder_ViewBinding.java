/*
 * Looks up the six views of a reply row and stores them in MyCommentReplyAdapter.ViewHolder's
 * fields: avatar, name, time, text, and the picture and title of the related item. unbind nulls
 * them again. ButterKnife.bind in that holder's constructor reaches this class by its name.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevo.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentReplyAdapter.ViewHolder target;

  @UiThread
  public MyCommentReplyAdapter$ViewHolder_ViewBinding(MyCommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field name in the message.
    target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_img_head_pic, "field 'vImgHeadPic'", CircleImageView.class);
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_name, "field 'vTvName'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_time, "field 'vTvTime'", TextView.class);
    target.vTvContent = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_content, "field 'vTvContent'", TextView.class);
    target.vImgNewsPic = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_img_news_pic, "field 'vImgNewsPic'", ImageView.class);
    target.vTvNewsContent = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_news_content, "field 'vTvNewsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentReplyAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgHeadPic = null;
    target.vTvName = null;
    target.vTvTime = null;
    target.vTvContent = null;
    target.vImgNewsPic = null;
    target.vTvNewsContent = null;
  }
}
