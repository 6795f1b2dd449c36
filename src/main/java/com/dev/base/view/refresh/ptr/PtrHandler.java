package com.dev.base.view.refresh.ptr;

import android.view.View;

/**
 * 刷新事件，默认在内容view滚动到顶部时才可下拉
 */
public abstract class PtrHandler {

    public boolean checkCanDoRefresh(PtrRefreshLayout refreshLayout, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrRefreshLayout refreshLayout);
}
