/*
 * Shows a list of reply items, one row of the item_list_my_comment_reply_mine layout per item. For
 * each row, convert passes the item to bindItem, which calls ViewHolder.bind. That method sets
 * avatar, name, time and content, and a thumbnail taken from the first attached news or video
 * info. The ViewHolder constructor binds its fields through ButterKnife, so they are set before
 * bind runs.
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

public class MyCommentReplyMineAdapter extends BaseQuickAdapter<ReplyModel.ReplyItem, MyCommentReplyMineAdapter.ViewHolder> {
    /**
     * The list may be null; it is passed straight to the base adapter along with the row layout
     * id.
     */
    public MyCommentReplyMineAdapter(@Nullable List<ReplyModel.ReplyItem> data) {
        super(R.layout.item_list_my_comment_reply_mine, data);
    }

    @Override
    protected void convert(ViewHolder helper, ReplyModel.ReplyItem item) {
        // The adapter creates its own ViewHolder for every row.
        bindItem(helper, item);
    }

    /**
     * Protected so a subclass can change how a row is filled without overriding convert.
     */
    protected void bindItem(ViewHolder holder, ReplyModel.ReplyItem item) {
        holder.bind(item);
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

        ViewHolder(View itemView) {
            super(itemView);
            // Sets the five view fields; bind would hit null fields if this step were skipped.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReplyModel.ReplyItem item) {
            // The avatar URL comes from mem_headpic; name, time and content are set as plain text.
            GlideManager.getRequestManager(vImgHeadPic).load(item.mem_headpic).into(vImgHeadPic);
            vTvName.setText(item.mem_name)
            ;vTvTime.setText(item.add_time);
            vTvContent.setText(item.content);
            // Priority is news, then video, then s_video; only the first non-null one supplies the
            // picture. With all three null, vImgNewsPic is cleared.
            if ( item.news_info != null) {
                GlideManager.getRequestManager(vImgNewsPic).load(item.news_info.news_picture).centerCrop().into(vImgNewsPic);
            }else if( item.video_info!=null){
                GlideManager.getRequestManager(vImgNewsPic).load(item.video_info.video_image).centerCrop().into(vImgNewsPic);
            }else if(item.s_video_info!=null){
                GlideManager.getRequestManager(vImgNewsPic).load(item.s_video_info.video_image).centerCrop().into(vImgNewsPic);
            }else{
                // Holders are reused for other rows, so clearing keeps an earlier row's thumbnail
                // from showing on an item with no attached info.
                GlideManager.getRequestManager(vImgNewsPic).clear(vImgNewsPic);
            }
        }
    }
}
