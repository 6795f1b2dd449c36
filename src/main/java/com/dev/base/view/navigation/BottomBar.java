package com.dev.base.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：布局中的每个子view是一个tab，tab的id即回调的tabId
 */
public class BottomBar extends LinearLayout {

    private OnTabSelectListener listener;
    private View selectedTab;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this::selectTab);
        }
    }

    /**
     * 设置监听后立即回调当前选中的tab（默认第一个）
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        View tab = selectedTab != null ? selectedTab : getChildAt(0);
        selectedTab = null;
        if (tab != null) {
            selectTab(tab);
        }
    }

    private void selectTab(View tab) {
        if (tab == selectedTab) {
            return;
        }
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        tab.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab.getId());
        }
    }
}
