/*
 * List page for the news, video and search calls; banner and svideo come along with the main data
 * list.
 */
package com.bralevo.news.model;

import java.util.List;

public class NewsDataModel {
    public List<NewsItem> data;
    public List<NewsItem> banner;
    public SVideo svideo;
    public int pageTotal; //总页数
    public int pageSize;

    public class SVideo{
        public List<NewsItem> data;
        public int order; //每页第几条视频
    }
}
