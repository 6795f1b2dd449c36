/*
 * Paged grid of short videos for one channel, loaded by the RecyclerFragment base through
 * requestPage, parseList and createAdapter. A tap opens the details screen with the cover as
 * shared element and records the position. While the details screen is open, its position events
 * move currentPosition and scroll the grid. On return, onReenterResult picks the cover of the item
 * now shown if it differs from the tapped one. onMapSharedElements then swaps it into the
 * transition once and clears it.
 */
package com.bralevo.news.ui.svideo;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.event.BaseEvent;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.PageInfo;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.ShortVideoListAdapter;
import com.bralevo.news.ui.view.GridSpacingItemDecoration;
import com.bralevo.news.util.DensityUtil;
import com.bralevo.news.util.Params;

import java.util.List;
import java.util.Map;

public class ShortVideoListFragment extends RecyclerFragment<NewsDataModel, NewsItem> {
    /**
     * Read from the "channel_id" argument; sent with each page request and each details launch,
     * and compared with the channel carried by position events.
     */
    protected String channelId;
    private NewsItem sharedItem;
    private ImageView sharedImage;
    /**
     * clickedPosition is the item tapped to open the details; currentPosition is the item the
     * details screen last reported. They stay equal until a swipe there moves currentPosition.
     */
    private int clickedPosition = 0;
    private int currentPosition = 0;

    public static ShortVideoListFragment newInstance(String title, String channelId) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        fragment.setPagerTitle(title);
        fragment.putArgument("channel_id", channelId);
        return fragment;
    }
    @Override
    public void initData() {
        if (getArguments() != null) {
            channelId = getArguments().getString("channel_id");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Keeps up to 24 off-screen item views ready to reuse without rebinding.
        getRecyclerView().setItemViewCacheSize(24);
        getRecyclerView().setDrawingCacheEnabled(true);
        getRecyclerView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    protected boolean useGridLayout() {
        return true;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // Only the list whose tab is visible remaps; hidden tabs leave the mapping untouched.
        if (!getUserVisibleHint()) {
            return;
        }
        if (sharedItem != null && sharedImage != null) {
            names.clear();
            sharedElements.clear();
            String transitionName = sharedItem.video_image;
            names.add(transitionName);
            sharedElements.put(transitionName, sharedImage);

            // Cleared after one use, so a later transition falls back to the default mapping
            // unless onReenterResult sets them again.
            sharedItem = null;
            sharedImage = null;
        }
    }

    @Override
    public void onReenterResult(int resultCode, Intent data) {
        super.onReenterResult(resultCode, data);

        // Returning on the clicked item keeps the default mapping. Otherwise the cover of the item
        // now shown becomes the shared element; a row that is not laid out leaves no cover, and
        // the default mapping is kept.
        if (currentPosition == clickedPosition) {
            sharedItem = null;
            sharedImage = null;
        }else {
            // Example: item 2 tapped and the details swiped to 7, so item 7 is taken and its cover
            // is looked up among the rows now laid out.
            sharedItem = getItems().get(currentPosition);
            GridLayoutManager layoutManager = (GridLayoutManager) (getRecyclerView().getLayoutManager());
            View view = layoutManager.findViewByPosition(currentPosition);
            sharedImage = view == null ? null : view.findViewById(R.id.short_video_display_img_pic);
        }
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<NewsDataModel> responseCallback) {
        // The page number comes from the base class's PageInfo; the channel id limits the list to
        // this tab.
        NewsApi.fetchShortVideoList(new NewsListParams(pageInfo.getPageNumber(),channelId), responseCallback);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing of 1 dp, converted to pixels for the current display.
        return new GridSpacingItemDecoration(DensityUtil.dp2px(requireContext(),1.0F));
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> items) {
        return new ShortVideoListAdapter(items);
    }

    @Override
    protected List<NewsItem> parseList(NewsDataModel newsDataModel) {
        return newsDataModel.data;
    }

    @Override
    protected void onItemClick(View view, NewsItem item, int position) {
        clickedPosition = position;
        currentPosition = position;
        ImageView imgPic = view.findViewById(R.id.short_video_display_img_pic);

        // The cover view and its transition name, the cover URL, must match the details
        // placeholder's name, or the enter animation has nothing to pair with.
        ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                imgPic,
                item.video_image);
        // The whole loaded list is passed, so details positions equal grid positions.
        ShortVideoDetailsActivity.startWithTransition(getContext(),option,getItems(),position,channelId);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event instanceof Params.IntStringParam) {
            Params.IntStringParam eventParam = (Params.IntStringParam) event;
            // Events from other channels are ignored. For this channel the grid is scrolled so the
            // reported item is in view when the details screen returns.
            if (channelId.equals(eventParam.message)) {
                currentPosition = eventParam.code;
                GridLayoutManager layoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
                // The smooth scroll is followed by scrollToPositionWithOffset, which places the
                // item at the top edge (offset 0).
                layoutManager.smoothScrollToPosition(getRecyclerView(), new RecyclerView.State(), currentPosition);
                layoutManager.scrollToPositionWithOffset(currentPosition, 0);
            }
        }
    }
}
