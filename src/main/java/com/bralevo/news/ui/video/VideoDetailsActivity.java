/*
 * Shows one video with its author, a comment list and a comment box, and lets the user follow the
 * author, share the video and collect it. It starts from either a passed NewsItem or a bare id.
 * With only an id, initView returns early, and loadNewsItem fetches the item, then calls
 * loadAttentionState and initView itself. The newsItem field is the state that playback, the
 * follow button, sharing and collecting all read. The player is paused, resumed and released along
 * with the activity, and activity results are passed on to ShareManager.
 */
package com.bralevo.news.ui.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

import com.bumptech.glide.request.RequestOptions;
import com.dev.base.BaseActivity;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.share.ShareInfo;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.AttentionModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.comment.CommentListFragment;
import com.bralevo.news.ui.comment.PostCommentFragment;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;
import com.bralevo.news.util.LayoutSizer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.video_details_view_player)
    KoalaListVideoPlayer vPlayerView;
    @BindView(R.id.video_details_img_author_pic)
    CircleImageView vImgAuthorPic;
    @BindView(R.id.video_details_txt_author_name)
    TextView vTxtAuthorName;
    @BindView(R.id.video_details_txt_author_fans_number)
    TextView vTxtAuthorFansNumber;
    @BindView(R.id.video_details_btn_author_attention)
    Button vBtnAuthorAttention;

    /**
     * Null until the item is loaded when the activity was started by id; set from the intent extra
     * or from the fetch reply.
     */
    private NewsItem newsItem;
    /**
     * Created in initData and read by initListener, initView and the collect callback, so those
     * depend on initData having run first.
     */
    private PostCommentFragment commentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initData() {
        // The extra keys "news_item" and "id" must match the ones written by startWithItem and
        // startWithId.
        newsItem = getIntent().getParcelableExtra("news_item");
        String id = null;
        if (newsItem != null) {
            id = newsItem.id;
        } else {
            id = getIntent().getStringExtra("id");
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Both fragments get the same id and the "video" type, so the listed comments and new
        // comments refer to the same item; commitAllowingStateLoss lets the commit go through even
        // after the activity's state has been saved.
        transaction.add(R.id.video_detail_layout_comment_list, CommentListFragment.newInstance(id, "video"));
        // The assignment inside add keeps a reference so setCommentTarget and later methods can
        // reach the fragment.
        transaction.add(R.id.video_detail_layout_post_comment, commentFragment = PostCommentFragment.newLikeStyleInstance());
        commentFragment.setCommentTarget(id, "video");
        transaction.commitAllowingStateLoss();

        // With a passed item, the follow state can be loaded now. Otherwise loadNewsItem fetches
        // the item first and loads the follow state from its success callback.
        if (newsItem != null) {
            loadAttentionState();
        } else {
            loadNewsItem();
        }
    }

    /**
     * Fetches the item by the "id" extra behind a loading dialog. On failure it only hides the
     * dialog, so the screen stays without video or author details.
     */
    private void loadNewsItem() {
        showLoading("加载中...");

        SingleParams params = new SingleParams();
        params.id = getIntent().getStringExtra("id");
        NewsApi.fetchVideoDetail(params, new ResponseCallback<NewsItem>() {
            @Override
            public void onSuccess(NewsItem data) {
                handleNewsItem(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
            }

            // newsItem is set before loadAttentionState and initView because both of them read it.
            public void handleNewsItem(NewsItem data) {
                hideLoading();
                newsItem = data;
                loadAttentionState();
                initView(null);
            }
        });
    }

    @Override
    public void initListener() {

        // The fullscreen button opens the player in a fullscreen window using the library's flags.
        vPlayerView.getFullscreenButton().setOnClickListener(v -> vPlayerView.startWindowFullscreen(getContext(), true, true));

        // In fullscreen, the back button returns to the embedded player; otherwise it closes the
        // activity.
        vPlayerView.getBackButton().setOnClickListener(v -> {
            if (vPlayerView.isIfCurrentIsFullscreen()) {
                GSYVideoManager.backFromWindowFull(getContext());
            } else {
                finish();
            }
        });

        // The menu opens the share board, which reads newsItem; initView makes the menu visible
        // only after the item is present.
        vPlayerView.getMenu().setOnClickListener(v -> showShareDialog());

        commentFragment.setPanelListener(keyboardListener);
    }

    private IPanelHeightTarget keyboardListener = new IPanelHeightTarget() {
        @Override
        public void refreshHeight(int height) {

        }

        @Override
        public void onKeyboardShowing(boolean showing) {

        }

        @Override
        public int getHeight() {
            return 0;
        }
    };

    @Override
    public void initView(View view) {
        // Returns early while the item is still being fetched by id. loadNewsItem calls this
        // again once the item arrives.
        if (newsItem == null) {
            return;
        }
        // Also hands the item to the comment box, which its collect state is read from later.
        commentFragment.setNewsItem(newsItem, "video");

        playVideo(newsItem.video_image, newsItem.video_url);

        GlideManager.getRequestManager(getContext()).load(newsItem.source_image).into(vImgAuthorPic);
        vTxtAuthorName.setText(newsItem.source_name);
        // %s formats fans_count as text, so 120 becomes "120" followed by the suffix in the format
        // string; a null count prints as "null".
        vTxtAuthorFansNumber.setText(String.format("%s粉丝", newsItem.fans_count));

        vPlayerView.getMenu().setVisibility(View.VISIBLE);
    }

    /**
     * Loads the cover into a new ImageView that serves as the player's thumbnail, sizes the player
     * through LayoutSizer, then configures the player for the video URL with playerListener
     * attached. Because setCacheWithPlay is false, the stream is not cached during playback.
     */
    private void playVideo(String coverUrl, String videoUrl) {
        ImageView imageView = new ImageView(getContext());
        GlideManager.getRequestManager(getContext()).load(coverUrl).apply(RequestOptions.centerCropTransform()).into(imageView);

        LayoutSizer.setBannerSize(vPlayerView);

        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(playerListener)
                .build(vPlayerView);
    }

    /**
     * onStartPrepared reports a play to the server with type "video" and the item id each time
     * playback prepares; the reply and any failure are ignored.
     */
    private GSYSampleCallBack playerListener = new GSYSampleCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);

            SingleParams params = new SingleParams();
            params.type = "video";
            params.id = newsItem.id;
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
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
        }
    };

    /**
     * Logged-out users are sent to login with a toast, and no request is made; nor is one made
     * before the item has loaded. Otherwise the request carries op "2". The reply sets both the
     * fans count and the button state, so the button shows the server's answer rather than
     * flipping locally.
     */
    @OnClick(R.id.video_details_btn_author_attention)
    public void attentionClicked() {
        if (!AppConstants.isLoggedIn()) {
            LoginActivity.start(getContext());
            ToastUtil.show(getContext(), "请先登录");
            return;
        }
        if (newsItem == null) {
            return;
        }

        SingleParams params = new SingleParams();
        params.id = newsItem.getMemberId();
        params.type = newsItem.getMemberType();
        params.op = "2";
        NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>() {
            @Override
            public void onSuccess(AttentionModel data) {
                updateAttention(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show(getContext(), throwable.getMessage());
            }

            // Stores the returned count on the item as well as the label, so later reads of
            // fans_count match what is shown; each branch sets both the selected state and the
            // text.
            public void updateAttention(AttentionModel data) {
                newsItem.fans_count = data.fans_count;
                vTxtAuthorFansNumber.setText(String.format("%s粉丝", data.fans_count));

                if (data.isAttention()) {
                    vBtnAuthorAttention.setSelected(true);
                    vBtnAuthorAttention.setText("已关注");
                } else {
                    vBtnAuthorAttention.setSelected(false);
                    vBtnAuthorAttention.setText("关注");
                }
            }
        });
    }

    /**
     * Sends the same status request as attentionClicked but without op, so it only reads the
     * state. It marks the button only when the author is already followed; otherwise the button
     * keeps its layout default. Logged-out users get no request.
     */
    private void loadAttentionState() {
        if (!AppConstants.isLoggedIn()) {
            return;
        }

        SingleParams params = new SingleParams();
        params.id = newsItem.getMemberId();
        params.type = newsItem.getMemberType();
        NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>() {
            @Override
            public void onSuccess(AttentionModel data) {
                showAttention(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show(getContext(), throwable.getMessage());
            }

            public void showAttention(AttentionModel data) {
                if (data.isAttention()) {
                    vBtnAuthorAttention.setText("已关注");
                    vBtnAuthorAttention.setSelected(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has left fullscreen, and that press is consumed
        // instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        vPlayerView.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        vPlayerView.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ShareManager finish share flows that report back through an activity result.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down, and ShareManager is released
        // after super.onDestroy.
        vPlayerView.getCurrentPlayer().release();
        super.onDestroy();
        ShareManager.getInstance().release();
    }

    /**
     * The callback supplies share data only when the board asks for it, returning null when
     * share_title is empty. Start and done show and hide the loading dialog. Collect needs login
     * and sends op "2"; a reply of "1" marks the item collected, and any other reply marks it not
     * collected. The current collected flag is passed so the board opens in that state.
     */
    private void showShareDialog() {
        ShareManager.getInstance().showShareBoard(getActivity(), new ShareManager.ShareCallback() {
            @Override
            public ShareInfo provideData() {
                if (TextUtils.isEmpty(newsItem.share_title)) {
                    return null;
                }
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(newsItem.share_title);
                shareInfo.setBody(newsItem.share_description);
                shareInfo.setClickUrl(newsItem.share_url);
                shareInfo.setIconUrl(newsItem.share_image);
                return shareInfo;
            }

            @Override
            public void onShareStart() {
                showLoading("分享中...");
            }

            @Override
            public void onShareDone() {
                hideLoading();
            }

            @Override
            public void onCollect() {
                if (!AppConstants.isLoggedIn()) {
                    LoginActivity.start(getContext());
                    ToastUtil.show(getContext(), "请先登录");
                    return;
                }

                SingleParams params = new SingleParams();
                params.type = "video";
                params.id = newsItem.id;
                params.op = "2";

                NewsApi.collect(params, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleCollectResult(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtil.show(getContext(), "收藏失败");
                    }

                    public void handleCollectResult(String data) {
                        if ("1".equals(data)) {
                            commentFragment.setCollected(true);
                            ToastUtil.show(getContext(), "收藏成功");
                        } else {
                            commentFragment.setCollected(false);
                            ToastUtil.show(getContext(), "取消收藏");
                        }
                    }
                });
            }
        }, commentFragment.isCollected());
    }

    /**
     * Starts the screen with a full item, so no detail fetch is needed.
     */
    public static void startWithItem(Context context, NewsItem newsItem) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("news_item", newsItem);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with only an id; the item is fetched in loadNewsItem.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
