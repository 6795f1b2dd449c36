/*
 * Shows a paged list of videos for one channel, built on RecyclerFragment, which calls
 * requestPage, parseList and createAdapter. initData reads the channel id from the arguments, and
 * requestPage uses it. Scrolling a playing row out of view, or leaving the page, releases the
 * list's player. Share icons on a row share that row's item.
 */
package com.bralevo.news.ui.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dev.base.RecyclerFragment;
import com.dev.base.model.PageInfo;
import com.dev.base.http.callback.ResponseCallback;
import com.bralevo.news.R;
import com.bralevo.news.share.ShareInfo;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.adapter.VideoListAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class VideoListFragment extends RecyclerFragment<NewsDataModel, NewsItem> {

    /**
     * Protected so the search subclass can build its requests with the same channel.
     */
    protected String channelId;

    public static VideoListFragment newInstance(String title, String channelId) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setPagerTitle(title);
        // Stored under "channel_id", the key initData reads back.
        fragment.putArgument("channel_id", channelId);
        return fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channel_id");
        }
    }

    @Override
    public void initListener() {
        // Checked on every scroll, so playback stops as soon as the playing row leaves the screen.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkPlayingVideo(recyclerView);
            }
        });

        this.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // Each icon id maps to a share target. The relay text and any other id leave
            // shareMedia null.
            SHARE_MEDIA shareMedia = null;
            switch (view.getId()) {
                case R.id.video_display_img_share_wx:
                case R.id.video_player_img_share_wx:
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.video_display_img_share_circle:
                case R.id.video_player_img_share_circle:
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.video_player_img_share_qq:
                    shareMedia = SHARE_MEDIA.QQ;
                    break;
                case R.id.video_player_img_share_wb:
                    shareMedia = SHARE_MEDIA.SINA;
                    break;
                case R.id.video_display_txt_relay:
                    break;
            }

            // With no target chosen, the board that includes a report option is shown; otherwise
            // the item is shared straight to the chosen target.
            if (shareMedia == null) {
                ShareManager.getInstance().showReportShareBoard(getActivity(), new ShareManager.EmptyShareCallback(){
                    @Override
                    public void onShareStart() {
                        showLoading("分享中...");
                    }

                    @Override
                    public ShareInfo provideData() {
                        // position is captured at click time, and the item is read only when the
                        // share flow asks for its data.
                        NewsItem item = getItems().get(position);
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setTitle(item.share_title);
                        shareInfo.setBody(item.share_description);
                        shareInfo.setClickUrl(item.share_url);
                        shareInfo.setIconUrl(item.share_image);
                        return shareInfo;
                    }

                    @Override
                    public void onShareDone() {
                        hideLoading();
                    }
                });
            } else {
                ShareManager.getInstance().shareMedia(getActivity(), shareMedia, new ShareManager.EmptyShareCallback() {
                    @Override
                    public void onShareStart() {
                        showLoading("分享中...");
                    }

                    @Override
                    public ShareInfo provideData() {
                        NewsItem item = getItems().get(position);
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setTitle(item.share_title);
                        shareInfo.setBody(item.share_description);
                        shareInfo.setClickUrl(item.share_url);
                        shareInfo.setIconUrl(item.share_image);
                        return shareInfo;
                    }

                    @Override
                    public void onShareDone() {
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Releases the player when the playing row is outside the visible range. For example, with
     * rows 3 to 7 visible and row 9 playing, 9 > 7, so every video is released and the rows are
     * redrawn to show their idle state. The tag check limits this to players from
     * VideoListAdapter, and fullscreen playback is left alone.
     */
    private void checkPlayingVideo(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Negative positions are skipped by the first check, so the tag and range tests only run
        // when a position is set.
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        // Release the list player once its item has scrolled out of view
        if (playPosition >= 0
                && GSYVideoManager.instance().getPlayTag().equals(VideoListAdapter.TAG)
                && (playPosition < first || playPosition > last)
                && !GSYVideoManager.isFullState(getActivity())) {
            GSYVideoManager.releaseAllVideos();
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A pager swipe away from this page stops playback; the adapter check covers calls that come
     * before the adapter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes Back only when it leaves fullscreen playback.
        return GSYVideoManager.backFromWindowFull(getContext());
    }

    @Override
    protected void requestPage(PageInfo pageInfo, ResponseCallback<NewsDataModel> callback) {
        // Each page request carries the page number from pageInfo and this fragment's channel.
        NewsApi.fetchVideoList(new NewsListParams(pageInfo.getPageNumber(), channelId), callback);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<NewsItem> data) {
        return new VideoListAdapter(data);
    }

    @Override
    protected List<NewsItem> parseList(NewsDataModel data) {
        return data.data;
    }

    /**
     * A row click does not open details itself; it sets a click listener on that row's comment
     * text, and a later tap on that text opens VideoDetailsActivity with the item.
     */
    @Override
    protected void onItemClick(View v, NewsItem item, int position) {
        TextView txtComment = v.findViewById(R.id.video_display_txt_comment);
        txtComment.setOnClickListener(commentView -> VideoDetailsActivity.startWithItem(getContext(), item));
    }

    @Override
    public void onDestroy() {
        // Clears the player's default cache on destroy; requireContext throws if the fragment is
        // no longer attached.
        GSYVideoManager.instance().clearAllDefaultCache(requireContext());
        super.onDestroy();
    }
}
