/*
 * ButterKnife binding for ShortVideoPlayerFragment: the constructor finds each bound view in the
 * given root by id and assigns it to the fragment, with Utils failing if a view is missing or of
 * the wrong type, and it wires the follow button to attentionClicked. unbind reverses this by
 * nulling every bound field and detaching the click listener, and it may run only once.
 */
package com.bralevo.news.ui.svideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.KoalaShortVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShortVideoPlayerFragment_ViewBinding implements Unbinder {
    private ShortVideoPlayerFragment target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View viewAttention;

    @UiThread
    public ShortVideoPlayerFragment_ViewBinding(final ShortVideoPlayerFragment target, View source) {
        this.target = target;

        View view;
        target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.short_video_player, "field 'vVideoPlayer'", KoalaShortVideoPlayer.class);
        target.vTouchCancelKeyboard = Utils.findRequiredView(source, R.id.short_video_player_view_touch_cancel, "field 'vTouchCancelKeyboard'");
        target.vLlCommentListParent = Utils.findRequiredViewAsType(source, R.id.short_video_player_ll_comment_list_parent, "field 'vLlCommentListParent'", LinearLayout.class);
        target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.short_video_player_tv_title, "field 'vTvTitle'", TextView.class);
        target.vImgHeadPic = Utils.findRequiredViewAsType(source, R.id.short_video_player_img_head_pic, "field 'vImgHeadPic'", CircleImageView.class);
        target.vTvMemName = Utils.findRequiredViewAsType(source, R.id.short_video_player_tv_mem_name, "field 'vTvMemName'", TextView.class);
        // A single lookup serves both the vBtnAttention field and the attentionClicked handler.
        view = Utils.findRequiredView(source, R.id.short_video_player_btn_attention, "field 'vBtnAttention' and method 'attentionClicked'");
        target.vBtnAttention = Utils.castView(view, R.id.short_video_player_btn_attention, "field 'vBtnAttention'", Button.class);
        viewAttention = view;
        // The debouncing listener drops repeat clicks arriving in quick succession, so a double
        // tap sends one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attentionClicked();
            }
        });
        target.vTvCommentCount = Utils.findRequiredViewAsType(source, R.id.short_video_player_tv_comment_count, "field 'vTvCommentCount'", TextView.class);
        target.vImgCommentListClose = Utils.findRequiredViewAsType(source, R.id.short_video_player_img_comment_list_close, "field 'vImgCommentListClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoPlayerFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVideoPlayer = null;
        target.vTouchCancelKeyboard = null;
        target.vLlCommentListParent = null;
        target.vTvTitle = null;
        target.vImgHeadPic = null;
        target.vTvMemName = null;
        target.vBtnAttention = null;
        target.vTvCommentCount = null;
        target.vImgCommentListClose = null;

        viewAttention.setOnClickListener(null);
        viewAttention = null;
    }
}
