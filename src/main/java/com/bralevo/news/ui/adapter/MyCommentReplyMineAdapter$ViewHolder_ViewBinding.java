/*
 * Fills in the five row views of the adapter's ViewHolder by finding each one by id in the source
 * view and checking its type, and unbinds them again. Construction sets the target that unbind
 * later clears, so unbind works only once after each construction.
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

public class MyCommentReplyMineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCommentReplyMineAdapter.ViewHolder target;

    @UiThread
    public MyCommentReplyMineAdapter$ViewHolder_ViewBinding(MyCommentReplyMineAdapter.ViewHolder target, View source) {
        this.target = target;
        // Fails when the id is missing from the layout or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_img_head_pic, "field 'vImgHeadPic'", CircleImageView.class);
        target.vTvName = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_name, "field 'vTvName'", TextView.class);
        target.vTvTime = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_time, "field 'vTvTime'", TextView.class);
        target.vTvContent = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_tv_content, "field 'vTvContent'", TextView.class);
        target.vImgNewsPic = Utils.findRequiredViewAsType(source, R.id.my_comment_reply_img_news_pic, "field 'vImgNewsPic'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyCommentReplyMineAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind lands here, because the target was set to null on the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so any later call fails at the check above
        // instead of clearing again.
        this.target = null;
        target.vImgHeadPic = null;
        target.vTvName = null;
        target.vTvTime = null;
        target.vTvContent = null;
        target.vImgNewsPic = null;
    }
}
