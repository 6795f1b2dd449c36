/*
 * Extends the channel list for the recommend channel. A header with an auto-scrolling banner and a
 * grid of shortcut views is added above the list. parseList, before delegating to the base, fills
 * the banner from model.banner and records where the short-video block goes; the base fragment
 * reads that back through getExtraItemPosition and getExtraItem to insert one placeholder item.
 * newInstance sets no channel argument, so channelId stays "1".
 */
package com.bralevo.news.ui.news;

import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.view.autopager.AdViewPagerLayout;
import com.dev.base.view.autopager.model.AdItem;
import com.dev.base.view.autopager.model.ImageBannerItem;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.NewsListAdapter;
import com.bralevo.news.ui.server.DiscountActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsListRecommendFragment extends NewsListFragment
        implements View.OnClickListener {

    private AdViewPagerLayout bannerLayout;
    private GridLayout jellyBeanParent;
    private View bottomDivider;

    /**
     * Assigned in createAdapter and is the list's own adapter; parseList uses it without a null
     * check.
     */
    private NewsListAdapter svideoAdapter;
    /**
     * -1 means no placeholder; otherwise the position taken from model.svideo.order.
     */
    private int svideoOrder = -1;

    @Override
    protected NewsItem getExtraItem() {
        // Returns null whenever svideoOrder is -1.
        return createSvideoPlaceholder();
    }

    public static NewsListRecommendFragment newInstance(String channelTitle) {
        NewsListRecommendFragment f = new NewsListRecommendFragment();
        f.setPagerTitle(channelTitle);
        return f;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        View headerView = View.inflate(getContext(), R.layout.view_news_header_banner, null);
        bannerLayout = headerView.findViewById(R.id.ad_layout);
        bannerLayout.bindLifecycle(getLifecycle());
        bannerLayout.setAutoScrollTime(5 * 1000);
        bannerLayout.setIndicatorRes(R.drawable.bg_auto_scroll_indicator_selector);
        bannerLayout.setIndicatorPosition(Gravity.CENTER, Gravity.TOP);

        jellyBeanParent = headerView.findViewById(R.id.news_header_gl_jelly_bean_parent);
        bottomDivider = headerView.findViewById(R.id.news_header_view_bottom_divider);

        addHeaderView(headerView);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each child of the grid gets this fragment as its click listener; onClick tells them
        // apart by tag.
        for (int i = 0; i < jellyBeanParent.getChildCount(); i++) {
            jellyBeanParent.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected List<NewsItem> parseList(NewsDataModel model) {
        List<NewsItem> banner = model.banner;
        List<AdItem> bannerItems = new ArrayList<>();

        // A null or empty banner list hides the banner. Each banner item captures its own
        // NewsItem, so a tap opens that article's detail screen.
        if (banner != null && banner.size() > 0) {
            for (NewsItem item : banner) {
                ImageBannerItem bannerItem = new ImageBannerItem(item.news_picture, item.news_title);
                bannerItem.setOnClickListener(view -> NewsDetailsActivity.start(requireContext(), item.id));
                bannerItems.add(bannerItem);
            }

            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setItems(bannerItems);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // svideo absent, its data null, or data empty all give -1. Otherwise the adapter receives
        // the short-video list and svideoOrder takes its order, e.g. order 3 asks the base to
        // place the placeholder at position 3.
        if (model.svideo == null || model.svideo.data == null || model.svideo.data.size() == 0) {
            svideoOrder = -1;
        } else {
            svideoAdapter.setNewsList(model.svideo.data);
            svideoOrder = model.svideo.order;
        }

        // The base returns model.data as the page's list.
        return super.parseList(model);
    }

    @Override
    protected int getExtraItemPosition() {
        return svideoOrder;
    }

    /**
     * The placeholder only carries layout_id set to VIEW_TYPE_SHORT_VIDEO; every other field stays
     * at its default.
     */
    protected NewsItem createSvideoPlaceholder() {
        if (getExtraItemPosition() == -1) {
            return null;
        }

        NewsItem item = new NewsItem();
        item.layout_id = String.valueOf(AppConstants.VIEW_TYPE_SHORT_VIDEO);
        return item;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> list) {
        return (svideoAdapter = new NewsListAdapter(list));
    }

    @Override
    public void onClick(View v) {
        // Each grid child needs a tag, since toString is called on it. Only tag "0" opens a
        // screen; other tags are ignored.
        String tag = v.getTag().toString();

        switch (tag) {
            case "0":
                DiscountActivity.launcher.start(requireContext());
                break;
        }
    }
}
