package com.bralevo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.news.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Shares the list player's layout, keeps the menu button visible, and swaps the back button icon
 * for a close icon.
 */
public class KoalaShortVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView menuButton;

    private boolean firstShow = true;

    public KoalaShortVideoPlayer(Context context) {
        super(context);
    }

    public KoalaShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoalaShortVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_koala_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        menuButton = (ImageView) findViewById(R.id.menu);
        setViewShowState(menuButton, VISIBLE);
        getBackButton().setImageResource(R.mipmap.ic_title_close_white);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
    }

    public ImageView getMenuButton() {
        return menuButton;
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Most overrides here call hideAllWidget() after super, so hideAllWidget()'s visibility
        // settings win over whatever the superclass just set.
        hideAllWidget();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideAllWidget();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        firstShow = true;
        hideAllWidget();
        // Unlike the list player, a reset shows mThumbImageViewLayout right away instead of waiting
        // for the next changeUiToPreparingShow().
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hideAllWidget();
        // firstShow limits showing mThumbImageViewLayout to the first changeUiToPreparingShow()
        // after construction or after changeUiToNormal().
        if (firstShow) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
            firstShow = false;
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideAllWidget();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        hideAllWidget();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideAllWidget();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        // super.hideAllWidget() runs first, and then mTopContainer is forced visible while
        // mProgressBar and mLoadingProgressBar are forced invisible.
        super.hideAllWidget();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        // Leaves the icon unchanged when mStartButton is not an ImageView. The cast below depends
        // on this check.
        if (!(mStartButton instanceof ImageView)) {
            return;
        }

        ImageView iv = (ImageView) mStartButton;
        // The pause icon appears only when mCurrentState equals 2. Every other value shows the play
        // icon.
        if (mCurrentState != 2) {
            iv.setImageResource(R.mipmap.ic_video_play);
        } else {
            iv.setImageResource(R.mipmap.ic_video_pause);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true without calling super, so every touch is consumed here and the superclass
        // onTouch never runs.
        return true;
    }
}
