/*
 * Paging request for news, video and search lists. The constructor sets page and category_id, and
 * search stays null unless assigned.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class NewsListParams extends BaseRequest {
    public int page;
    public String category_id;
    public String search;

    public NewsListParams(int page, String category_id) {
        this.page = page;
        this.category_id = category_id;
    }
}
