/*
 * Binds TopicContentItem posts into item_topic_pic_display rows. It also registers child click
 * targets, which the owning screen reads through its item-child click listener. The one flag, set
 * at construction, only decides whether the topic label is shown.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.TopicContentItem;

import java.util.List;

/**
 * Topic posts: author, post text, optional picture and counts. Inside one topic's page
 * (isTopicDetails) the topic name is not repeated on every row.
 */
public class TopicSquareListAdapter extends BaseQuickAdapter<TopicContentItem, BaseViewHolder> {
	/**
	 * Fixed after construction; the one-argument constructor passes false.
	 */
	private boolean isTopicDetails;

	public TopicSquareListAdapter(@Nullable List<TopicContentItem> data) {
		this(false, data);
	}

	public TopicSquareListAdapter(boolean isTopicDetails, @Nullable List<TopicContentItem> data) {
		super(R.layout.item_topic_pic_display, data);
		this.isTopicDetails = isTopicDetails;
	}

	@Override
	protected void convert(BaseViewHolder helper, TopicContentItem item) {
		ImageView vImgHeadPic = helper.getView(R.id.topic_pic_display_img_head_pic);
		GlideManager.getRequestManager(vImgHeadPic).load(item.headpic).into(vImgHeadPic);
		helper.setText(R.id.topic_pic_display_tv_name, item.nick_name);
		helper.setText(R.id.topic_pic_display_tv_time, item.add_time);
		helper.setText(R.id.topic_pic_display_tv_title, item.content);
		helper.setText(R.id.topic_pic_display_tv_topic, "#" + item.topic_name + "#");
		// The label is hidden inside a topic's own page and for posts with no topic name, so an
		// empty name never shows as bare hash marks.
		helper.getView(R.id.topic_pic_display_tv_topic).setVisibility(isTopicDetails || TextUtils.isEmpty(item.topic_name) ? View.GONE : View.VISIBLE);

		ImageView vImgPic = helper.getView(R.id.topic_pic_display_img_pic);
		// Both branches set visibility because holders are reused: a post without an image must
		// hide a picture left by the previous row.
		if (TextUtils.isEmpty(item.image)) {
			vImgPic.setVisibility(View.GONE);
		} else {
			vImgPic.setVisibility(View.VISIBLE);
			GlideManager.getRequestManager(vImgPic).load(item.image).into(vImgPic);
		}
		helper.setText(R.id.topic_pic_display_tv_read, item.read_count + "阅读");
		helper.setText(R.id.topic_pic_display_tv_like, item.like_count + "赞");
		helper.setText(R.id.topic_pic_display_tv_discuss, item.discuss_count + "评论");

		// Registers these four views so their taps reach the item-child listener.
		// TopicAttentionListFragment sends avatar and name taps to the member page, and parent and
		// text taps to the post page.
		helper.addOnClickListener(R.id.topic_pic_display_img_head_pic, R.id.topic_pic_display_tv_name,
				R.id.topic_pic_display_ll_parent, R.id.topic_pic_display_tv_title);
	}
}
