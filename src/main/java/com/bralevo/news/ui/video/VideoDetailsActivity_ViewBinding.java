/*
 * Binds VideoDetailsActivity's annotated view fields to views in its layout and sends
 * follow-button clicks to attentionClicked. The constructor looks up each view by id under a root
 * view, failing if one is missing or of the wrong type; unbind nulls those fields and detaches the
 * click listener.
 */
package com.bralevo.news.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;
import com.bralevo.news.ui.view.KoalaListVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private VideoDetailsActivity target;

    private View viewAuthorAttention;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        // With no root given, the window's decor view is used, which contains the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.vPlayerView = Utils.findRequiredViewAsType(source, R.id.video_details_view_player, "field 'vPlayerView'", KoalaListVideoPlayer.class);
        target.vImgAuthorPic = Utils.findRequiredViewAsType(source, R.id.video_details_img_author_pic, "field 'vImgAuthorPic'", CircleImageView.class);
        target.vTxtAuthorName = Utils.findRequiredViewAsType(source, R.id.video_details_txt_author_name, "field 'vTxtAuthorName'", TextView.class);
        target.vTxtAuthorFansNumber = Utils.findRequiredViewAsType(source, R.id.video_details_txt_author_fans_number, "field 'vTxtAuthorFansNumber'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // missing view is reported clearly.
        view = Utils.findRequiredView(source, R.id.video_details_btn_author_attention, "field 'vBtnAuthorAttention' and method 'attentionClicked'");
        target.vBtnAuthorAttention = Utils.castView(view, R.id.video_details_btn_author_attention, "field 'vBtnAuthorAttention'", Button.class);
        // Kept so unbind can remove the listener from the same view.
        viewAuthorAttention = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap sends
        // one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attentionClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPlayerView = null;
        target.vImgAuthorPic = null;
        target.vTxtAuthorName = null;
        target.vTxtAuthorFansNumber = null;
        target.vBtnAuthorAttention = null;

        viewAuthorAttention.setOnClickListener(null);
        viewAuthorAttention = null;
    }
}
