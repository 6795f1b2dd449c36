/*
 * Shows one picture news item as a full-screen, swipeable photo pager with a caption per page, a
 * publisher header in the title bar, a comment bar and a comment list that slides up. initData
 * reads the news id from the launching intent, adds the comment list and comment bar fragments,
 * then fetches the detail. The detail callback fills the header, caption and pager and, for
 * logged-in users, fetches the follow state. A keyboardVisible flag, set by the comment bar's
 * keyboard callback, decides whether the close icon and Back hide the keyboard or the list.
 * initListener needs initData to have run, and the detail callback needs the header views from
 * initView.
 */
package com.bralevo.news.ui.news;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.image.GlideManager;
import com.dev.base.util.ToastUtil;
import com.github.chrisbanes.photoview.PhotoView;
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
import com.bralevo.news.util.LayoutSizer;

import java.util.Arrays;
import java.util.List;

public class NewsPictureDetailsActivity extends BaseActivity {

    @BindView(R.id.news_picture_details_vp_container)
    ViewPager vVpContainer;
    @BindView(R.id.news_picture_details_ll_comment_list_parent)
    LinearLayout vLlCommentListParent;
    @BindView(R.id.news_picture_details_tv_content)
    TextView vTvContent;
    @BindView(R.id.news_picture_details_tv_comment_count)
    TextView vTvCommentCount;
    @BindView(R.id.news_picture_details_img_comment_close)
    ImageView vImgCommentListClose;
    @BindView(R.id.news_picture_details_touch)
    View vTouchCancelKeyboard;

    /**
     * This is the title bar's center view, inflated in initView and kept GONE until the detail
     * loads; headImage, sourceText and attentionButton live inside it.
     */
    private View headerView;
    private ImageView headImage;
    private TextView sourceText;
    private Button attentionButton;
    private PostCommentFragment postCommentFragment;
    private CommentListFragment commentListFragment;
    /**
     * Holds the last keyboard state reported by the comment bar, read by the close icon and by
     * Back.
     */
    private boolean keyboardVisible = false;

    private NewsItem newsItem;
    /**
     * Holds one caption per photo, taken from the detail's content array and indexed by pager
     * position.
     */
    private String[] contentLines;
    /**
     * Read from the "id" intent extra in initData and used for both comment fragments and the
     * detail request.
     */
    private String newsId;

    /**
     * Registered with the comment bar in initListener. getHeight returns 0 and refreshHeight does
     * nothing, so only the show/hide callback acts here.
     */
    private IPanelHeightTarget keyboardListener = new IPanelHeightTarget() {
        @Override
        public int getHeight() {
            return 0;
        }

        // This runs for both show and hide. Only keyboardVisible follows isVisible; the overlay,
        // the input-only mode and the opening of the list happen either way.
        @Override
        public void onKeyboardShowing(boolean isVisible) {
            keyboardVisible = isVisible;
            vTouchCancelKeyboard.setVisibility(View.VISIBLE);
            postCommentFragment.setInputOnlyMode(true);
            if (!isCommentListVisible()) {
                vLlCommentListParent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void refreshHeight(int keyboardHeight) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_picture_details;
    }

    /**
     * The id travels as the "id" extra that initData reads.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsPictureDetailsActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        newsId = getIntent().getStringExtra("id");
        // The fragments are created before the detail request, so postCommentFragment exists when
        // the success callback calls setNewsItem on it.
        addCommentFragments();
        loadNewsDetail();
    }

    /**
     * Both fragments are added in one transaction, with the news id and target type "news". The
     * bar uses the like style with white styling. commitAllowingStateLoss lets the commit proceed
     * even after the state has been saved.
     */
    private void addCommentFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        commentListFragment = CommentListFragment.newInstance(newsId, "news");
        fragmentTransaction.add(R.id.news_picture_details_fl_comment_list,commentListFragment);

        postCommentFragment = PostCommentFragment.newLikeStyleInstance();
        postCommentFragment.markWhiteStyle();
        postCommentFragment.setCommentTarget(newsId, "news");
        fragmentTransaction.add(R.id.news_picture_detail_fl_comment_container,postCommentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The loading dialog stays up until either callback hides it. On failure nothing is bound, so
     * the header stays GONE and the pager has no adapter.
     */
    private void loadNewsDetail() {
        showLoading("加载中...");
        SingleParams params = new SingleParams();
        params.id = newsId;
        NewsApi.fetchNewsDetail(params, new ResponseCallback<NewsItem>() {
            @Override
            public void onSuccess(NewsItem data) {
                bindNewsItem(data);
            }

            // Runs only on success. It hides loading, stores the item, then fills the header, the
            // comment bar (as type "news"), the caption and the pager from it.
            private void bindNewsItem(NewsItem item) {
                hideLoading();
                newsItem = item;
                // newsItem must be assigned before loadAttentionState, which reads the member id
                // and type from it.
                loadAttentionState();
                // The header was hidden in initView, so it appears only once publisher data is
                // present.
                headerView.setVisibility(View.VISIBLE);

                // 设置头像
                GlideManager.getRequestManager(getContext())
                        .asBitmap()
                        .load(newsItem.source_image)
                        .into(new BitmapImageViewTarget(headImage));

                // 设置发布者名称
                sourceText.setText(newsItem.source_name);
                // 设置bar数据
                postCommentFragment.setNewsItem(newsItem, "news");
                // The first content line matches pager page 0; the page listener from initListener
                // updates the caption on later swipes.
                contentLines = item.content;
                vTvContent.setText(contentLines[0]);
                // 设置图片
                vVpContainer.setAdapter(new PhotoPagerAdapter(Arrays.asList(item.news_image)));
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
            }
        });

    }

    /**
     * This does nothing when logged out. A followed answer selects the button and relabels it,
     * while a not-followed answer leaves the default label as is. Errors show their message as a
     * toast.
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
                bindAttention(data);
            }

            private void bindAttention(AttentionModel model) {
                if (model.isAttention()) {
                    attentionButton.setSelected(true);
                    attentionButton.setText("已关注");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                ToastUtil.show(getContext(), error.getMessage());
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // The view is inflated with no parent, because the title bar takes it as its center view.
        headerView = View.inflate(getContext(), R.layout.view_news_picture_title_content, null);
        headImage = (ImageView) headerView.findViewById(R.id.news_picture_img_head_pic);
        sourceText = (TextView) headerView.findViewById(R.id.news_picture_tv_source);
        attentionButton = (Button) headerView.findViewById(R.id.news_picture_btn_attention);
        headerView.setVisibility(View.GONE);
        // In the title bar, the back icon finishes the activity, the menu icon opens the share
        // board, and the divider is hidden.
        TitleBarBuilder.create(this)
                .setBackgroundColor(R.color.color333333)
                .setLeftIcon(R.mipmap.ic_title_back_white)
                .setLeftClickListener(v -> finish())
                .setRightIcon(R.mipmap.ic_title_menu_white)
                .setRightClickListener(v -> showShareDialog())
                .hideDivider()
                .setCenterView(headerView)
                .show();

        LayoutSizer.setFullScreenSize(vVpContainer);
    }

    /**
     * provideData returns null before the detail has loaded or when share_title is empty. The
     * current collect state is passed in, and collect taps are forwarded to the comment bar.
     */
    private void showShareDialog() {
        ShareManager.getInstance().showShareBoard(getActivity(), new ShareManager.ShareCallback() {
            @Override
            public ShareInfo provideData() {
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
                postCommentFragment.collectClicked();
            }
        }, postCommentFragment.isCollected());
    }

    /**
     * Both fragment fields are dereferenced here, so initData must already have run.
     */
    @Override
    public void initListener() {
        postCommentFragment.setPanelListener(keyboardListener);
        // The count is shown through %s, e.g. 12 becomes "12条评论".
        commentListFragment.setCountListener(
                count -> vTvCommentCount.setText(String.format("%s条评论", count)));
        // Keeps the caption in step with the photo: the selected page position indexes
        // contentLines.
        vVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                vTvContent.setText(contentLines[position]);
            }
        });
        // The close icon works in two steps: with the keyboard up it only hides the keyboard, and
        // a later tap, once keyboardVisible is false, hides the list.
        vImgCommentListClose.setOnClickListener(v -> {
            if (keyboardVisible) {
                postCommentFragment.hideKeyboard();
                return;
            }
            hideCommentList();

        });
        // The follow tap sends the same status request with op "2" and sets the button from the
        // returned state either way: selected with "已关注", or unselected with "关注".
        attentionButton.setOnClickListener(v -> {
            SingleParams params = new SingleParams();
            params.id = newsItem.getMemberId();
            params.type = newsItem.getMemberType();
            params.op = "2";
            NewsApi.fetchAttentionStatus(params, new ResponseCallback<AttentionModel>() {
                @Override
                public void onSuccess(AttentionModel data) {
                    bindAttention(data);
                }

                private void bindAttention(AttentionModel model) {
                    if (model.isAttention()) {
                        attentionButton.setSelected(true);
                        attentionButton.setText("已关注");
                    } else {
                        attentionButton.setSelected(false);
                        attentionButton.setText("关注");
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    ToastUtil.show(getContext(), error.getMessage());
                }
            });
        });
    }

    /**
     * With the keyboard down, Back closes an open comment list first. Otherwise the default Back
     * runs, which also covers the case where the keyboard is up.
     */
    @Override
    public void onBackPressed() {
        if (!keyboardVisible && isCommentListVisible()) {
            hideCommentList();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ShareManager is a singleton reached through getInstance, so its release is tied to this
        // screen's destruction.
        ShareManager.getInstance().release();
    }

    /**
     * The list counts as open only when its parent is VISIBLE; INVISIBLE and GONE both count as
     * closed.
     */
    private boolean isCommentListVisible() {
        return vLlCommentListParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Undoes what the keyboard callback opened: it removes the touch overlay and the list, and
     * returns the comment bar to its bar state.
     */
    private void hideCommentList() {
        vTouchCancelKeyboard.setVisibility(View.GONE);
        vLlCommentListParent.setVisibility(View.GONE);
        postCommentFragment.showCommentBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to ShareManager after the base class has handled it.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates one PhotoView per image URL when the pager asks for it, and removes it when the
     * pager drops it. The view itself serves as the page key.
     */
    private static class PhotoPagerAdapter extends PagerAdapter {
        private List<String> imageUrls;

        PhotoPagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // The page layout's root must be a PhotoView, or this cast throws.
            PhotoView view = (PhotoView) View.inflate(context, R.layout.item_vp_news_picture, null);
            // The default picture placeholder shows until the URL has loaded.
            GlideManager.getRequestManager(context)
                    .load(imageUrls.get(position))
                    .placeholder(R.mipmap.bg_picture_default)
                    .into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This matches because instantiateItem returns the view itself as the key.
            return view == object;
        }
    }
}
