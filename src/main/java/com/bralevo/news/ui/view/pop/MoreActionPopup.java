/*
 * Popup menu for the publish entry, dropped below an anchor view; its photo item opens
 * IssuedByPhotoActivity.
 */
package com.bralevo.news.ui.view.pop;

import android.content.Context;
import android.view.View;

import com.dev.base.popup.AnimatedPopupWindow;
import com.bralevo.news.R;
import com.bralevo.news.ui.index.IssuedByPhotoActivity;

/**
 * 首页发布入口的弹出菜单，点击图文进入图文发布界面。
 */
public class MoreActionPopup extends AnimatedPopupWindow {

    public MoreActionPopup(Context context) {
        super(context);
        // Inflated without a parent because the popup window itself hosts the view.
        View view = View.inflate(context, R.layout.pop_more_action, null);
        setContentView(view);

        // A tap outside the menu closes it.
        view.findViewById(R.id.more_action_fl_parent).setOnClickListener(v -> dismissImmediately());
        view.findViewById(R.id.more_action_tv_photo).setOnClickListener(v -> {
            // Closes the menu before leaving, so it is already gone when the user comes back.
            dismissImmediately();
            IssuedByPhotoActivity.start(context);
        });
    }

    /**
     * Drops the menu below the anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
