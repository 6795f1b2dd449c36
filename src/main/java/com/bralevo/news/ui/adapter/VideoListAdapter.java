/*
 * Shows a list of video news rows, each with an inline player, author, date, comment count and
 * share buttons. convert hands each NewsItem and its row position to VideoViewHolder.bindItem.
 * That fills the texts, reconfigures the holder's reused GSYVideoOptionBuilder and builds it into
 * the row's player. A row switches between an idle layout, with info and play time shown and the
 * share bar hidden, and a playing layout. The player callback switches to the playing layout when
 * preparation starts, and the player's state listener switches back. Share and relay clicks are
 * registered with the adapter as item-child clicks and are not handled in this class.
 */
package com.bralevo.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;
import com.bralevo.news.util.LayoutSizer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<NewsItem, VideoListAdapter.VideoViewHolder> {
    /**
     * Used as the play tag for every row's player, so all players in this list share one tag and
     * are told apart by play position.
     */
    public static final String TAG = VideoListAdapter.class.getSimpleName();

    public VideoListAdapter(@Nullable List<NewsItem> data) {
        super(R.layout.item_list_video_display_normal, data);
    }

    @Override
    protected void convert(VideoViewHolder holder, NewsItem item) {
        // getAdapterPosition supplies the row index that bindDetails stores as the player's play
        // position.
        holder.bindItem(item, holder.getAdapterPosition());
    }

    @Override
    protected VideoViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    static class VideoViewHolder extends BaseViewHolder {
        @BindView(R.id.video_display_view_player)
        KoalaListVideoPlayer videoPlayer;
        @BindView(R.id.video_display_txt_play_time)
        TextView txtPlayTime;
        @BindView(R.id.video_display_txt_author)
        TextView txtAuthor;
        @BindView(R.id.video_display_txt_date)
        TextView txtDate;
        @BindView(R.id.video_display_txt_comment)
        TextView txtComment;
        @BindView(R.id.video_display_txt_comment_number)
        TextView txtCommentNumber;
        @BindView(R.id.video_display_layout_info)
        LinearLayout layoutInfo;
        @BindView(R.id.video_display_layout_share)
        LinearLayout layoutShare;
        /**
         * Created once per holder and reconfigured on every bind, so each setter in bindDetails
         * overwrites the value left by the previous item.
         */
        private GSYVideoOptionBuilder playerBuilder;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Binding must run first, because videoPlayer is null until ButterKnife assigns it.
            LayoutSizer.setBannerSize(videoPlayer);
            playerBuilder = new GSYVideoOptionBuilder();
        }

        /**
         * Fills the row through bindDetails, then wires clicks. The comment text opens the details
         * screen with this item, and its listener replaces any listener a recycled holder had. The
         * share and relay ids are registered with BaseQuickAdapter, so clicks on them go to the
         * adapter's item-child click listener along with the row position.
         */
        void bindItem(NewsItem item, int position) {
            bindDetails(item, position);

            // 点击评论
            txtComment.setOnClickListener(v -> VideoDetailsActivity.startWithItem(v.getContext(), item));
            // 列表项中的分享按钮点击
            addOnClickListener(R.id.video_display_img_share_wx);
            addOnClickListener(R.id.video_display_img_share_circle);
            addOnClickListener(R.id.video_display_txt_relay);
            // 播放器中的分享按钮点击
            addOnClickListener(R.id.video_player_img_share_wx);
            addOnClickListener(R.id.video_player_img_share_circle);
            addOnClickListener(R.id.video_player_img_share_qq);
            addOnClickListener(R.id.video_player_img_share_wb);
        }

        @SuppressWarnings("ConstantConditions")
        private void bindDetails(NewsItem item, int position) {
            txtAuthor.setText(item.source_name);
            txtDate.setText(item.add_time);
            txtCommentNumber.setText(item.discuss_count);
            txtPlayTime.setText(item.video_second);
            // Resets to the idle layout on every bind, because a recycled holder may still show
            // the playing layout from an earlier item.
            layoutInfo.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.GONE);
            txtPlayTime.setVisibility(View.VISIBLE);

            // A new placeholder view is made on each bind and given a fixed background colour, so
            // the thumb area is filled before Glide's cover load completes.
            ImageView imgPlaceHolder = new ImageView(videoPlayer.getContext());
            imgPlaceHolder.setBackgroundColor(Color.parseColor("#FAFAFA"));
            GlideManager.getRequestManager(videoPlayer.getContext())
                    .load(item.video_image)
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgPlaceHolder);

            // With lazy setup, the player is not set up with the URL until playback is requested.
            // With cache-with-play, the stream is cached under the app's external cache directory
            // while it plays. The play tag and position tie the player to this adapter and row.
            playerBuilder
                    .setThumbImageView(imgPlaceHolder)
                    .setIsTouchWiget(false)
                    .setUrl(item.video_url)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setCachePath(videoPlayer.getContext().getExternalCacheDir()) // 视频缓存路径
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // The start of preparation marks the start of playback, so the row
                            // switches to the playing layout and the play is reported once through
                            // NewsApi.recordPlay. Both outcomes of that report are ignored.
                            txtPlayTime.setVisibility(View.GONE);
                            layoutInfo.setVisibility(View.GONE);
                            layoutShare.setVisibility(View.VISIBLE);
                            SingleParams params = new SingleParams();
                            params.type = "video";
                            params.id = item.id;
                            NewsApi.recordPlay(params, new ResponseCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                }
                            });
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Mute is a setting on the shared GSYVideoManager instance, so it is
                            // turned off here, once this row's player is prepared.
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    })
                    .build(videoPlayer);

            // Undoes the changes made in onStartPrepared and restores the idle layout.
            videoPlayer.setOnVideoStateListener(() -> {
                txtPlayTime.setVisibility(View.VISIBLE);
                layoutInfo.setVisibility(View.VISIBLE);
                layoutShare.setVisibility(View.GONE);
            });

            // The row hides the player's back button and shows the video title inside the player.
            // The fullscreen button is rebound on every call and opens window fullscreen with both
            // flags set to true.
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setText(item.video_title);

            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(v.getContext(), true, true));
        }
    }
}
