/*
 * Holds one followed user's id, nickname and avatar, all as strings.
 */
package com.bralevo.news.model;

/**
 * 专题关注列表
 */
public class TopicAttentionUser {
    public String mem_id;
    public String nick_name;
    public String headpic;
}
