/*
 * Holds one feed entry that may be a news article or a video, all as string fields, and tells a
 * multi-type list adapter which layout to use through getItemType. Accessors choose between the
 * news and video variant of a field by checking data_type (or the type field, in getTitle). Member
 * fields fall back to the source fields when no member is set. Counts are stored as strings and
 * converted to int on read, giving 0 for anything unparsable. The item can travel between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.bralevo.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralevo.news.AppConstants;

import java.util.List;

/**
 * 新闻数据
 */

public class NewsItem implements Parcelable, MultiItemEntity {
    /**
     * Values of type_id: "1" opens a news item on the picture details screen.
     */
    public static final String TYPE_ID_PICTURE = "1";
    public static final String TYPE_ID_NEWS = "2";
    public static final String TYPE_ID_BANNER = "3";
    private static final String TYPE_VIDEO = "video";

    /**
     * A video always gets the shared video layout, whatever layout_id holds. Every other item uses
     * layout_id parsed as an int as its view type, so "2" yields view type 2. For non-video items
     * layout_id must therefore be a decimal integer string, because Integer.parseInt throws on
     * null or other text.
     */
    @Override
    public int getItemType() {
        if (TYPE_VIDEO.equals(data_type)) {
            return AppConstants.VIEW_TYPE_VIDEO;//视频-独自一种布局类型
        }
        return Integer.parseInt(layout_id);
    }

    /**
     * Returns the first entry of the comma-separated picture list, or an empty string when
     * news_picture is null or empty; for "a.jpg,b.jpg" the result is "a.jpg".
     */
    public String getSinglePictureUrl() {
        String[] pictureUrls = getPictureUrls();
        if (pictureUrls != null) {
            return pictureUrls[0];
        }
        return "";
    }

    /**
     * Splits on commas without trimming, so "a.jpg, b.jpg" yields "a.jpg" and " b.jpg". It returns
     * null rather than an empty array when there is no picture, and getSinglePictureUrl checks for
     * that null.
     */
    public String[] getPictureUrls() {
        if (!TextUtils.isEmpty(news_picture)) {
            return news_picture.split(",");
        }
        return null;
    }

    /**
     * Videos carry their corner label in tag_name while news items use news_tag_name, and
     * data_type decides which one is returned.
     */
    public String getNewsTagName() {
        if (TYPE_VIDEO.equals(data_type)) {
            return tag_name;
        } else {
            return news_tag_name;
        }
    }

    /**
     * Same choice as getNewsTagName: a video gets video_title, and anything else, including a null
     * data_type, gets news_title.
     */
    public String getNewsTitle() {
        if (TYPE_VIDEO.equals(data_type)) {
            return video_title;
        } else {
            return news_title;
        }
    }

    /*
	 * 数据主键
	 */
    public String id;

    /*
     * 分类ID
     */
    public String category_id;

    /*
     * 分类名称
     */
    public String category_name;

    /*
     * 从属ID：新闻所属类别用户ID或视频所属类别管理员ID
     */
    public String source_id;

    /*
     * 从属名称：新闻所属类别昵称或视频所属类别名称
     */
    public String source_name;

    /*
     * 从属头像：新闻所属类别头像或其他，可用默认头像
     */
    public String source_image;

    /*
     * 栏目Tag id：存储值对应于表tag 表id
     */
    public String title_tag_id;

    /*
     * 栏目Tag 信息：标签名称
     */
    public String title_tag_name;

    /*
     * 角标Tag id：存储值对应于表tag 表id
     */
    public String news_tag_id;

    /*
     * 角标Tag 信息：标签名称
     */
    public String news_tag_name;

    /*
     * 布局ID：news_layout 表id
     */
    public String layout_id;

    /*
     * 布局名称：新闻标题下布局名称
     */
    public String layout_name;

    /*
     * 新闻标题
     */
    public String news_title;

    /*
     * 新闻图片：根据不同布局类型，图片可能为一（1）张或多（n）张（图片组需要用逗号分割）：主要用于首页展示
     */
    public String news_picture;

    /*
     * 阅读量
     */
    public String read_count;

    /*
     * 点赞量
     */
    public String like_count;

    /*
     * 点评量
     */
    public String discuss_count;

    /*
     * 新闻发布时间
     */
    public String add_time;

    /*
     * 新闻链接：如果为空，说明无原始新闻；如果有值，就去请求新闻
     */
    public String news_url;

    /*
     * 数据类型：news 新闻；video 视频；
     */
    public String data_type;

    /*
     * 视频类型：如果为视频（data_type ）时，此值代表后台视频的等级或类型
     */
    public String type_id;

    /*
     * 视频类型名称
     */
    public String type_name;

    /*
     * 播放量：如果为视频（data_type ）时才存在
     */
    public String play_count;

    /*
     * 视频标题：如果为视频（data_type ）时才存在：用来优先展示视频标题
     */
    public String video_title;

    /*
     * 视频图片：如果为视频（data_type ）时才存在：用来优先展示视频封面
     */
    public String video_image;

    /*
     * 视频链接：如果为视频（data_type ）时才存在
     */
    public String video_url;

    /*
     * 视频时长：如果为视频（data_type ）时才存在
     */
    public String video_second;

    /*
     * 角标Tag id
     */
    public String tag_id;

    /*
     * 视频、新闻的标签 tag 表信息
     */
    public String tag_name;

    /*
     * 发布人头像地址
     */
    public String mem_headpic;

    /*
     * 发布人ID：涉及到用户行为点赞、收藏等
     */
    public String mem_id;

    /*
     * 发布人昵称
     */
    public String mem_name;

    /*
     * 视频粉丝量：如果为视频（data_type ）时才存在
     */
    public String fans_count;

    /*
     * 新闻图片
     */
    public String[] news_image;

    /*
     * 新闻内容：多段，每段为一个数据
     */
    public String[] content;

    /*
     * 新闻分享：URL
     */
    public String share_url;

    /*
     * 新闻分享：描述
     */
    public String share_description;

    /*
     * 新闻分享：图片
     */
    public String share_image;

    /*
     * 新闻分享：标题
     */
    public String share_title;

    /*
     * 新闻头部推荐结构体：新闻推荐，布局
     */
    public List<NewsItem> recommend;

    /*
     * 类型：news|video等
     */
    public String type;

    /*
     * 类型：新闻等
     */
    public String type_zh;

    /*
     * 发动内容、话题列表使用：当前数据是否已删除
     */
    public String is_delete;

    /**
     * Creates an item with every field null, to be filled in field by field.
     */
    public NewsItem() {}

    /**
     * Returns the comment count as an int, or 0 when discuss_count is missing or not a plain
     * integer.
     */
    public int getDiscussCount() {
        return parseToInteger(discuss_count);
    }

    public int getFansCount() {
        return parseToInteger(fans_count);
    }

    /**
     * Stores the count back in string form, so a later getFansCount returns the same value and it
     * is parceled like the other counts.
     */
    public void setFansCount(int fansCount) {
        this.fans_count = String.valueOf(fansCount);
    }

    /**
     * A publishing member counts only when mem_id is non-empty and not "0"; otherwise the item is
     * attributed to its source. getMemberId applies the same test, so the two agree: mem_id "0"
     * with source_id "42" gives "source" and "42".
     */
    public String getMemberType() {
        if (!TextUtils.isEmpty(mem_id) && !"0".equals(mem_id)) {
            return "member";
        } else {
            return "source";
        }
    }

    public String getMemberId() {
        if (!TextUtils.isEmpty(mem_id) && !"0".equals(mem_id)) {
            return mem_id;
        } else {
            return source_id;
        }
    }

    /**
     * Unlike the two methods above, this checks only mem_name for emptiness, so a non-empty name
     * is used even when mem_id is "0".
     */
    public String getMemberName() {
        if (!TextUtils.isEmpty(mem_name)) {
            return mem_name;
        } else {
            return source_name;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for "" or text like
     * "1.2k", so all of these map to 0.
     */
    private static int parseToInteger(String integerStr) {
        try {
            return Integer.parseInt(integerStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Chooses by the type field, not by data_type as getNewsTitle does. "news" gives news_title,
     * "video" and "s_video" give video_title, and any other value, including null, gives an empty
     * string.
     */
    public String getTitle() {
        if ("news".equals(type)) {
            // 新闻
            return news_title;
        } else if ("video".equals(type)) {
            // 视频
            return video_title;
        } else if ("s_video".equals(type)) {
            // 短视频
            return video_title;
        }
        return "";
    }

    /**
     * Only the exact string "1" means deleted; null, "0" or any other value reads as not deleted.
     */
    public boolean isDelete() {
        return "1".equals(is_delete);
    }

    @Override
    public int describeContents() {
        // Reports no file descriptors among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor reads the same fields in
        // exactly this sequence, so adding, removing or reordering a field must be done in both
        // places, or every later field is read into the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.category_id);
        dest.writeString(this.category_name);
        dest.writeString(this.source_id);
        dest.writeString(this.source_name);
        dest.writeString(this.source_image);
        dest.writeString(this.title_tag_id);
        dest.writeString(this.title_tag_name);
        dest.writeString(this.news_tag_id);
        dest.writeString(this.news_tag_name);
        dest.writeString(this.layout_id);
        dest.writeString(this.layout_name);
        dest.writeString(this.news_title);
        dest.writeString(this.news_picture);
        dest.writeString(this.read_count);
        dest.writeString(this.like_count);
        dest.writeString(this.discuss_count);
        dest.writeString(this.add_time);
        dest.writeString(this.news_url);
        dest.writeString(this.data_type);
        dest.writeString(this.type_id);
        dest.writeString(this.type_name);
        dest.writeString(this.play_count);
        dest.writeString(this.video_title);
        dest.writeString(this.video_image);
        dest.writeString(this.video_url);
        dest.writeString(this.video_second);
        dest.writeString(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeString(this.mem_headpic);
        dest.writeString(this.mem_id);
        dest.writeString(this.mem_name);
        dest.writeString(this.fans_count);
        // Each string array is written together with its length. A null array round-trips as null
        // through createStringArray.
        dest.writeStringArray(this.news_image);
        dest.writeStringArray(this.content);
        dest.writeString(this.share_url);
        dest.writeString(this.share_description);
        dest.writeString(this.share_image);
        dest.writeString(this.share_title);
        // Nested recommendations are written through each item's own writeToParcel, so a
        // recommended item carries its own recommend list as well. A null list round-trips as
        // null.
        dest.writeTypedList(this.recommend);
        dest.writeString(this.type);
        dest.writeString(this.type_zh);
        dest.writeString(this.is_delete);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls this when rebuilding
     * an item.
     */
    protected NewsItem(Parcel in) {
        this.id = in.readString();
        this.category_id = in.readString();
        this.category_name = in.readString();
        this.source_id = in.readString();
        this.source_name = in.readString();
        this.source_image = in.readString();
        this.title_tag_id = in.readString();
        this.title_tag_name = in.readString();
        this.news_tag_id = in.readString();
        this.news_tag_name = in.readString();
        this.layout_id = in.readString();
        this.layout_name = in.readString();
        this.news_title = in.readString();
        this.news_picture = in.readString();
        this.read_count = in.readString();
        this.like_count = in.readString();
        this.discuss_count = in.readString();
        this.add_time = in.readString();
        this.news_url = in.readString();
        this.data_type = in.readString();
        this.type_id = in.readString();
        this.type_name = in.readString();
        this.play_count = in.readString();
        this.video_title = in.readString();
        this.video_image = in.readString();
        this.video_url = in.readString();
        this.video_second = in.readString();
        this.tag_id = in.readString();
        this.tag_name = in.readString();
        this.mem_headpic = in.readString();
        this.mem_id = in.readString();
        this.mem_name = in.readString();
        this.fans_count = in.readString();
        this.news_image = in.createStringArray();
        this.content = in.createStringArray();
        this.share_url = in.readString();
        this.share_description = in.readString();
        this.share_image = in.readString();
        this.share_title = in.readString();
        // Uses this class's CREATOR to rebuild each nested item, which recurses into this
        // constructor once per item.
        this.recommend = in.createTypedArrayList(CREATOR);
        this.type = in.readString();
        this.type_zh = in.readString();
        this.is_delete = in.readString();
    }

    /**
     * Parcel looks up this static field to rebuild NewsItem instances and arrays of them, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
}
