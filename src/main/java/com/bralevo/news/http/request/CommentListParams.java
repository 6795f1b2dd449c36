/*
 * Fields sent by fetchCommentList and fetchTopicCommentList; page and page_size are 0 unless set.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class CommentListParams extends BaseRequest {
    public String id;
    public int page;
    public int page_size;
    public String pid;
    public String type;
}
