/*
 * Adds no behaviour: search results bind exactly as TopicSelectedAdapter rows, layout included, so
 * changing that row changes both.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;

import com.bralevo.news.model.TopicItem;

import java.util.List;

/**
 * Topic search results, shown in the same row as the selected topics.
 */
public class TopicSearchListAdapter extends TopicSelectedAdapter {

	public TopicSearchListAdapter(@Nullable List<TopicItem> data) {
		super(data);
	}
}
