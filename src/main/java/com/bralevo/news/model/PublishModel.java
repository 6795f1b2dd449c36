package com.bralevo.news.model;

/**
 * 发布动态、评论返回数据
 */
public class PublishModel {
    /**
     * 点评量
     */
    public String discuss_count;
}
