/*
 * A pull-to-refresh header that inflates its own layout, then updates a status text, an arrow view
 * and a spinning progress image as a PtrRefreshLayout reports state through RefreshCallback.
 * onReset shows and resets the arrow and stops the spinner, onPulling prepares the arrow, and
 * onRefreshing swaps the arrow for the spinner. onPositionChanged switches the prompt between pull
 * and release text when a drag crosses the layout's refresh offset.
 */
package com.dev.base.view.refresh.ptr.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.base.ResourceIds;
import com.dev.base.view.refresh.ArrowProgressView;
import com.dev.base.view.refresh.ptr.PtrRefreshLayout;
import com.dev.base.view.refresh.ptr.RefreshCallback;
import com.dev.base.view.refresh.ptr.indicator.PositionInfo;

/**
 * 下拉刷新
 *
 */
public class RefreshHeaderView extends FrameLayout implements RefreshCallback {

    private TextView descText;
    private ArrowProgressView arrowView;
    private ImageView progressView;

    private ObjectAnimator rotateAnimator;

    public RefreshHeaderView(Context context) {
        super(context);
        initViews();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor; the layout must contain views with these ids and types, or
     * the casts fail or later calls hit null.
     */
    private void initViews() {
        View.inflate(getContext(), ResourceIds.layout.layout_common_refresh , this);
        descText = (TextView) findViewById(ResourceIds.id.tao_common_refresh_txt_desc);
        arrowView = (ArrowProgressView) findViewById(ResourceIds.id.tao_common_refresh_arrow_view);
        progressView = (ImageView) findViewById(ResourceIds.id.tao_common_refresh_progress);

        // One full turn every 800 ms at constant speed, repeating until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onReset(PtrRefreshLayout refreshLayout) {
        progressView.setVisibility(GONE);
        // Cancelling is needed because the animator repeats forever and would keep running on the
        // hidden image.
        rotateAnimator.cancel();
        arrowView.setVisibility(VISIBLE);
        arrowView.reset();
    }

    @Override
    public void onPulling(PtrRefreshLayout refreshLayout) {
        descText.setText("下拉即可刷新");
        arrowView.setVisibility(VISIBLE);
        arrowView.prepare();
    }

    @Override
    public void onRefreshing(PtrRefreshLayout refreshLayout) {
        descText.setText("努力加载中...");
        progressView.setVisibility(VISIBLE);
        // Each refresh starts the rotation again from 0 degrees.
        rotateAnimator.start();
        arrowView.setVisibility(GONE);
    }

    @Override
    public void onComplete(PtrRefreshLayout refreshLayout) {
        // Only the text changes here; the spinner keeps turning until onReset cancels it.
        descText.setText("下拉即可刷新");
    }

    @Override
    public void onPositionChanged(PtrRefreshLayout refreshLayout, boolean isUnderTouch, byte status, PositionInfo info) {
        final int offsetToRefresh = refreshLayout.getOffsetToRefresh();
        final int currentPos = info.getCurrentPos();
        final int lastPos = info.getLastPos();
        // Detects crossing the refresh line, e.g. with offset 100, moving from 100 to 95 takes
        // this branch, 95 to 105 takes the next one, and 90 to 100 takes neither.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            //crossRefreshLineFromBottomToTop
            if (isUnderTouch && status == PtrRefreshLayout.STATUS_PREPARE) {
                descText.setText("下拉即可刷新");
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            //crossRefreshLineFromTopToBottom
            if (isUnderTouch && status == PtrRefreshLayout.STATUS_PREPARE) {
                descText.setText("释放即可刷新");
            }
        }
    }
}
