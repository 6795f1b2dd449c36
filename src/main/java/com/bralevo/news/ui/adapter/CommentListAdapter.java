/*
 * Shows a comment list with two row kinds: type 0 uses an empty-state layout and type 1 a comment
 * layout. onCreateDefViewHolder wraps type 1 rows in the ButterKnife-bound ViewHolder. convert
 * binds a comment only when the holder is that class, so empty-state rows stay as inflated.
 * hideReply is set from outside and read while binding, to hide the reply count.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.CommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentListAdapter extends BaseMultiItemQuickAdapter {
	/**
	 * Read on each bind, so a change reaches rows already on screen only when they are bound
	 * again.
	 */
	private boolean hideReply;

	public CommentListAdapter(@Nullable List data) {
		super(data);
		addItemType(0,R.layout.layout_comment_list_empty);
		addItemType(1,R.layout.item_list_comment_display);
	}

	public void setHideReply(boolean hideReply) {
		this.hideReply = hideReply;
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Every item, including one shown as the empty-state row, is cast to CommentItem before
		// the holder check, so the list may hold nothing else.
		convertComment(helper, (CommentModel.CommentItem) item);

	}
	protected void convertComment(BaseViewHolder helper, CommentModel.CommentItem item) {
		if(helper instanceof ViewHolder) {
			((ViewHolder) helper).bindComment(item,hideReply);
			
		}
		
		
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
		// The super call inflates the layout registered for this type; only type 1 then gets the
		// custom holder built on that itemView.
		if(viewType ==1) {
			return new ViewHolder(viewHolder.itemView);
		}
		return viewHolder;
	}
	static class ViewHolder extends BaseViewHolder{
		@BindView(R.id.comment_list_img_head_pic)
		CircleImageView vImgHeadPic;
		@BindView(R.id.comment_list_txt_name)
		TextView vTxtName;
		@BindView(R.id.comment_list_txt_content)
		TextView vTxtContent;
		@BindView(R.id.comment_list_txt_date)
		TextView vTxtDate;
		@BindView(R.id.comment_list_txt_reply)
		TextView vTxtReply;
		@BindView(R.id.comment_list_tv_like_number)
		TextView vTxtLikeNumber;
		@BindView(R.id.comment_list_ll_like_parent)
		LinearLayout vLlLikeParent;
		@BindView(R.id.comment_list_tv_delete)
		TextView vTvDelete;
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		void bindComment(CommentModel.CommentItem item,boolean hideReply) {

			GlideManager.getRequestManager(vImgHeadPic).load(item.mem_headpic).into(vImgHeadPic);
			vTxtName.setText(item.mem_name);			//显示姓名
			vTxtContent.setText(item.content);			//显示评论内容
			vTxtDate.setText(item.add_time);			//显示添加时间
			vTxtLikeNumber.setText(item.like_count);	//显示点赞数量

			// For example, a reply_count of 3 is shown as "3回复".
			vTxtReply.setText(String.format("%s回复",item.reply_count));

			//显示点赞状态
			vLlLikeParent.setSelected(item.isLike());

			vTvDelete.setVisibility(item.isCanDelete()?View.VISIBLE:View.GONE);
			// The like area, delete text and reply text are reported as child clicks through the
			// adapter's item-child click listener.
			addOnClickListener(R.id.comment_list_ll_like_parent);
			addOnClickListener(R.id.comment_list_tv_delete);
			addOnClickListener(R.id.comment_list_txt_reply);

			if(hideReply) {
				vTxtReply.setVisibility(View.GONE);
			}
		}


	}
}
