package com.bralevo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.news.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.l.e_2;

/**
 * Player that uses layout_koala_video_player, exposes the menu image, and reports resets through
 * VideoStateListener.
 */
public class KoalaListVideoPlayer extends e_2 {

    private RelativeLayout replayLayout;
    private TextView replayText;
    private ImageView menu;

    private VideoStateListener stateListener;
    /**
     * Starts true and is set back to true in f(), so aK is shown once more after each reset.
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
    protected void a(Context context) {
        super.a(context);
        replayLayout = (RelativeLayout) findViewById(R.id.replay_layout);
        replayText = (TextView) findViewById(R.id.replay_text);
        menu = (ImageView) findViewById(R.id.menu);
        replayText.setOnClickListener(view -> z());
        a(aK, VISIBLE);
    }

    public ImageView getMenu() {
        return menu;
    }

    @Override
    protected void a() {
        super.a();
        a(aJ, INVISIBLE);
        a(ay, INVISIBLE);
        a(replayLayout, VISIBLE);
        if (bm) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    @Override
    protected void b() {
        super.b();
        a(ay, INVISIBLE);
        a(replayLayout, VISIBLE);
        if (bm) {
            GSYVideoManager.backFromWindowFull(getContext());
        }
    }

    @Override
    protected void c() {
        super.c();
        a(aI, INVISIBLE);
        a(aJ, INVISIBLE);
        // The flag limits this to the first c() after construction or after f(). Later calls leave
        // aK as super.c() left it.
        if (isFirstShow) {
            a(aK, VISIBLE);
            isFirstShow = false;
        }
    }

    @Override
    protected void d() {
        super.d();
        a(aI, INVISIBLE);
        a(aJ, INVISIBLE);
    }

    @Override
    protected void a(int progress) {
        super.a(progress);
        // Only the value 2 hides these three views. Any other value keeps what super.a(progress)
        // set.
        if (progress == 2) {
            a(aI, INVISIBLE);
            a(aJ, INVISIBLE);
            a(ay, INVISIBLE);
        }
    }

    @Override
    protected void e() {
        super.e();
    }

    @Override
    protected void f() {
        super.f();
        // Resetting the flag lets the next c() show aK again. The listener runs before
        // replayLayout is hidden and is skipped when none is set.
        isFirstShow = true;
        if (stateListener != null) {
            stateListener.onVideoReset();
        }
        a(replayLayout, GONE);
    }

    @Override
    protected void g() {
        // Leaves the icon unchanged when ay is not an ImageView. The cast below depends on this
        // check.
        if (!(ay instanceof ImageView)) {
            return;
        }

        ImageView iv = (ImageView) ay;
        // The pause icon appears only when bb equals 2. Every other value shows the play icon.
        if (bb != 2) {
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
