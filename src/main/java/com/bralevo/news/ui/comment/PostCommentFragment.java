/*
 * Bottom comment bar for one piece of content. It switches between a compact bar (write-comment
 * prompt, collect, like, share and comment-count icons) and an input row, and sends publish,
 * collect and like requests through NewsApi. The host must configure it before it is shown: the
 * mark methods store style flags in the argument Bundle that initView reads, and setCommentTarget,
 * setParentCommentId and the other setters fill the fields the requests use. initData attaches the
 * kpswitch keyboard helpers, whose callbacks drive handlePanelVisibility to swap the two layouts
 * as the keyboard opens and closes. onResume fetches collect and like state each time the fragment
 * resumes. The collected flag is shared: loading and collect results update it, and the share
 * board reads it.
 */
package com.bralevo.news.ui.comment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.dev.base.BaseFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.PublishCommentParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.model.NewsStateModel;
import com.bralevo.news.model.PublishModel;
import com.bralevo.news.share.ShareInfo;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.ui.mine.LoginActivity;
import com.bralevo.news.util.Params;

import java.util.ArrayList;
import java.util.List;

public class PostCommentFragment extends BaseFragment {



    /**
     * Argument keys for the three style flags. Each mark method sets its flag only to true, and
     * initView is the only code that reads them.
     */
    private static final String WHITE_STYLE_KEY = "switch_white_style";

    private static final String LIKE_STYLE_KEY = "switch_like_style";

    private static final String INPUT_STYLE_KEY = "switch_input_style";


    @BindView(R.id.post_comment_view_top_divider)
    View vTopDivider;
    @BindView(R.id.post_comment_layout_show_parent)
    LinearLayout vLayoutShowParent;
    @BindView(R.id.post_comment_layout_input_parent)
    LinearLayout vLayoutInputParent;
    @BindView(R.id.post_comment_et_input)
    EditText vEtInput;
    @BindView(R.id.post_comment_txt_write_comment)
    TextView vTxtWriteComment;
    @BindView(R.id.post_comment_img_collect)
    ImageView vImgCollect;
    @BindView(R.id.post_comment_img_like)
    ImageView vImgLike;
    @BindView(R.id.post_comment_img_relay)
    ImageView vImgRelay;
    @BindView(R.id.post_comment_img_comment_count)
    ImageView vImgCommentCount;

    @BindView(R.id.panel_root)
    KPSwitchFSPanelFrameLayout vPanelRoot;
    @BindView(R.id.post_comment_tv_comment_count)
    TextView vTvCommentCount;

    private NewsItem newsItem;

    /**
     * Empty means a top-level comment. publishClicked sends this value as pid only when it is
     * non-empty.
     */
    private String parentCommentId = "";

    private String contentId;
    private String contentType;

    /**
     * Holds the listeners returned by KeyboardUtil.attach so onDestroy can detach every one;
     * initData adds one per call.
     */
    private List<ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new ArrayList<>();

    /**
     * Gate for handlePanelVisibility. The conflict callback opens it when the write-comment view
     * or input triggers the panel. It closes when the keyboard shuts with the input row kept,
     * either because there is a draft or because input-only mode is on.
     */
    private boolean inputPanelActive = false;

    /**
     * Mirrors the server's collect state. loadCommentState and collect results set it, the share
     * board receives it, and the host can read it through isCollected.
     */
    private boolean collected = false;

    /**
     * When true, closing the keyboard keeps the input row instead of returning to the compact bar.
     * Tapping the comment-count icon then opens the input row instead of posting an event.
     */
    private boolean inputOnlyMode = false;

    /**
     * Optional extra like icon owned by the host; its selection is set alongside vImgLike.
     */
    private ImageView secondaryLikeView;
    /**
     * Copied from the INPUT_STYLE_KEY argument. When set, the input row is shown from the start,
     * and a closing keyboard also clears focus and hides the panel.
     */
    private boolean inputStyleEnabled = false;
    private IPanelHeightTarget panelListener;

    /**
     * Factory for the like-style variant. Further mark calls may follow, since they all write into
     * the same argument Bundle.
     */
    public static PostCommentFragment newLikeStyleInstance(){
        PostCommentFragment fragment = new PostCommentFragment();
        fragment.markLikeStyle();
        return fragment;
    }

    /**
     * Creates the argument Bundle on first use, so the mark methods can be combined in any order.
     * They only take effect if called before initView reads the Bundle.
     */
    public void markInputStyle(){
        Bundle bundle = getArguments();
        if(bundle == null){
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putBoolean(INPUT_STYLE_KEY, true);
    }

    public void markWhiteStyle(){
        Bundle bundle = getArguments();
        if(bundle == null){
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putBoolean(WHITE_STYLE_KEY, true);
    }

    public void markLikeStyle(){
        Bundle bundle = getArguments();
        if(bundle == null){
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putBoolean(LIKE_STYLE_KEY, true);
    }


    @Override
    public void initData() {
        registerKeyboardListeners();
    }

    private void registerKeyboardListeners(){
        // Keep the returned listener so onDestroy can pass it back to KeyboardUtil.detach.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = KeyboardUtil.attach(requireActivity(), vPanelRoot, this::handlePanelVisibility);
        layoutListeners.add(layoutListener);

        // vTxtWriteComment is the trigger view and vEtInput the focus target. The callback opens
        // the gate before calling handlePanelVisibility(true), so that call is not ignored, and
        // shows the soft keyboard only when the callback reports focus.
        KPSwitchConflictUtil.attach(vPanelRoot, vTxtWriteComment, vEtInput, isFocus -> {
            inputPanelActive = true;
            handlePanelVisibility(true);
            if(isFocus) KeyboardUtil.showKeyboard(vEtInput);
        });
    }

    @Override
    public int getLayoutId() {
        // The layout comes from getRootLayoutId instead.
        return 0;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_post_comment;
    }

    @Override
    protected boolean useBaseContainer() {
        return false;
    }

    @Override
    public void initView(View view) {
        // Without arguments no style is applied and the compact bar stays as laid out.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }

        // The styles are independent, so a fragment can be both white and like style; input style
        // is handled last.
        if(bundle.getBoolean(WHITE_STYLE_KEY, false)){
            applyWhiteStyle();
        }
        if(bundle.getBoolean(LIKE_STYLE_KEY, false)){
            applyLikeStyle();
        }

        inputStyleEnabled = bundle.getBoolean(INPUT_STYLE_KEY, false);
        if(inputStyleEnabled){
            showInputLayout();
        }
    }

    private void applyWhiteStyle(){
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its intrinsic
        // width and height before being placed at the start of the text.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_post_comment_wirte_white);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        vTxtWriteComment.setCompoundDrawables(drawable, null, null, null);
        vTxtWriteComment.setBackgroundResource(R.drawable.bg_shape_write_comment_white);
        vTxtWriteComment.setTextColor(Color.WHITE);

        vImgCollect.setImageResource(R.drawable.ic_post_comment_collect_white_selector);
        vImgRelay.setImageResource(R.mipmap.ic_post_comment_relay_white);
        vImgLike.setImageResource(R.drawable.ic_post_comment_like_white_selector);
        vImgCommentCount.setImageResource(R.mipmap.ic_post_comment_list_white);

        vTopDivider.setVisibility(View.GONE);
    }

    private void applyLikeStyle(){
        // Like style swaps the collect icon for the like icon in the same bar.
        vImgCollect.setVisibility(View.GONE);
        vImgLike.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        // First tells the panel listener the keyboard is hidden. Then it either posts
        // BooleanParam(false) on the default EventBus for subscribers elsewhere or, in input-only
        // mode, reveals the input row.
        vImgCommentCount.setOnClickListener(view->{
            if(panelListener != null) {
                panelListener.onKeyboardShowing(false);
            }
            if(!inputOnlyMode){
                org.greenrobot.eventbus.EventBus.getDefault().post(new Params.BooleanParam(false));
            } else {
                showInputLayout();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // The login check runs on every resume, so state is fetched on the first resume after the
        // user logs in.
        loadCommentState();
    }

    private void loadCommentState(){
        // Logged-out users get no request, so the icons keep their current selection and the count
        // is not filled in.
        if(!AppConstants.isLoggedIn()){
            return;
        }
        SingleParams params = new SingleParams();
        params.type = contentType;
        params.id = contentId;
        NewsApi.fetchNewsState(params, new ResponseCallback<NewsStateModel>(this.getLifecycle()) {

            @Override
            public void onSuccess(NewsStateModel data) {
                bindState(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }

            public void bindState(NewsStateModel data){
                // collected is overwritten from the response. Icon selection is only switched on
                // here, never off, so an icon that is already selected stays selected when the
                // server reports false.
                collected = data.isCollect();
                if(data.isCollect()){
                    vImgCollect.setSelected(true);
                }
                if(data.isLike()){
                    if(secondaryLikeView != null){
                        secondaryLikeView.setSelected(true);
                    }
                    vImgLike.setSelected(true);
                }
                vTvCommentCount.setText(data.discuss_count);
            }
        });

    }

    @OnClick(R.id.post_comment_tv_publish)
    public void publishClicked(){
        // The keyboard is hidden before any check, so an early return still closes it.
        hideKeyboard();
        if(!AppConstants.isLoggedIn()){
            LoginActivity.start(getContext());
            ToastUtil.show(requireContext(), "请先登录");
            return;
        }
        String content = vEtInput.getText().toString();
        // Only null or zero-length text is rejected; whitespace-only text is sent.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(requireContext(), "请填写您的评论");
            return;
        }
        // The loading indicator stays up until a result arrives; both the success and failure
        // paths hide it.
        showLoading("评论中...");
        PublishCommentParams params = new PublishCommentParams();
        params.content = content;
        params.id = contentId;
        params.type = contentType;
        // pid is left unset for top-level comments. ReplyCommentActivity sets parentCommentId, so
        // posts from there carry it.
        if(!TextUtils.isEmpty(parentCommentId)){
            params.pid = parentCommentId;
        }
        NewsApi.publishComment(params, new ResponseCallback<PublishModel>(this.getLifecycle()) {
            @Override
            public void onSuccess(PublishModel data) {
                onPublished(data);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                ToastUtil.show(requireContext(), e.getMessage());
            }

            public void onPublished(PublishModel data){
                // Clears the draft, shows the count returned by the server, and posts a
                // no-argument BooleanParam on EventBus for subscribers elsewhere.
                vEtInput.setText("");
                vTvCommentCount.setText(data.discuss_count);
                hideLoading();
                ToastUtil.show(requireContext(), "发布成功");
                org.greenrobot.eventbus.EventBus.getDefault().post(new Params.BooleanParam());
            }
        });
    }

    @OnClick(R.id.post_comment_img_collect)
    public void collectClicked(){
        if(!AppConstants.isLoggedIn()){
            LoginActivity.start(getContext());
            ToastUtil.show(requireContext(), "请先登录");
            return;
        }
        SingleParams params = new SingleParams();
        params.type = contentType;
        params.id = contentId;
        params.op = "2";
        NewsApi.collect(params, new ResponseCallback<String>(getLifecycle()) {

            @Override
            public void onSuccess(String data) {
                onCollectResult(data);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.show(requireContext(), e.getMessage());
            }

            public void onCollectResult(String data){
                // Only the exact string "1" counts as collected. Any other reply, including null,
                // sets the uncollected state; for example "0" clears the selection and shows the
                // cancel toast.
                if("1".equals(data)){
                    collected = true;
                    vImgCollect.setSelected(true);
                    ToastUtil.show(requireContext(), "已收藏");
                } else {
                    collected = false;
                    vImgCollect.setSelected(false);
                    ToastUtil.show(requireContext(), "取消收藏");
                }
            }

        });
    }

    @OnClick(R.id.post_comment_img_like)
    public void likeClicked(){
        if(!AppConstants.isLoggedIn()){
            LoginActivity.start(getContext());
            ToastUtil.show(requireContext(), "请先登录");
            return;
        }

        // 发送 点赞请求
        SingleParams params = new SingleParams();
        params.type = contentType;
        params.id = contentId;
        params.op = "2";
        NewsApi.like(params, new ResponseCallback<String>(getLifecycle()) {

            @Override
            public void onSuccess(String data) {
                onLikeResult(data);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.show(requireContext(), e.getMessage());
            }

            public void onLikeResult(String data){
                // The new state is the inverse of the icon's current selection and is not read
                // from the response. For example, an unselected icon becomes selected, and the
                // secondary view, if set, follows.
                if(!vImgLike.isSelected()){
                    if(secondaryLikeView != null){
                        secondaryLikeView.setSelected(true);
                    }
                    vImgLike.setSelected(true);
                    ToastUtil.show(requireContext(), "已点赞");
                } else {
                    if(secondaryLikeView != null){
                        secondaryLikeView.setSelected(false);
                    }
                    vImgLike.setSelected(false);
                    ToastUtil.show(requireContext(), "取消点赞");
                }
            }

        });
    }

    /**
     * Stores the item that relayClicked reads and overrides contentType; contentId is set only by
     * setCommentTarget.
     */
    public void setNewsItem(NewsItem newsItem, String type) {
        this.newsItem = newsItem;
        contentType = type;
    }

    @OnClick(R.id.post_comment_img_relay)
    public void relayClicked(){
        // collected is passed so the share board can show the current collect state. Its onCollect
        // hook reuses collectClicked, login check included.
        ShareManager.getInstance().showShareBoard(requireActivity(), new ShareManager.ShareCallback() {
            @Override
            public ShareInfo provideData() {
                // An empty share title means no share data, so provideData returns null. newsItem
                // must already have been set through setNewsItem before sharing.
                if(TextUtils.isEmpty(newsItem.share_title)){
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

            @Override
            public void onCollect() {
                collectClicked();
            }

        }, collected);
    }

    public void setCommentTarget(String contentId, String contentType){
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public void setParentCommentId(String commentId){
        this.parentCommentId = commentId;
    }

    public void setInputOnlyMode(boolean inputOnlyMode) {
        this.inputOnlyMode = inputOnlyMode;
    }

    public void setPanelListener(IPanelHeightTarget panelListener){
        this.panelListener = panelListener;
    }

    /**
     * Public so the host can force the compact bar. It also leaves input-only mode, so later
     * keyboard closes with an empty draft return here.
     */
    public void showCommentBar(){
        inputOnlyMode = false;
        vLayoutShowParent.setVisibility(View.VISIBLE);
        vLayoutInputParent.setVisibility(View.GONE);
    }

    /**
     * Makes the EditText focusable before requesting focus, then shows the input row in place of
     * the compact bar.
     */
    private void focusInput(){
        vEtInput.setFocusable(true);
        vEtInput.setFocusableInTouchMode(true);
        vEtInput.requestFocus();

        vLayoutInputParent.setVisibility(View.VISIBLE);
        vLayoutShowParent.setVisibility(View.GONE);
    }

    private void showInputLayout(){
        vLayoutInputParent.setVisibility(View.VISIBLE);
        vLayoutShowParent.setVisibility(View.GONE);
    }

    /**
     * Called by KeyboardUtil on keyboard changes and by the conflict callback. While the gate is
     * closed it does nothing, so layout changes not started from this bar are ignored.
     */
    private void handlePanelVisibility(boolean isOpen){
        if(!inputPanelActive){
            return;
        }
        // In input style, a closing keyboard drops focus and hides the panel before the shared
        // close handling below runs.
        if(inputStyleEnabled && !isOpen){
            vEtInput.clearFocus();
            vPanelRoot.setVisibility(View.GONE);
        }

        if(panelListener != null){
            panelListener.onKeyboardShowing(isOpen);
        }
        if(isOpen){
            focusInput();
            // INVISIBLE, unlike GONE, keeps the panel's space in the layout while the keyboard is
            // up.
            vPanelRoot.setVisibility(View.INVISIBLE);
        } else {
            String inputText = vEtInput.getText().toString();
            if(!inputOnlyMode && TextUtils.isEmpty(inputText)){
                // With an empty draft outside input-only mode, the compact bar returns after a 100
                // ms delay posted on vLayoutShowParent, and the gate stays open.
                vLayoutShowParent.postDelayed(this::showCommentBar, 100);
                vPanelRoot.setVisibility(View.GONE);
            } else {
                // With a draft, or in input-only mode, the input row is kept. The gate closes, so
                // later layout changes are ignored until the panel is triggered again.
                inputPanelActive = false;
                vPanelRoot.setVisibility(View.GONE);
                vEtInput.clearFocus();
            }
        }
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(vEtInput);
    }


    @Override
    public void onDestroy() {
        // Each listener is detached only while the fragment still has an activity.
        for(ViewTreeObserver.OnGlobalLayoutListener layoutListener : layoutListeners){
            if(getActivity() != null) {
                KeyboardUtil.detach(getActivity(), layoutListener);
            }
        }
        super.onDestroy();
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Lets the host seed the flag; the collect icon's selection is not changed here.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * When set, like results and loaded like state are also applied to this view.
     */
    public void setSecondaryLikeView(ImageView likeView) {
        this.secondaryLikeView = likeView;
    }
}
