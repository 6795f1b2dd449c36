/*
 * Draws one line segment with a stroke Paint and fades its alpha as an Android Animation runs. The
 * constructor stores the endpoints as offsets from their midpoint, so draw paints the segment
 * centered on the current canvas origin. startAnimation sets the alpha range that
 * applyTransformation interpolates across each frame, and applyTransformation writes the result
 * into the same Paint that draw uses.
 */
package com.dev.base.view.refresh.ptr.header;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

/**
 * 点形成的线的动画
 *
 */
public class LineStrokeAnimation extends Animation {
    private final Paint paint = new Paint();
    public int index;
    public PointF center;
    public float offset;
    private PointF startPoint;
    private PointF endPoint;
    private float fromAlpha = 1.0f;
    private float toAlpha = 0.4f;

    public LineStrokeAnimation(int index, PointF start, PointF end, int color, int stroke) {
        this.index = index;
        // Midpoint of the two endpoints, e.g. start (0,0) and end (10,4) give center (5,2), then
        // startPoint (-5,-2) and endPoint (5,2).
        center = new PointF((start.x + end.x) / 2, (start.y + end.y) / 2);
        startPoint = new PointF(start.x - center.x, start.y - center.y);
        endPoint = new PointF(end.x - center.x, end.y - center.y);
        setColor(color);
        setStrokeWidth(stroke);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void randomizeOffset(int maxOffset) {
        // nextInt gives 0..maxOffset-1, so offset ends in 1..maxOffset; maxOffset must be positive or
        // nextInt throws.
        this.offset = -(new Random().nextInt(maxOffset)) + maxOffset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear blend from fromAlpha to toAlpha, e.g. with the defaults 1.0 to 0.4 at
        // interpolatedTime 0.5 this gives 0.7.
        float alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime;
        setAlpha(alpha);
    }

    public void startAnimation(float from, float to) {
        // The range is stored before start so the frames of this run read the new values.
        fromAlpha = from;
        toAlpha = to;
        super.start();
    }

    public void setAlpha(float alpha) {
        // Converts the 0..1 alpha to Paint's 0..255 scale with truncation, e.g. 0.7 gives 178.5,
        // stored as 178.
        paint.setAlpha((int) (alpha * 255));
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }
}
