/*
 * A full-screen PopupWindow with a translucent dark backdrop whose content slides down into place
 * each time it is shown. init sets the size, focus and outside-touch behaviour, turns off the
 * platform window animation and tries to turn off touch-modal mode by reflection. Both show
 * methods call the platform first and then animateIn, which posts a translationY animation from
 * getHiddenTranslation to getShownTranslation and calls onShown when it ends. Subclasses can
 * override those three hooks to change the slide and react to the finished show.
 */
package com.dev.base.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dev.base.ResourceIds;

import java.lang.reflect.Method;

public class AnimatedPopupWindow extends PopupWindow {

    /**
     * Created on the first animated show and reused afterwards; later shows only refresh its start
     * and end values.
     */
    private ObjectAnimator animator;
    protected boolean animating = true;
    private boolean animationEnabled = true;

    public AnimatedPopupWindow() {
        super();
        init();
    }

    public AnimatedPopupWindow(Context context) {
        super();
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        disableTouchModal(this);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(ResourceIds.style.PopupAnimation_None);
        // Black at alpha 0x7F, about half opaque, filling the MATCH_PARENT window behind the
        // content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7F000000")));

    }

    @SuppressLint("PrivateApi")
    private void disableTouchModal(PopupWindow popupWindow) {
        try {
            if (popupWindow == null)
                return;
            // Looked up by reflection; any failure is swallowed, so the popup then keeps the
            // platform's default touch-modal behaviour.
            Method setTouchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            setTouchModalMethod.setAccessible(true);
            setTouchModalMethod.invoke(popupWindow, false);
        } catch (Exception e) {
        }
    }

    protected View contentView;
    protected View anchorView;

    @Override
    public void showAsDropDown(View anchor) {
        // Captured only here; showAtLocation does not capture it, so there animateIn gets null and
        // skips animating unless it was set earlier.
        if (contentView == null) {
            contentView = getContentView();
        }
        this.anchorView = anchor;
        int windowHeight = 0;
        // Climbs to the topmost View ancestor and uses its height; an anchor with no parent falls
        // back to the display height.
        if (anchor.getParent() != null) {
            View parent = (View) anchor.getParent();
            while (parent.getParent() != null && parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
            }
            windowHeight = parent.getHeight();
        } else {
            windowHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        }
        // Example: a root 1920 px tall and an anchor whose visible bottom is at 300 give a popup
        // height of 1620. Below API 24 the height stays MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            // 7.0 及以上：高度取锚点下方的剩余空间
            Rect rect = new Rect();
            this.anchorView.getGlobalVisibleRect(rect);
            int popHeight = windowHeight - rect.bottom;
            setHeight(popHeight);
        }
        super.showAsDropDown(anchor);
        animateIn(contentView);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animateIn(contentView);
    }

    public void enableAnimation() {
        animationEnabled = true;
    }

    public void disableAnimation() {
        animationEnabled = false;
    }

    public void dismissWithoutAnimation() {
        animating = false;
        dismiss();
    }

    /**
     * Calls PopupWindow's dismiss directly, skipping any dismiss override a subclass adds.
     */
    public void dismissImmediately() {
        super.dismiss();
    }

    /**
     * The animation is posted so it reads the content height after layout; with animation off the
     * view is shown and onShown runs at once.
     */
    private void animateIn(View v) {
        if (v == null) {
            return;
        }
        if (!animationEnabled) {
            v.setVisibility(View.VISIBLE);
            onShown();
            return;
        }
        v.post(new Runnable() {
            @Override
            public void run() {
                int startValue = getHiddenTranslation(v);
                int endValue = getShownTranslation(v);
                if (animator != null) {
                    animator.setFloatValues(startValue, endValue);
                    animator.start();

                } else {
                    animator = new ObjectAnimator();
                    animator.setDuration(300);
                    animator.setTarget(v);
                    animator.setPropertyName("translationY");
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Made visible when the slide starts, so the content is not seen at
                            // its final position before moving.
                            v.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onShown();
                        }
                    });
                    animator.setFloatValues(startValue, endValue);
                    animator.start();
                }
            }
        });
    }

    protected void onShown() {
    }

    /**
     * Example: content 400 px tall starts at -400 and moves down to the shown value of 0.
     */
    protected int getHiddenTranslation(View v) {
        // 向上移出自身高度
        return -v.getHeight();
    }

    protected int getShownTranslation(View v) {
        return 0;
    }

    /**
     * Returns true only when the popup was showing and dismiss was called.
     */
    public boolean dismissIfShowing() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }
}
