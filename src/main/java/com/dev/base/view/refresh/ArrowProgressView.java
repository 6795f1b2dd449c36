package com.dev.base.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉箭头：开始下拉时由上到下画出箭头
 */
public class ArrowProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public ArrowProgressView(Context context) {
        this(context, null);
    }

    public ArrowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    /**
     * 回到初始状态（不显示箭头）
     */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        progress = 0;
        invalidate();
    }

    /**
     * 开始下拉，画出箭头
     */
    public void prepare() {
        reset();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0) {
            return;
        }
        float stroke = paint.getStrokeWidth();
        float centerX = getWidth() / 2f;
        float top = stroke;
        float end = top + (getHeight() - 2 * stroke) * progress;
        float head = (getHeight() - 2 * stroke) / 3f * progress;
        canvas.drawLine(centerX, top, centerX, end, paint);
        canvas.drawLine(centerX, end, centerX - head, end - head, paint);
        canvas.drawLine(centerX, end, centerX + head, end - head, paint);
    }
}
