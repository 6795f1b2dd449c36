/*
 * Follow state from fetchAttentionStatus; isAttention is true only when is_fans is exactly "1".
 */
package com.bralevo.news.model;

public class AttentionModel {
    public String is_fans;
    public String fans_count;

    public boolean isAttention(){
        return "1".equals(is_fans);
    }
}
