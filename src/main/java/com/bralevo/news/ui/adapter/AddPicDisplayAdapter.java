/*
 * Shows a grid of picked pictures plus an add entry. Rows whose isAddMark is true show the add
 * icon and hide the delete icon. Other rows load their path with Glide, center-cropped with a
 * cross-fade, and show the delete icon.
 */
package com.bralevo.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.AddPicDisplayModel;
import com.bralevo.news.util.LayoutSizer;

import java.util.List;

public class AddPicDisplayAdapter extends BaseQuickAdapter {

	public AddPicDisplayAdapter(@Nullable List data) {
		super(R.layout.item_rv_issue_add_picture_display, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		convertPicture(helper,(AddPicDisplayModel) item);
	}

	protected void convertPicture(BaseViewHolder helper, AddPicDisplayModel item) {
		ImageView img_item_pic = helper.getView(R.id.add_pic_display_img_item_pic);
		ImageView img_delete = helper.getView(R.id.add_pic_display_img_delete);
		// Sizing the cell's parent square keeps every tile the same shape before any image is set.
		LayoutSizer.setSquareGridSize((View) img_item_pic.getParent());//大小调正
		if (!item.isAddMark()) {//不是最后一位，添加按钮
			//显示删除图标
			img_delete.setVisibility(View.VISIBLE);
			// Clearing first stops a recycled tile from showing its previous picture while Glide
			// loads.
			img_item_pic.setImageBitmap(null);
			GlideManager.getRequestManager(img_item_pic)
					.load(item.path)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(img_item_pic);
		} else {//是最后一位added添加按钮
			img_item_pic.setImageResource(R.mipmap.issue_ic_add);
			//隐藏删除图标
			img_delete.setVisibility(View.GONE);
		}
		// Registered on every row; on the add entry the icon is GONE and cannot be tapped.
		helper.addOnClickListener(R.id.add_pic_display_img_delete);
	}
}
