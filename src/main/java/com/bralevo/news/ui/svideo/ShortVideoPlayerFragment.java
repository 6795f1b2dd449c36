/*
 * Shows one short video in a full-screen player with the author's name and avatar, a follow
 * button, a comment list and a comment input bar. The video arrives either as a parcelled news
 * item in the arguments or as an id alone; in the id case initData fetches the detail and calls
 * initView itself once the item arrives. initView and initListener use the two child comment
 * fragments that initData creates, so initData must run first. Playback follows the user-visible
 * hint: gaining visibility refreshes follow state and starts the player, losing it resets and
 * releases the player. keyboardVisible, set from the input panel's keyboard callback, decides
 * whether taps and back close the keyboard or hide the comment list.
 */
package com.bralevo.news.ui.svideo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dev.base.BaseFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.AttentionModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.share.ShareInfo;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.ui.comment.CommentListFragment;
import com.bralevo.news.ui.comment.PostCommentFragment;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.view.KoalaShortVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShortVideoPlayerFragment extends BaseFragment {

    @BindView(R.id.short_video_player)
    KoalaShortVideoPlayer vVideoPlayer;
    @BindView(R.id.short_video_player_view_touch_cancel)
    View vTouchCancelKeyboard;
    @BindView(R.id.short_video_player_ll_comment_list_parent)
    LinearLayout vLlCommentListParent;
    @BindView(R.id.short_video_player_tv_title)
    TextView vTvTitle;
    @BindView(R.id.short_video_player_img_head_pic)
    CircleImageView vImgHeadPic;
    @BindView(R.id.short_video_player_tv_mem_name)
    TextView vTvMemName;
    @BindView(R.id.short_video_player_btn_attention)
    Button vBtnAttention;
    @BindView(R.id.short_video_player_tv_comment_count)
    TextView vTvCommentCount;
    @BindView(R.id.short_video_player_img_comment_list_close)
    ImageView vImgCommentListClose;

    private CommentListFragment commentListFragment;
    private PostCommentFragment postCommentFragment;
    /**
     * Built once by loadPlayer and reused as the player's thumbnail on later reloads; Glide writes
     * the cover bitmap into it asynchronously.
     */
    private ImageView coverImage;
    /**
     * Mirrors the last isShowing value from keyboardListener; read by the close button, the touch
     * overlay and onBackPressed.
     */
    private boolean keyboardVisible = false;
    /**
     * Either filled from the arguments or left null until loadNewsDetail succeeds; every player,
     * share and follow path checks it or runs only after it is set.
     */
    private NewsItem newsItem = null;
    /**
     * Known in both launch modes, so the comment fragments and the collect request can be keyed by
     * it before the item itself has loaded.
     */
    private String newsId = "";
    /**
     * Set by the first loadPlayer call, so refreshCover does nothing until the player has been set
     * up once.
     */
    private boolean coverLoaded = false;
    /**
     * Only matters if set before initView runs; initView starts playback only when this and the
     * visible hint are both true.
     */
    private boolean autoPlay = false;

    /**
     * The item is stored under "news_item", which initData reads before "id"; newInstanceById
     * stores only "id", leaving newsItem null so the detail is fetched.
     */
    public static ShortVideoPlayerFragment newInstance(NewsItem newsItem) {
        ShortVideoPlayerFragment fragment = new ShortVideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_item", newsItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShortVideoPlayerFragment newInstanceById(String id) {
        ShortVideoPlayerFragment fragment = new ShortVideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void enableAutoPlay() {
        autoPlay = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_player;
    }

    @Override
    public void initData() {
        // With no arguments both fields keep their initial values; when an item is present its id
        // wins over any "id" argument.
        Bundle args = getArguments();
        if (args != null) {
            newsItem = args.getParcelable("news_item");
            newsId = newsItem != null ? newsItem.id : args.getString("id");
        }
        // Both child fragments are added in one transaction, so they exist before initListener
        // attaches listeners to them.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        commentListFragment = CommentListFragment.newInstance(newsId, "s_video");
        ft.add(R.id.short_video_player_fl_comment_list, commentListFragment);
        postCommentFragment = new PostCommentFragment();
        postCommentFragment.markWhiteStyle();
        postCommentFragment.setCommentTarget(newsId, "s_video");
        ft.add(R.id.short_video_player_fl_post_comment, postCommentFragment);
        ft.commitAllowingStateLoss();
        // With the item in hand only follow state is needed; otherwise loadNewsDetail loads the
        // item and then runs loadAttentionState and initView.
        if (newsItem != null) {
            loadAttentionState();
        } else {
            loadNewsDetail();
        }
    }

    @Override
    public void initView(View rootView) {
        // Returns early when only an id is known; loadNewsDetail later calls this with a null
        // root, which works because the views come from bindings, not from rootView.
        if (newsItem == null) {
            return;
        }
        postCommentFragment.setNewsItem(newsItem, "s_video");
        vTvTitle.setText(newsItem.video_title);
        GlideManager.getRequestManager(requireContext())
                .load(newsItem.mem_headpic)
                .into(vImgHeadPic);
        vTvMemName.setText(newsItem.mem_name);
        loadPlayer();
        // Playback starts here only for an autoplay fragment that is already visible; for other
        // fragments setUserVisibleHint starts it when they become visible.
        if (getUserVisibleHint() && autoPlay) {
            vVideoPlayer.startPlayLogic();
        }
    }

    @Override
    public void initListener() {
        postCommentFragment.setPanelListener(keyboardListener);
        commentListFragment.setCountListener(count -> vTvCommentCount.setText(String.format("%s条评论", count)));
        // With the keyboard up, the first tap only dismisses it and a second tap hides the list.
        vImgCommentListClose.setOnClickListener(v -> {
            if (keyboardVisible) {
                postCommentFragment.hideKeyboard();
            } else {
                hideCommentList();
            }
        });
        // The player's back button finishes the whole host activity instead of going through
        // onBackPressed.
        vVideoPlayer.getBackButton().setOnClickListener(v -> {
            requireActivity().finish();
        });
        vVideoPlayer.getMenuButton().setOnClickListener(v -> {
            showShareDialog();
        });
        bindTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        // Returning true consumes every touch, so while the overlay is shown nothing beneath it
        // receives touches; one touch closes the keyboard and the next hides the list.
        vTouchCancelKeyboard.setOnTouchListener((v, event) -> {
            if (keyboardVisible) {
                postCommentFragment.hideKeyboard();
            } else {
                hideCommentList();
            }
            return true;
        });
    }

    /**
     * 已加载过时，重新加载封面和播放器
     */
    public void refreshCover() {
        if (coverLoaded) {
            loadPlayer();
        }
    }

    /**
     * Requires a non-null newsItem. Each call rebuilds the GSY options on the same player view and
     * requests the cover again, while the thumbnail view is created only once.
     */
    private void loadPlayer() {
        coverLoaded = true;
        if (coverImage == null) {
            coverImage = new ImageView(requireContext());
            coverImage.setBackgroundColor(getResources().getColor(R.color.colorFAFAFA));
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The cover stays the plain background colour until the bitmap is ready; a failed load
        // leaves it that way.
        GlideManager.getRequestManager(requireContext())
                .asBitmap()
                .load(newsItem.video_image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        coverImage.setImageBitmap(resource);
                    }
                });
        // Plays video_url in a loop, caches while playing into the app's external cache directory,
        // and routes player events to playerCallback.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(newsItem.video_url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(playerCallback)
                .setCachePath(requireContext().getExternalCacheDir())
                .setLooping(true)
                .build(vVideoPlayer);
        vVideoPlayer.setThumbImageView(coverImage);
    }

    /**
     * Login is checked before the item, so a logged-out tap opens login even while the detail is
     * loading. The reply's isAttention sets both the selected state and the label, so the button
     * shows whatever the server returns after the op "2" request.
     */
    @OnClick(R.id.short_video_player_btn_attention)
    public void attentionClicked() {
        if (!AppConstants.isLoggedIn()) {
            LoginActivity.start(getContext());
            ToastUtil.show(getContext(), "请先登录");
            return;
        }
        // Before the item has loaded there is no author to follow.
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
                if (data.isAttention()) {
                    vBtnAttention.setSelected(true);
                    vBtnAttention.setText("已关注");
                } else {
                    vBtnAttention.setSelected(false);
                    vBtnAttention.setText("关注");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show(getContext(), throwable.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        // 前后台切换时，也需要切换播放状态
        vVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onPause() {
        // 前后台切换时，也需要切换播放状态
        vVideoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    // 播放器回调中调用接口上报当前短视频
    private GSYSampleCallBack playerCallback = new GSYSampleCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);
            SingleParams params = new SingleParams();
            params.type = "s_video";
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
    };

    /**
     * Only onKeyboardShowing does anything; refreshHeight is empty and getHeight returns 0. Events
     * reaching a fragment that is not user-visible are dropped, so only the shown page reacts.
     */
    private IPanelHeightTarget keyboardListener = new IPanelHeightTarget() {
        @Override
        public void onKeyboardShowing(boolean isShowing) {
            if (!getUserVisibleHint()) {
                return;
            }
            // Showing and hiding both reveal the overlay and the list; only keyboardVisible
            // follows isShowing, so after the keyboard closes the list stays up until a tap hides
            // it.
            keyboardVisible = isShowing;
            vTouchCancelKeyboard.setVisibility(View.VISIBLE);
            // Every keyboard show or hide puts the input bar into input-only mode; hideCommentList
            // restores the normal bar through showCommentBar.
            postCommentFragment.setInputOnlyMode(true);
            if (!isCommentListVisible()) {
                vLlCommentListParent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void refreshHeight(int keyboardHeight) {

        }

        @Override
        public int getHeight() {
            return 0;
        }
    };

    /**
     * 加载视频相关的数据
     */
    private void loadNewsDetail() {
        showLoading("加载中...");
        SingleParams params = new SingleParams();
        params.id = newsId;
        NewsApi.fetchShortVideoDetail(params, new ResponseCallback<NewsItem>(getLifecycle()) {
            @Override
            public void onSuccess(NewsItem data) {
                hideLoading();
                newsItem = data;
                loadAttentionState();
                initView(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
            }
        });
    }

    /**
     * Silent when logged out. Only a positive reply changes the button; a negative reply leaves
     * its current text and selection as they are.
     */
    private void loadAttentionState() {
        if (!AppConstants.isLoggedIn()) {
            return;
        }
        SingleParams params = new SingleParams();
        params.id = newsItem.getMemberId();
        params.type = newsItem.getMemberType();
        NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>(getLifecycle()) {
            @Override
            public void onSuccess(AttentionModel data) {
                if (data.isAttention()) {
                    vBtnAttention.setText("已关注");
                    vBtnAttention.setSelected(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show(getContext(), throwable.getMessage());
            }
        });
    }

    /**
     * The last argument passes the input bar's collected flag to the share board as its starting
     * state.
     */
    private void showShareDialog() {
        ShareManager.getInstance()
                .showShareBoard(getActivity(), new ShareManager.ShareCallback() {
                    @Override
                    public ShareInfo provideData() {
                        // No loaded item or no share title means null is returned; the other share
                        // fields are not checked.
                        if (newsItem == null || TextUtils.isEmpty(newsItem.share_title)) {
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
                        // Uses newsId rather than newsItem, so collecting works even before the
                        // detail has loaded.
                        SingleParams params = new SingleParams();
                        params.type = "s_video";
                        params.id = newsId;
                        params.op = "2";
                        NewsApi.collect(params, new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // A reply of "1" marks the item collected; any other reply marks
                                // it uncollected. The flag is the dialog's initial state.
                                if ("1".equals(data)) {
                                    postCommentFragment.setCollected(true);
                                    ToastUtil.show(getContext(), "收藏成功");
                                } else {
                                    postCommentFragment.setCollected(false);
                                    ToastUtil.show(getContext(), "取消收藏");
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                ToastUtil.show(getContext(), "收藏失败");
                            }
                        });
                    }
                }, postCommentFragment.isCollected());
    }

    /**
     * Can be called before the views are bound or before the item loads; the vTvTitle and newsItem
     * checks skip both cases, and initView handles the first start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (vTvTitle == null || newsItem == null) {
            return;
        }
        if (!isVisibleToUser) {
            if (vVideoPlayer != null) {
                vVideoPlayer.onVideoReset();
                vVideoPlayer.getCurrentPlayer().release();
            }
        } else {
            loadAttentionState();
            vVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Returns true when only the comment list was hidden, which the host activity treats as
     * handled. With the keyboard up the list stays and the player is released before the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (!keyboardVisible && isCommentListVisible()) {
            hideCommentList();
            return true;
        }
        vVideoPlayer.getCurrentPlayer().release();
        return super.onBackPressed();
    }

    private boolean isCommentListVisible() {
        return vLlCommentListParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding the overlay as well lets touches reach the player again.
     */
    private void hideCommentList() {
        vLlCommentListParent.setVisibility(View.GONE);
        postCommentFragment.showCommentBar();
        vTouchCancelKeyboard.setVisibility(View.GONE);
    }

    /**
     * Releases only a visible, loaded player; a fragment that lost visibility after its views and
     * item were ready already released its player in setUserVisibleHint.
     */
    @Override
    public void onDestroyView() {
        if (getUserVisibleHint() && newsItem != null) {
            vVideoPlayer.onVideoReset();
            vVideoPlayer.getCurrentPlayer().release();
        }
        super.onDestroyView();
    }
}
