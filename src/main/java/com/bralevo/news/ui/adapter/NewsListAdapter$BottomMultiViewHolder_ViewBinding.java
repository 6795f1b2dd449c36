/*
 * Wires a BottomMultiViewHolder to its row views and later releases them. The constructor looks up
 * each of the ten views by id inside the source view and stores it in the matching holder field,
 * and unbind nulls the same fields. One binding serves one holder: after unbind it holds no
 * target, and a second call throws.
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

public class NewsListAdapter$BottomMultiViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private NewsListAdapter.BottomMultiViewHolder target;

  @UiThread
  public NewsListAdapter$BottomMultiViewHolder_ViewBinding(NewsListAdapter.BottomMultiViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.imgPic01 = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_img_pic01, "field 'imgPic01'", ImageView.class);
    target.imgPic02 = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_img_pic02, "field 'imgPic02'", ImageView.class);
    target.imgPic03 = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_img_pic03, "field 'imgPic03'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_title, "field 'txtTitle'", TextView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_title_label, "field 'txtTitleLabel'", TextView.class);
    target.txtAdvLabel = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_adv_label, "field 'txtAdvLabel'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_date, "field 'txtDate'", TextView.class);
    target.txtReadNumber = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_read_number, "field 'txtReadNumber'", TextView.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.news_display_bottom_multi_txt_comment_number, "field 'txtCommentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.BottomMultiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Releases every view reference the constructor set, three images and seven text views, so the
    // holder keeps none of the row's views.
    target.imgPic01 = null;
    target.imgPic02 = null;
    target.imgPic03 = null;
    target.txtTitle = null;
    target.txtTitleLabel = null;
    target.txtAdvLabel = null;
    target.txtAuthor = null;
    target.txtDate = null;
    target.txtReadNumber = null;
    target.txtCommentNumber = null;
  }
}
