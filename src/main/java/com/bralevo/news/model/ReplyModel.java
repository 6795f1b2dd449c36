package com.bralevo.news.model;

import java.util.List;

/**
 * 评论内容
 */
public class ReplyModel {
    /**
     * The totals and page size arrive as strings and must be parsed before any arithmetic.
     */
    public List<ReplyItem> data;
    public String dataTotal;    //记录总数
    public String pageTotal;    //总页数
    public String pageSize;     //每页总数

    /**
     * A non-static inner class, so every instance is tied to an enclosing ReplyModel.
     */
    public class ReplyItem {
        public String id;          //主键
        public String mem_id;        //点评人id
        public String mem_name;      //点评人名称
        public String mem_headpic;   //点评人头像
        public String add_time;      //评论时间
        public String content;       //评论内容
        public NewsItem video_info;    //视频信息
        public NewsItem s_video_info;  //短视频信息
        public NewsItem news_info;     //新闻信息
    }
}
