/*
 * Combines one topic detail record with a list of topics and a list of content entries.
 */
package com.bralevo.news.model;

import java.util.List;

/**
 * 个人专题详情
 */
public class TopicSquareModel {
    public TopicInfoModel info;
    public List<TopicItem> topic;
    public List<TopicContentItem> data;
}
