/*
 * Binds each TopicItem to an item_topic_header cell, with its picture loaded through GlideManager.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.TopicItem;

import java.util.List;

/**
 * Hot topics in the horizontal strip above the topic square: picture and name.
 */
public class TopicHeaderRecyclerAdapter extends BaseQuickAdapter<TopicItem, BaseViewHolder> {

	public TopicHeaderRecyclerAdapter(@Nullable List<TopicItem> data) {
		super(R.layout.item_topic_header, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TopicItem item) {
		ImageView vImgPic = helper.getView(R.id.topic_header_item_img_pic);
		GlideManager.getRequestManager(vImgPic).load(item.picture).into(vImgPic);
		// The name is wrapped in hash marks, so a topic named News shows as #News#, the same form
		// the other topic rows use.
		helper.setText(R.id.topic_header_item_tv_name, "#" + item.name + "#");
	}
}
