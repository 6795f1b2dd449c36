package com.bralevo.news.model;

/**
 * 专题内容列表
 */
public class TopicContentItem {
    /**
     * Every field, counts included, is a string. is_recommend gets no "1" check here, unlike in
     * TopicItem.
     */
    public String id;              //主键
    public String mem_id;           //用户id
    public String topic_id;         //专题id
    public String topic_name;       //专题名字
    public String content;          //专题内容
    public String image;            //专题图片或短视频图片
    public String video;            //专题视频
    public String read_count;       //阅读量
    public String like_count;       //点赞量
    public String discuss_count;    //评论量
    public String add_time;         //添加时间
    public String nick_name;        //用户名字
    public String headpic;          //用户头像
    public String signature;        //用户签名
    public String is_recommend;     //是否推荐
}
