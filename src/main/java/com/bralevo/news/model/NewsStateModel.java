/*
 * Carries the like, follow and collect state of one item plus its comment count; each flag reads
 * as true only when its raw value is exactly "1".
 */
package com.bralevo.news.model;

/**
 * 点赞、收藏、点评返回数据
 */
public class NewsStateModel {

    /**
     * 是否点赞
     */
    private String is_like;

    /**
     * 是否关注
     */
    private String is_fans;

    /**
     * 是否收藏
     */
    private String is_collect;

    /**
     * 点评量
     */
    public String discuss_count;

    public boolean isLike() {
        return "1".equals(is_like);
    }

    public boolean isFans() {
        return "1".equals(is_fans);
    }

    public boolean isCollect() {
        return "1".equals(is_collect);
    }

}
