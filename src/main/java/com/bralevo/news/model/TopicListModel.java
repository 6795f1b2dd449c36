/*
 * Wraps a list of topic entries under a single data field.
 */
package com.bralevo.news.model;

import java.util.List;

/**
 * 专题列表
 */
public class TopicListModel {
    public List<TopicItem> data;
}
