/*
 * Fills a RightViewHolder's six view fields, one image and five text views, by looking each up by
 * id under the row's source view, and empties them on unbind. Each binding is tied to one holder
 * until unbind, which throws if the bindings are already cleared.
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

public class NewsListAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.RightViewHolder target;

  @UiThread
  public NewsListAdapter$RightViewHolder_ViewBinding(NewsListAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw with the quoted field name
    // in the message, so the layout must contain all six views.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.news_display_right_img_pic, "field 'imgPic'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news_display_right_txt_title, "field 'txtTitle'", TextView.class);
    target.txtTitleLabel = Utils.findRequiredViewAsType(source, R.id.news_display_right_txt_title_label, "field 'txtTitleLabel'", TextView.class);
    target.txtContentLabel = Utils.findRequiredViewAsType(source, R.id.news_display_right_txt_content_label, "field 'txtContentLabel'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.news_display_right_txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.news_display_right_txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no holder, and the fields below are cleared through the local
    // copy.
    this.target = null;

    target.imgPic = null;
    target.txtTitle = null;
    target.txtTitleLabel = null;
    target.txtContentLabel = null;
    target.txtAuthor = null;
    target.txtDate = null;
  }
}
