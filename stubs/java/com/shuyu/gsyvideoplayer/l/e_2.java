// Stands in for GSYVideoPlayer's standard player view (kept under its short name): cover, controls and play states; it decodes nothing.
package com.shuyu.gsyvideoplayer.l;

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
 * states (bb): 0 idle, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error. Starting play
 * prepares at once and "plays" on the next frame; nothing is decoded, so a video never completes.
 * Each state change runs its hook (see a(int)) and then g() for the start button's icon.
 */
public class e_2 extends FrameLayout implements View.OnTouchListener {

    /** Start button (an ImageView). */
    protected View ay;
    /** Top bar: back button and title. */
    protected View aI;
    /** Bottom bar: progress line and fullscreen button. */
    protected View aJ;
    /** Cover: holds the thumb view. */
    protected View aK;
    /** Progress line. */
    protected View aL;
    /** Loading indicator. */
    protected View aB;
    /** Play state, see the class comment. */
    protected int bb;
    /** True for the fullscreen copy made by startWindowFullscreen. */
    protected boolean bm;

    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private e_2 fullPlayer;

    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;

    public e_2(Context context) {
        super(context);
        a(context);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public e_2(Context context, Boolean fullFlag) {
        super(context);
        bm = fullFlag;
        a(context);
    }

    public int getLayoutId() {
        return 0;
    }

    /** Builds the widgets, then inflates getLayoutId over them. */
    protected void a(Context context) {
        setBackgroundColor(Color.BLACK);
        aK = new FrameLayout(context);
        addView(aK, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        top.addView(titleTextView);
        aI = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        aL = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottom.addView(aL, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottom.addView(fullscreenButton);
        aJ = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        aB = new ProgressBar(context);
        aB.setVisibility(GONE);
        addView(aB, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ay = new ImageView(context);
        ay.setOnClickListener(v -> {
            if (bb == 2) {
                q();
            } else if (bb == 5) {
                a(false);
            } else {
                if (callBack != null) {
                    callBack.onClickStartIcon(url);
                }
                z();
            }
        });
        addView(ay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        setOnTouchListener(this);
        g();
    }

    /** Sets the play state and runs its hook. */
    protected void a(int state) {
        bb = state;
        switch (state) {
            case 0:
                f();
                break;
            case 1:
                c();
                break;
            case 2:
                d();
                break;
            case 5:
                e();
                break;
            case 6:
                a();
                break;
            case 7:
                b();
                break;
        }
        g();
    }

    /** Complete. */
    protected void a() {
        a(aK, VISIBLE);
        a(aB, GONE);
        a(ay, VISIBLE);
    }

    /** Error (no url to play). */
    protected void b() {
        a(aB, GONE);
        a(ay, VISIBLE);
    }

    /** Preparing. */
    protected void c() {
        a(ay, INVISIBLE);
        a(aB, VISIBLE);
    }

    /** Playing. */
    protected void d() {
        a(aK, INVISIBLE);
        a(aB, GONE);
        a(ay, VISIBLE);
    }

    /** Paused. */
    protected void e() {
        a(aI, VISIBLE);
        a(aJ, VISIBLE);
        a(ay, VISIBLE);
    }

    /** Idle: the cover and the start button show. */
    protected void f() {
        a(aK, VISIBLE);
        a(aB, GONE);
        a(aI, VISIBLE);
        a(aJ, VISIBLE);
        a(ay, VISIBLE);
    }

    /** Start button icon for the state. */
    protected void g() {
        ((ImageView) ay).setImageResource(bb == 2 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Shows the controls while playing (a tap on the player). */
    protected void h() {
        a(aI, VISIBLE);
        a(aJ, VISIBLE);
        a(ay, VISIBLE);
    }

    /** Hides the controls while playing (a tap on the player). */
    protected void i() {
        a(aI, INVISIBLE);
        a(aJ, INVISIBLE);
        a(ay, INVISIBLE);
    }

    /** Hook for subclasses to adjust widgets after their own changes; nothing to adjust here. */
    protected void j() {
    }

    protected void a(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Would receive the video surface; nothing is drawn into it here. */
    public void a(Surface surface) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && bb == 2) {
            if (aJ.getVisibility() == VISIBLE) {
                i();
            } else {
                h();
            }
        }
        return true;
    }

    /** Start play: the player that played before stops, this one becomes the manager's player. */
    public void z() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            GSYVideoManager.releaseAllVideos();
        }
        if (TextUtils.isEmpty(url)) {
            a(7);
            return;
        }
        manager.setListener(this);
        a(1);
        if (callBack != null) {
            callBack.onStartPrepared(url);
        }
        post(() -> {
            if (bb == 1) {
                a(2);
                if (callBack != null) {
                    callBack.onPrepared(url);
                }
            }
        });
    }

    /** Pause. */
    public void q() {
        if (bb == 2) {
            a(5);
        }
    }

    /** Resume after a pause. */
    public void a(boolean seek) {
        if (bb == 5) {
            a(2);
        }
    }

    /** Release: when this player plays, it stops. */
    public void v() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** Stop and show the cover again. */
    public void aF() {
        a(0);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    public boolean aN() {
        return bm;
    }

    /**
     * Adds a fullscreen copy of this player (same class, made with its (Context, Boolean)
     * constructor) over the activity's content; its back and fullscreen buttons close it.
     */
    public e_2 startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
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
        fullPlayer.a(bb);
        OnClickListener back = v -> GSYVideoManager.backFromWindowFull(context);
        fullPlayer.getBackButton().setOnClickListener(back);
        fullPlayer.getFullscreenButton().setOnClickListener(back);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(fullPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return fullPlayer;
    }

    /** The fullscreen copy while it shows, else this player. */
    public e_2 getCurrentPlayer() {
        return fullPlayer != null && fullPlayer.getParent() != null ? fullPlayer : this;
    }

    public void setThumbImageView(View view) {
        ((ViewGroup) aK).removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) aK).addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
