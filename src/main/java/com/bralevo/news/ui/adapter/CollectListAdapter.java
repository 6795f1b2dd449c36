/*
 * Fills each collected-item row with a NewsItem's title, member name, add_time and type_zh,
 * sharing its row layout with the browse history.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;

import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter {

	public CollectListAdapter(@Nullable List data) {
		super(R.layout.item_list_my_collect, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// The list may hold only NewsItem objects; anything else fails this cast with
		// ClassCastException.
		convertCollect(helper, (NewsItem) item);
	}
	protected void convertCollect(BaseViewHolder helper, NewsItem item) {
		//把数据填充到控件上
		helper.setText(R.id.my_collect_item_tv_title, item.getTitle());
		helper.setText(R.id.my_collect_item_tv_author, item.getMemberName());
		helper.setText(R.id.my_collect_item_tv_time, item.add_time);
		helper.setText(R.id.my_collect_item_tv_type, item.type_zh);
	}

}
