/*
 * Looks up the eight views of a comment row and stores them in CommentListAdapter.ViewHolder's
 * fields. ButterKnife.bind in that holder's constructor reaches this class through its name.
 * unbind nulls the same fields and drops the holder reference, so it can succeed only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type,
    // naming the field in the message, so all eight ids must exist in the comment row layout.
    target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.comment_list_img_head_pic, "field 'vImgHeadPic'", CircleImageView.class);
    target.vTxtName = Utils.findRequiredViewAsType(source, R.id.comment_list_txt_name, "field 'vTxtName'", TextView.class);
    target.vTxtContent = Utils.findRequiredViewAsType(source, R.id.comment_list_txt_content, "field 'vTxtContent'", TextView.class);
    target.vTxtDate = Utils.findRequiredViewAsType(source, R.id.comment_list_txt_date, "field 'vTxtDate'", TextView.class);
    target.vTxtReply = Utils.findRequiredViewAsType(source, R.id.comment_list_txt_reply, "field 'vTxtReply'", TextView.class);
    target.vTxtLikeNumber = Utils.findRequiredViewAsType(source, R.id.comment_list_tv_like_number, "field 'vTxtLikeNumber'", TextView.class);
    target.vLlLikeParent = Utils.findRequiredViewAsType(source, R.id.comment_list_ll_like_parent, "field 'vLlLikeParent'", LinearLayout.class);
    target.vTvDelete = Utils.findRequiredViewAsType(source, R.id.comment_list_tv_delete, "field 'vTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // Calling unbind again after target was cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImgHeadPic = null;
    target.vTxtName = null;
    target.vTxtContent = null;
    target.vTxtDate = null;
    target.vTxtReply = null;
    target.vTxtLikeNumber = null;
    target.vLlLikeParent = null;
    target.vTvDelete = null;
  }
}
