package com.bralevo.news.model;

/**
 * 个人专题详情
 */
public class TopicInfoModel {
    public String is_fans;      //是否关注
    public String id;           //用户id
    public String nick_name;    //用户名字
    public String headpic;      //用户头像
    public String category_id;  //分类id
    public String category_name;    //分类名字
    public String picture;          //专题图片
    public String name;             //专题名字
    public String description;      //专题描述
    public String add_time;         //专题添加时间
    public String like_count;       //专题点赞量
    public String fans_count;       //专题关注量
    public String read_count;       //专题阅读量
    public String signature;        //专题签名
    public String topic_count;        //专题话题量
    public String join_count;        //专题参与量
    public String care_count;        //专题关心量

    public String is_recommend;     //是否推荐
    public String is_hot;           //是否热门
    public String is_valid;         //是否有效
    public String is_delete;        //是否删除

    /**
     * True only when is_fans is exactly "1". The other is_* flags are raw strings with no helper.
     */
    public boolean isAttention() {
        return "1".equals(is_fans);
    }
}
