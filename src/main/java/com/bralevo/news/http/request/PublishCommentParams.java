/*
 * Fields for NewsApi.publishComment: the target id, type and pid, plus the comment content.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class PublishCommentParams extends BaseRequest {
    public String id;
    public String type;
    public String pid;
    public String content;
}
