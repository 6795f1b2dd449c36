// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: cover, controls and play states; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * The widgets are built in code; the layout named by getLayoutId is inflated over them. Play
 * states (mCurrentState): 0 idle, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error. Starting
 * play prepares at once and "plays" on the next frame; nothing is decoded, so a video never
 * completes. Each state change runs its hook (see setStateAndUi) and then updateStartImage for the
 * start button's icon.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnTouchListener {

    /** Start button (an ImageView). */
    protected View mStartButton;
    /** Top bar: back button and title. */
    protected View mTopContainer;
    /** Bottom bar: progress line and fullscreen button. */
    protected View mBottomContainer;
    /** Cover: holds the thumb view. */
    protected View mThumbImageViewLayout;
    /** Progress line. */
    protected View mProgressBar;
    /** Loading indicator. */
    protected View mLoadingProgressBar;
    /** Play state, see the class comment. */
    protected int mCurrentState;
    /** True for the fullscreen copy made by startWindowFullscreen. */
    protected boolean mIfCurrentIsFullscreen;

    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private StandardGSYVideoPlayer fullPlayer;

    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public int getLayoutId() {
        // Zero means no layout is inflated, so only the widgets built in init show; the library's
        // player returns its own standard layout here.
        return 0;
    }

    /** Builds the widgets, then inflates getLayoutId over them. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        top.addView(titleTextView);
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottom.addView(fullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(GONE);
        addView(mLoadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == 2) {
                // A pause or resume from this button sends no callback; the library's player
                // reports them to its callback as onClickStop and onClickResume.
                onVideoPause();
            } else if (mCurrentState == 5) {
                onVideoResume(false);
            } else {
                if (callBack != null) {
                    callBack.onClickStartIcon(url);
                }
                startPlayLogic();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        setOnTouchListener(this);
        updateStartImage();
    }

    /** Sets the play state and runs its hook. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case 0:
                changeUiToNormal();
                break;
            case 1:
                changeUiToPreparingShow();
                break;
            case 2:
                changeUiToPlayingShow();
                break;
            case 5:
                changeUiToPauseShow();
                break;
            case 6:
                changeUiToCompleteShow();
                break;
            case 7:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    /** Complete. */
    protected void changeUiToCompleteShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /** Error (no url to play). */
    protected void changeUiToError() {
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /** Preparing. */
    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    /** Playing. */
    protected void changeUiToPlayingShow() {
        // The controls stay until the player is tapped; the library's player hides them a few
        // seconds after play starts.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /** Paused. */
    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /** Idle: the cover and the start button show. */
    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    /** Start button icon for the state. */
    protected void updateStartImage() {
        ((ImageView) mStartButton).setImageResource(mCurrentState == 2 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Buffering: never comes here, as nothing is decoded. */
    protected void changeUiToPlayingBufferingShow() {
    }

    /** A tap while playing hides the controls when they show, else shows them. */
    protected void onClickUiToggle() {
        int visibility = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, visibility);
        setViewShowState(mBottomContainer, visibility);
        setViewShowState(mStartButton, visibility);
    }

    /** Hides nothing here: the widgets stay as the play state set them. */
    protected void hideAllWidget() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Would receive the video surface; nothing is drawn into it here. */
    public void onSurfaceAvailable(Surface surface) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any release while playing toggles the controls, a drag included; the library's player
        // tells taps apart from seek, volume and brightness drags.
        if (event.getAction() == MotionEvent.ACTION_UP && mCurrentState == 2) {
            onClickUiToggle();
        }
        return true;
    }

    /** Start play: the player that played before stops, this one becomes the manager's player. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            GSYVideoManager.releaseAllVideos();
        }
        if (TextUtils.isEmpty(url)) {
            setStateAndUi(7);
            return;
        }
        manager.setListener(this);
        setStateAndUi(1);
        if (callBack != null) {
            callBack.onStartPrepared(url);
        }
        post(() -> {
            if (mCurrentState == 1) {
                setStateAndUi(2);
                if (callBack != null) {
                    callBack.onPrepared(url);
                }
            }
        });
    }

    /** Pause. */
    public void onVideoPause() {
        if (mCurrentState == 2) {
            setStateAndUi(5);
        }
    }

    /** Resume after a pause. */
    public void onVideoResume(boolean seek) {
        // seek is ignored, as there is no play position; the library seeks back to where the pause
        // left off when it is true.
        if (mCurrentState == 5) {
            setStateAndUi(2);
        }
    }

    /** Release: when this player plays, it stops. */
    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** Stop and show the cover again. */
    public void onVideoReset() {
        setStateAndUi(0);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Adds a fullscreen copy of this player (same class, made with its (Context, Boolean)
     * constructor) over the activity's content; its back and fullscreen buttons close it.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored; the library hides the action bar and the status bar
        // when they are true.
        try {
            fullPlayer = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        fullPlayer.setPlayTag(playTag);
        fullPlayer.setPlayPosition(playPosition);
        fullPlayer.setVideoAllCallBack(callBack);
        fullPlayer.setUp(url);
        fullPlayer.getTitleTextView().setText(titleTextView.getText());
        fullPlayer.setStateAndUi(mCurrentState);
        OnClickListener back = v -> GSYVideoManager.backFromWindowFull(context);
        fullPlayer.getBackButton().setOnClickListener(back);
        fullPlayer.getFullscreenButton().setOnClickListener(back);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(fullPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return fullPlayer;
    }

    /** The fullscreen copy while it shows, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null && fullPlayer.getParent() != null ? fullPlayer : this;
    }

    public void setThumbImageView(View view) {
        ((ViewGroup) mThumbImageViewLayout).removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) mThumbImageViewLayout).addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A new url on the playing player stops it first.
     */
    public void setUp(String url) {
        if (!TextUtils.equals(this.url, url) && GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
        this.url = url;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }
}
