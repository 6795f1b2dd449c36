/*
 * Binds a TopicAttentionUser to one item_topic_attention_user cell, loading headpic through
 * GlideManager and showing nick_name.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.TopicAttentionUser;

import java.util.List;

/**
 * Followed members in the horizontal strip above the followed feed: avatar and name.
 */
public class TopicAttentionUserAdapter extends BaseQuickAdapter<TopicAttentionUser, BaseViewHolder> {

	/**
	 * The list passed here is the one the adapter displays, so a caller that edits it in place
	 * must notify the adapter afterwards, as TopicAttentionListFragment does.
	 */
	public TopicAttentionUserAdapter(@Nullable List<TopicAttentionUser> data) {
		super(R.layout.item_topic_attention_user, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TopicAttentionUser item) {
		ImageView vImgHeadPic = helper.getView(R.id.topic_attention_user_img_head_pic);
		GlideManager.getRequestManager(vImgHeadPic).load(item.headpic).into(vImgHeadPic);
		helper.setText(R.id.topic_attention_user_tv_name, item.nick_name);
	}
}
