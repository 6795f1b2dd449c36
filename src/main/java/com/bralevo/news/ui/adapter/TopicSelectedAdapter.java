/*
 * Binds each TopicItem into an item_topic_selected row; TopicSearchListAdapter inherits this
 * binding unchanged.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.TopicItem;

import java.util.List;

/**
 * Topic rows: picture, name with a hot mark, description and the join count. TopicSearchListAdapter
 * shares this row.
 */
public class TopicSelectedAdapter extends BaseQuickAdapter<TopicItem, BaseViewHolder> {

	public TopicSelectedAdapter(@Nullable List<TopicItem> data) {
		super(R.layout.item_topic_selected, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TopicItem item) {
		ImageView vImgPic = helper.getView(R.id.topic_selected_item_img_pic);
		GlideManager.getRequestManager(vImgPic).load(item.picture).into(vImgPic);
		helper.setText(R.id.topic_selected_item_tv_name, "#" + item.name + "#");
		// Set both ways on each bind because rows are recycled; otherwise a reused holder would
		// keep the previous topic's hot mark.
		helper.getView(R.id.topic_selected_item_tv_hot).setVisibility(item.isHot() ? View.VISIBLE : View.GONE);
		helper.setText(R.id.topic_selected_item_tv_description, item.description);
		// The count is joined with a suffix, so a join_count of 35 shows as 35人参与.
		helper.setText(R.id.topic_selected_item_tv_count, item.join_count + "人参与");
	}
}
