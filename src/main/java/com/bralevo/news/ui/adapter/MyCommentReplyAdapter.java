/*
 * Lists reply entries. Each row shows mem_headpic, mem_name, add_time and content, plus the title
 * and picture of the attached news, video or short video. The adapter is typed to its own
 * ViewHolder, which binds its views with ButterKnife when created. convert casts each item and
 * bindReply fills the row from it.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.ReplyModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyCommentReplyAdapter extends BaseQuickAdapter<Object, MyCommentReplyAdapter.ViewHolder> {

	public MyCommentReplyAdapter(@Nullable List data) {
		super(R.layout.item_list_my_comment_reply, data);
	}

	@Override
	protected void convert(ViewHolder helper, Object item) {
		// The adapter creates its own ViewHolder for every row. item must be a ReplyItem, or the
		// cast throws.
		convertReply(helper, (ReplyModel.ReplyItem) item);
	}

	protected void convertReply(ViewHolder helper, ReplyModel.ReplyItem item) {
		helper.bindReply(item);
	}

	static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.my_comment_reply_img_head_pic)
		CircleImageView vImgHeadPic;
		@BindView(R.id.my_comment_reply_tv_name)
		TextView vTvName;
		@BindView(R.id.my_comment_reply_tv_time)
		TextView vTvTime;
		@BindView(R.id.my_comment_reply_tv_content)
		TextView vTvContent;
		@BindView(R.id.my_comment_reply_img_news_pic)
		ImageView vImgNewsPic;
		@BindView(R.id.my_comment_reply_tv_news_content)
		TextView vTvNewsContent;

		/**
		 * ButterKnife.bind fills the six view fields here and throws if any of their ids is
		 * missing from the row layout.
		 */
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void bindReply(ReplyModel.ReplyItem item) {
			GlideManager.getRequestManager(vImgHeadPic).load(item.mem_headpic).into(vImgHeadPic);
			vTvName.setText(item.mem_name);
			vTvTime.setText(item.add_time);
			vTvContent.setText(item.content);
			// The first non-null source wins, checked in the order news, video, short video. If
			// none is set, the title and picture views are cleared.
			if(item.news_info != null) {
				vTvNewsContent.setText(item.news_info.news_title);
				// centerCrop fills the thumbnail area, cropping whatever does not fit.
				GlideManager.getRequestManager(vImgNewsPic).load(item.news_info.news_picture).centerCrop().into(vImgNewsPic);
			}else if(item.video_info != null) {
				vTvNewsContent.setText(item.video_info.video_title);
				GlideManager.getRequestManager(vImgNewsPic).load(item.video_info.video_image).centerCrop().into(vImgNewsPic);
			}else if(item.s_video_info != null) {
				vTvNewsContent.setText(item.s_video_info.video_title);
				GlideManager.getRequestManager(vImgNewsPic).load(item.s_video_info.video_image).centerCrop().into(vImgNewsPic);
			}else {
				vTvNewsContent.setText("");
				// Clearing cancels any load still pending for this recycled view and removes its
				// old picture, so a row without a source shows no stale thumbnail.
				GlideManager.getRequestManager(vImgNewsPic).clear(vImgNewsPic);
			}
		}
	}
}
