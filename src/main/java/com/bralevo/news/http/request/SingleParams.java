/*
 * Shared request for most NewsApi calls. Every field, page included, is a String that starts null,
 * so each caller sets only what its endpoint needs.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class SingleParams extends BaseRequest {
    public String mobile;
    public String category_id; //类别id
    public String id;
    public String type_id;
    public String type;
    public String pid;
    public String mem_id;
    public String news_type;
    public String version;
    public String op; //操作类型
    public String page; //当前页码
    public String search; //搜索关键字
    public String prefix; //dev：true，正式环境：false
}
