package com.bralevo.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.news.R;
import com.shuyu.gsyvideoplayer.l.e_2;

/**
 * Shares the list player's layout, keeps the menu button visible, and swaps the back button icon
 * for a close icon.
 */
public class KoalaShortVideoPlayer extends e_2 {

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
    protected void a(Context context) {
        super.a(context);
        menuButton = (ImageView) findViewById(R.id.menu);
        a(menuButton, VISIBLE);
        getBackButton().setImageResource(R.mipmap.ic_title_close_white);
    }

    @Override
    public void a(Surface surface) {
        super.a(surface);
    }

    public ImageView getMenuButton() {
        return menuButton;
    }

    @Override
    protected void a() {
        super.a();
        // Most overrides here call j() after super, so j()'s visibility settings win over whatever
        // the superclass just set.
        j();
    }

    @Override
    protected void b() {
        super.b();
        j();
    }

    @Override
    protected void f() {
        super.f();
        firstShow = true;
        j();
        // Unlike the list player, a reset shows aK right away instead of waiting for the next c().
        a(aK, VISIBLE);
    }

    @Override
    protected void c() {
        super.c();
        j();
        // firstShow limits showing aK to the first c() after construction or after f().
        if (firstShow) {
            a(aK, VISIBLE);
            firstShow = false;
        }
    }

    @Override
    protected void d() {
        super.d();
        j();
    }

    @Override
    protected void h() {
        super.h();
        j();
    }

    @Override
    protected void e() {
        super.e();
        j();
    }

    @Override
    protected void i() {
        super.i();
        a(aK, VISIBLE);
    }

    @Override
    protected void j() {
        // super.j() runs first, and then aI is forced visible while aL and aB are forced
        // invisible.
        super.j();
        a(aI, VISIBLE);
        a(aL, INVISIBLE);
        a(aB, INVISIBLE);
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true without calling super, so every touch is consumed here and the superclass
        // onTouch never runs.
        return true;
    }
}
