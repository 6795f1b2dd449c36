package com.dev.base.view.refresh.ptr;

import com.dev.base.view.refresh.ptr.indicator.PositionInfo;

/**
 * 下拉刷新各阶段的UI回调
 */
public interface RefreshCallback {

    // 回到初始位置
    void onReset(PtrRefreshLayout refreshLayout);

    // 开始下拉
    void onPulling(PtrRefreshLayout refreshLayout);

    // 开始刷新
    void onRefreshing(PtrRefreshLayout refreshLayout);

    // 刷新完成
    void onComplete(PtrRefreshLayout refreshLayout);

    /**
     * @param status PtrRefreshLayout.STATUS_*
     */
    void onPositionChanged(PtrRefreshLayout refreshLayout, boolean isUnderTouch, byte status, PositionInfo info);
}
