package com.bralevo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.news.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player that uses layout_koala_video_player, exposes the menu image, and reports resets through
 * VideoStateListener.
 */
public class KoalaListVideoPlayer extends StandardGSYVideoPlayer {

    private RelativeLayout replayLayout;
    private TextView replayText;
    private ImageView menu;

    private VideoStateListener stateListener;
    /**
     * Starts true and is set back to true in changeUiToNormal(), so mThumbImageViewLayout is shown
     * once more after each reset.
     */
    private boolean isFirstShow = true;


    public KoalaListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public KoalaListVideoPlayer(Context context) {
        super(context);
    }

    public KoalaListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_koala_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        replayLayout = (RelativeLayout) findViewById(R.id.replay_layout);
        replayText = (TextView) findViewById(R.id.replay_text);
        menu = (ImageView) findViewById(R.id.menu);
        replayText.setOnClickListener(view -> startPlayLogic());
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    public ImageView getMenu() {
        return menu;
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(replayLayout, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(replayLayout, VISIBLE);
        if (mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        // The flag limits this to the first changeUiToPreparingShow() after construction or after
        // changeUiToNormal(). Later calls leave mThumbImageViewLayout as
        // super.changeUiToPreparingShow() left it.
        if (isFirstShow) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
            isFirstShow = false;
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Only the value 2 hides these three views. Any other value keeps what
        // super.setStateAndUi(state) set.
        if (state == 2) {
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Resetting the flag lets the next changeUiToPreparingShow() show mThumbImageViewLayout
        // again. The listener runs before replayLayout is hidden and is skipped when none is set.
        isFirstShow = true;
        if (stateListener != null) {
            stateListener.onVideoReset();
        }
        setViewShowState(replayLayout, GONE);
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

    /**
     * Only one listener is kept. A later call replaces it, and null turns the callback off.
     */
    public void setOnVideoStateListener(VideoStateListener listener) {
        this.stateListener = listener;
    }

    public interface VideoStateListener {
        void onVideoReset();
    }

}
