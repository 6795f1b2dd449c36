/*
 * Favorites page from fetchCollectList, holding NewsItem entries with int paging counts.
 */
package com.bralevo.news.model;

import java.util.List;

public class CollectModel {
    public List<NewsItem> data;
    public int pageTotal;
    public int pageSize;
}
