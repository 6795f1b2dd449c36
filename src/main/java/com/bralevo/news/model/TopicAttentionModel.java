/*
 * Pairs a list of followed users with a list of topic content entries.
 */
package com.bralevo.news.model;

import java.util.List;

/**
 * 专题关注、专题广场
 */
public class TopicAttentionModel {
    public List<TopicAttentionUser> user;
    public List<TopicContentItem> data;
}
