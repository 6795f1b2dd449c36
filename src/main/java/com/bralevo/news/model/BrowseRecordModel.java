/*
 * Browse-history page from fetchBrowseRecords; its paging counts arrive as Strings, unlike in
 * CollectModel.
 */
package com.bralevo.news.model;

import java.util.List;

public class BrowseRecordModel {
    public List<NewsItem> data;
    public String pageTotal; //总页数
    public String pageSize;
}
