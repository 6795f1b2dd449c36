package com.bralevo.news.news;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.news.NewsListRecommendFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class NewsListTest extends NewsAppTest {

    @Test
    public void recommendPage() {
        long t0=System.currentTimeMillis();
        ViewPager pager = homePager();
        System.out.println("T0 " + (System.currentTimeMillis()-t0));
        NewsListRecommendFragment recommend = (NewsListRecommendFragment) page(pager, 0);
        RecyclerView list = recommend.getRecyclerView();
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        List<NewsItem> items = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        System.out.println("ITEMS " + items.size() + " children " + list.getChildCount() + " h " + list.getHeight());
        for (NewsItem it : items) System.out.print(it.getItemType() + ",");
        System.out.println();
        long t=System.currentTimeMillis();
        list.scrollToPosition(items.size());
        settle(() -> items.size() > 21);
        System.out.println("T " + (System.currentTimeMillis()-t));
        System.out.println("ITEMS " + items.size());
    }
}
