/*
 * Callback with empty bodies, so subclasses override only onResult or the extra onListLoaded hook.
 */
package com.bralevo.news.callback;

import com.bralevo.news.model.NewsItem;

import java.util.List;

public class DefaultCallback<T> implements Callback<T>{
    @Override
    public void onResult(T t) {

    }

    public void onListLoaded(List<NewsItem> list) {

    }
}
