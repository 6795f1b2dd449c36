/*
 * Describes one topic in a list, with every value kept as a string. isHot and isRecommend return
 * true only when their flag is exactly "1", so null or "0" read as false.
 */
package com.bralevo.news.model;

/**
 * 专题列表
 */
public class TopicItem {
    public String id;               //主键
    public String name;             //专题名称
    public String description;      //专题描述
    public String picture;          //专题图片
    public String category_id;      //分类id
    public String add_time;         //添加时间
    public String category_name;    //分类名称
    public String fans_count;       //话题粉丝量
    public String is_recommend;     //是否推荐
    public String read_count;       //阅读量
    public String join_count;       //参与量
    public String is_hot;           //是否热门

    public boolean isHot() {
        return "1".equals(is_hot);
    }

    public boolean isRecommend() {
        return "1".equals(is_recommend);
    }
}
