/*
 * Reply of fetchSearchHistory: past searches with their times, plus recommended NewsItem entries.
 */
package com.bralevo.news.model;

import java.util.List;

public class HistoryModel {
    public List<HistoryItem> history;
    public List<NewsItem> recommend;

    public class HistoryItem{
        public String search;
        public String search_time;
    }
}
