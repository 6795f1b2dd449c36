/*
 * Shows one article by id. initData reads the "id" extra, adds a comment-list fragment and a
 * post-comment fragment, sets up the WebView and starts the detail request; the success callback
 * fills the header, loads news_url into the WebView, hands the item to the post-comment fragment
 * and lists the recommended items. The fetched item is kept in newsItem and is read later by the
 * follow button, the share callback and recommendation taps. The loading indicator shown before
 * the request is hidden on failure, or when the WebView finishes the page. keyboardVisible,
 * updated by the panel listener, decides whether the close icon and the back key hide the keyboard
 * or the comment list.
 */
package com.bralevo.news.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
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
import com.bralevo.news.ui.adapter.NewsListAdapter;
import com.bralevo.news.ui.comment.CommentListFragment;
import com.bralevo.news.ui.comment.PostCommentFragment;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.ui.video.VideoDetailsActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.news_details_sv_parent) ScrollView vSvParent;
    @BindView(R.id.news_details_wv_content) WebView vWvContent;

    @BindView(R.id.news_details_ll_comment_list_parent) LinearLayout vLlCommentListParent;

    @BindView(R.id.news_details_header_tv_title) TextView vTvTitle;
    @BindView(R.id.news_details_header_img_head_pic) ImageView vImgHeadPic;
    @BindView(R.id.news_details_header_tv_source) TextView vTvSource;
    @BindView(R.id.news_details_header_tv_time) TextView vTvTime;
    @BindView(R.id.news_details_header_btn_attention) Button vBtnAttention;

    // footer
    @BindView(R.id.news_details_footer_rv_recommend_read) RecyclerView vRvRecommendRead;

    @BindView(R.id.news_detail_footer_img_like) ImageView vImgLike;

    @BindView(R.id.news_details_img_comment_list_close) ImageView vCommentListClose;

    /**
     * Assigned in addCommentFragments during initData; initView, initListener and most callbacks
     * below call it without a null check, so it must be set before they run.
     */
    private PostCommentFragment postCommentFragment;

    /**
     * Holds the last value reported to keyboardListener; false until the first report.
     */
    private boolean keyboardVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    /**
     * Read from the "id" extra that start puts in; null if the extra is absent. It is the target
     * of the detail request, both comment fragments and the collect request.
     */
    private String newsId;

    @Override
    public void initData() {
        // newsId is read first because addCommentFragments passes it to both fragments. The
        // fragments are created before loadNewsDetail, so postCommentFragment exists when
        // handleNewsDetail later calls it.
        newsId = getIntent().getStringExtra("id");

        addCommentFragments();

        initWebSettings();

        loadNewsDetail();
    }

    private void addCommentFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 评论列表
        transaction.add(R.id.news_details_fl_comment_list, CommentListFragment.newInstance(newsId, "news"));

        // 评论发布
        postCommentFragment = PostCommentFragment.newLikeStyleInstance();
        postCommentFragment.setCommentTarget(newsId, "news");
        transaction.add(R.id.news_detail_fl_post_comment, postCommentFragment);

        // Unlike commit(), this does not throw if state was already saved; the fragments are
        // attached after this call returns, not during it.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initView(View rootView) {
        // The right icon opens the share board and the left icon closes the screen.
        TitleBarBuilder.create(this)
                .hideDivider()
                .setTitle("新闻详情")
                .setLeftIcon(R.mipmap.ic_title_back)
                .setRightIcon(R.mipmap.ic_title_menu_black)
                .setRightClickListener(view -> showShareSheet())
                .setLeftClickListener(view -> finish())
                .show();

        vRvRecommendRead.setHasFixedSize(true);
        vRvRecommendRead.setNestedScrollingEnabled(false);
        vRvRecommendRead.setLayoutManager(new LinearLayoutManager(getContext()));

        // The footer like icon is registered with the fragment and its taps are forwarded to
        // likeClicked, so both like controls go through the same fragment logic.
        postCommentFragment.setSecondaryLikeView(vImgLike);
        vImgLike.setOnClickListener(v -> postCommentFragment.likeClicked());
    }

    @Override
    public void initListener() {
        // The post-comment fragment reports keyboard changes to keyboardListener, which keeps
        // keyboardVisible current.
        postCommentFragment.setPanelListener(keyboardListener);
        vBtnAttention.setOnClickListener(v -> toggleAttention());

        // position indexes newsItem.recommend, the same list given to the adapter in
        // handleNewsDetail.
        vRvRecommendRead.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRecommendItem(position);
            }
        });

        // While the keyboard is up, a tap only hides the keyboard; a second tap, with the keyboard
        // down, hides the comment list.
        vCommentListClose.setOnClickListener(view -> {
            if (keyboardVisible) {
                postCommentFragment.hideKeyboard();
            } else {
                hideCommentList();
            }
        });
    }

    /**
     * Routes by item type: video items open the video screen, short-video items do nothing, and
     * others open the picture screen when type_id equals TYPE_ID_PICTURE. Otherwise a new instance
     * of this activity is started and the current one finished, so the article is replaced rather
     * than stacked.
     */
    private void openRecommendItem(int position) {
        // newsItem is set here: the adapter that produces taps is only created in
        // handleNewsDetail, after newsItem is assigned.
        NewsItem clickItem = newsItem.recommend.get(position);

        switch (clickItem.getItemType()) {

            case AppConstants.VIEW_TYPE_VIDEO:
                VideoDetailsActivity.startWithItem(getContext(), clickItem);
                break;

            case AppConstants.VIEW_TYPE_SHORT_VIDEO:

                break;

            default:
                if (NewsItem.TYPE_ID_PICTURE.equals(clickItem.type_id)) {
                    NewsPictureDetailsActivity.start(getContext(), clickItem.id);
                } else {
                    start(getContext(), clickItem.id);
                    finish();
                }
                break;
        }
    }

    private void loadNewsDetail() {
        // On success the indicator stays up until NewsWebViewClient.onPageFinished hides it; only
        // the failure path below hides it directly.
        showLoading("加载中...");

        SingleParams params = new SingleParams();
        params.id = newsId;

        NewsApi.fetchNewsDetail(params, new ResponseCallback<NewsItem>() {
            @Override
            public void onSuccess(NewsItem data) {
                handleNewsDetail(data);
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
            }
        });
    }

    private NewsItem newsItem;

    /**
     * loadAttentionState reads newsItem, so the field is set first.
     */
    public void handleNewsDetail(NewsItem item) {
        newsItem = item;

        loadAttentionState();

        // When this page finishes loading, onPageFinished makes vSvParent visible and hides the
        // loading indicator.
        vWvContent.loadUrl(newsItem.news_url);

        // 头部赋值
        GlideManager.getRequestManager(getContext())
                .load(newsItem.source_image)
                .into(vImgHeadPic);
        vTvTitle.setText(newsItem.news_title);
        vTvTime.setText(newsItem.add_time);
        vTvSource.setText(newsItem.source_name);

        // comments
        postCommentFragment.setNewsItem(item, "news");

        // recommend
        vRvRecommendRead.setAdapter(new NewsListAdapter(item.recommend));
    }

    /**
     * Skipped when not logged in, leaving the button in its layout state. A reply that reports
     * following selects the button; a reply that does not leaves it unchanged.
     */
    private void loadAttentionState() {
        if (!AppConstants.isLoggedIn()) {
            return;
        }

        SingleParams params = new SingleParams();
        // The followed party is identified by the article's member id and type, the same pair
        // toggleAttention sends.
        params.id = newsItem.getMemberId();
        params.type = newsItem.getMemberType();

        NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>() {
            @Override
            public void onSuccess(AttentionModel data) {
                if (data.isAttention()) {
                    vBtnAttention.setSelected(true);
                    vBtnAttention.setText("已关注");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Does nothing until newsItem has loaded. The reply's state sets the button both ways.
     */
    private void toggleAttention() {
        if (newsItem == null) {
            return;
        }
        SingleParams params = new SingleParams();
        params.id = newsItem.getMemberId();
        params.type = newsItem.getMemberType();
        // op "2" is the only difference from the status query in loadAttentionState; both go
        // through fetchAttentionStatus.
        params.op = "2";

        NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>() {
            @Override
            public void onSuccess(AttentionModel data) {
                handleAttention(data);
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtil.show(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Selection and label are always set together, so the button's look and text match the reply.
     */
    public void handleAttention(AttentionModel model) {
        if (model.isAttention()) {
            vBtnAttention.setSelected(true);
            vBtnAttention.setText("已关注");
        } else {
            vBtnAttention.setSelected(false);
            vBtnAttention.setText("关注");
        }
    }


    private void showShareSheet() {
        // The board is told whether the article is already collected, taking that flag from
        // postCommentFragment; its actions report back through shareListener.
        ShareManager.getInstance().showShareBoard(getActivity(), shareListener, postCommentFragment.isCollected());
    }

    /**
     * Bound by NewsDetailsActivity_ViewBinding, which wraps each view in a debouncing listener
     * before calling this.
     */
    @OnClick({R.id.news_details_footer_tv_share_wx, R.id.news_details_footer_tv_share_sina, R.id.news_details_footer_tv_share_circle})
    public void shareClicked(View view) {
        switch (view.getId()) {
            case R.id.news_details_footer_tv_share_circle:
                ShareManager.getInstance().shareMedia(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case R.id.news_details_footer_tv_share_sina:
                ShareManager.getInstance().shareMedia(getActivity(), SHARE_MEDIA.SINA, shareListener);
                break;
            case R.id.news_details_footer_tv_share_wx:
                ShareManager.getInstance().shareMedia(getActivity(), SHARE_MEDIA.WEIXIN, shareListener);
                break;
        }
    }

    /**
     * provideData returns null before the article has loaded or when share_title is empty, so an
     * article without a share title yields no share info.
     */
    private ShareManager.ShareCallback shareListener = new ShareManager.ShareCallback() {
        @Override
        public ShareInfo provideData() {
            if (newsItem == null || TextUtils.isEmpty(newsItem.share_title)) {
                return null;
            }

            ShareInfo info = new ShareInfo();
            info.setTitle(newsItem.share_title);
            info.setBody(newsItem.share_description);
            info.setClickUrl(newsItem.share_url);
            info.setIconUrl(newsItem.share_image);

            return info;
        }

        @Override
        public void onShareStart() {
            showLoading("分享中...");
        }

        @Override
        public void onShareDone() {
            hideLoading();
        }

        // Uses newsId, not newsItem, so collecting works before the article has loaded. Not logged
        // in: the login screen opens, a toast is shown and no request is sent.
        @Override
        public void onCollect() {
            if (!AppConstants.isLoggedIn()) {
                LoginActivity.start(getContext());
                ToastUtil.show(getContext(), "请先登录");
                return;
            }

            SingleParams params = new SingleParams();
            params.type = "news";
            params.id = newsId;
            // Same type "news" and id as the comment fragments; op is "2".
            params.op = "2";

            NewsApi.collect(params, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    handleCollectResult(result);
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtil.show(getContext(), "收藏失败");
                }
            });
        }
    };

    /**
     * The result string is not read. The fragment's collected flag is flipped from its current
     * value, so a successful call is taken to toggle: not collected becomes collected and vice
     * versa, each with its own toast.
     */
    public void handleCollectResult(String result) {
        if (!postCommentFragment.isCollected()) {
            postCommentFragment.setCollected(true);
            ToastUtil.show(getContext(), "收藏成功");
        } else {
            postCommentFragment.setCollected(false);
            ToastUtil.show(getContext(), "取消收藏");
        }
    }

    /**
     * Only onKeyboardShowing acts; refreshHeight ignores the height and getHeight returns 0.
     */
    private IPanelHeightTarget keyboardListener = new IPanelHeightTarget() {

        @Override
        public void refreshHeight(int keyboardHeight) {

        }

        @Override
        public void onKeyboardShowing(boolean isVisible) {
            // On every report, whether the keyboard appears or goes away, the fragment is put into
            // input-only mode and the comment list is made visible if hidden.
            keyboardVisible = isVisible;

            postCommentFragment.setInputOnlyMode(true);

            if (!isCommentListVisible()) {
                vLlCommentListParent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getHeight() {
            return 0;
        }
    };

    private boolean isCommentListVisible() {
        return vLlCommentListParent.getVisibility() == View.VISIBLE;
    }

    /**
     * JavaScript is off. Wide viewport with overview mode zooms out to fit the page width, and
     * SINGLE_COLUMN narrows layout to the screen.
     */
    private void initWebSettings() {
        final WebSettings settings = vWvContent.getSettings();

        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(false);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 取消webview的滚动条
        vWvContent.setVerticalScrollBarEnabled(false);
        vWvContent.setVerticalScrollbarOverlay(false);
        vWvContent.setHorizontalScrollBarEnabled(false);
        vWvContent.setHorizontalScrollbarOverlay(false);

        // Needed so a finished page reveals the content and ends the loading state.
        vWvContent.setWebViewClient(new NewsWebViewClient());
    }

    private class NewsWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The binding's unbind sets vSvParent to null, so this check covers a page finishing
            // after that.
            if (vSvParent != null) {
                vSvParent.setVisibility(View.VISIBLE);
            }
            hideLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onBackPressed() {
        // 评论列表显示时，先关闭评论列表
        if (!keyboardVisible && isCommentListVisible()) {
            hideCommentList();
        } else {
            super.onBackPressed();
        }
    }

    private void hideCommentList() {
        vLlCommentListParent.setVisibility(View.GONE);
        // Hiding the list hands control back to the fragment's comment bar.
        postCommentFragment.showCommentBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The fragment is marked as not visible to the user whenever this screen pauses.
        postCommentFragment.setUserVisibleHint(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager receives the result of any activity it launched, so a share can report its
        // outcome.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the shared ShareManager instance when this screen is destroyed.
        ShareManager.getInstance().release();
    }

    /**
     * Used by NewsListFragment, the recommend banner and openRecommendItem; the "id" key must
     * match the one read in initData.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }
}
