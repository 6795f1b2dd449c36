/*
 * Comment-list page returned by fetchCommentList and fetchTopicCommentList, with its paging counts
 * kept as Strings. Each CommentItem is a RecyclerView adapter entity through MultiItemEntity, and
 * a Parcelable so it can be handed between screens. isLike and isCanDelete turn the server's flag
 * strings into booleans. like_count is read and rewritten through getLikeCount and setLikeCount,
 * so a caller can change the shown count in place.
 */
package com.bralevo.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommentModel {
    public List<CommentItem> data;
    public String pageTotal; //总页数
    public String pageSize;
    public String dataTotal;

    public static class CommentItem implements Parcelable , MultiItemEntity {
        public String id;
        public String mem_id;
        public String content;
        public String reply_count; //回复数量
        public String like_count; //点赞数量
        public String add_time;
        public String mem_name; //评论者的昵称
        public String mem_headpic;
        public String is_like; //0:未点赞 1：已点赞
        public String can_delete; //0:不可以删除 1:可以删除
        //recyview 展示对空布局的处理
        public boolean isEmptyView = false;

        /**
         * Type 0 is the empty-view placeholder and type 1 is a real comment; the multi-type
         * adapter picks the layout by these numbers.
         */
        @Override
        public int getItemType() {
            return isEmptyView? 0 : 1;
        }

        /**
         * Only the exact string "1" counts; null, "0" or anything else reads as not liked.
         */
        public boolean isLike(){
            return "1".equals(is_like);
        }

        public boolean isCanDelete(){
            return "1".equals(can_delete);
        }

        /**
         * A missing, non-numeric or out-of-range like_count yields 0 instead of throwing. For
         * example, null and "abc" both give 0, while "12" gives 12.
         */
        public int getLikeCount(){
            try{
                return Integer.parseInt(like_count);
            }catch (NumberFormatException e){
                return 0;
            }
        }

        /**
         * Stores the count back as a String. For example, getLikeCount() + 1 on "12" writes "13".
         */
        public void setLikeCount(int count){
            like_count = String.valueOf(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * isEmptyView is not written, so an item rebuilt from a Parcel always has it false. The
         * ten string fields must be read back in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.mem_id);
            dest.writeString(this.content);
            dest.writeString(this.reply_count);
            dest.writeString(this.like_count);
            dest.writeString(this.add_time);
            dest.writeString(this.mem_name);
            dest.writeString(this.mem_headpic);
            dest.writeString(this.is_like);
            dest.writeString(this.can_delete);
        }

        public CommentItem() {
        }

        protected CommentItem(Parcel in) {
            this.id = in.readString();
            this.mem_id = in.readString();
            this.content = in.readString();
            this.reply_count = in.readString();
            this.like_count = in.readString();
            this.add_time = in.readString();
            this.mem_name = in.readString();
            this.mem_headpic = in.readString();
            this.is_like = in.readString();
            this.can_delete = in.readString();
        }

        public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {
            @Override
            public CommentItem createFromParcel(Parcel source) {
                return new CommentItem(source);
            }

            @Override
            public CommentItem[] newArray(int size) {
                return new CommentItem[size];
            }
        };
    }
}
