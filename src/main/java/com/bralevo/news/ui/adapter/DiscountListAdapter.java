/*
 * Binds each discount item into one item_discount_list row, loading both images through
 * GlideManager and setting the three text fields.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.DiscountModel.DiscountItem;

import java.util.List;

/**
 * Discount rows: picture, title, subtitle, source and the hot and recommended marks.
 */
public class DiscountListAdapter extends BaseQuickAdapter<DiscountItem, BaseViewHolder> {

	public DiscountListAdapter(@Nullable List<DiscountItem> data) {
		super(R.layout.item_discount_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DiscountItem item) {
		ImageView vImgPic = helper.getView(R.id.discount_item_img_picture);
		GlideManager.getRequestManager(vImgPic).load(item.picture).into(vImgPic);
		ImageView vImgSource = helper.getView(R.id.discount_item_img_source);
		GlideManager.getRequestManager(vImgSource).load(item.source_image).into(vImgSource);
		helper.setText(R.id.discount_item_tv_title, item.title);
		helper.setText(R.id.discount_item_tv_title2, item.title2);
		helper.setText(R.id.discount_item_tv_source, item.source_name);
		// Visibility is set both ways on every bind because holders are reused. A row that was hot
		// must lose its mark when it is rebound to an item that is not, and GONE frees the mark's
		// space.
		helper.getView(R.id.discount_item_tv_hot).setVisibility(item.isHot() ? View.VISIBLE : View.GONE);
		helper.getView(R.id.discount_item_tv_recommend).setVisibility(item.isRecommend() ? View.VISIBLE : View.GONE);
	}
}
