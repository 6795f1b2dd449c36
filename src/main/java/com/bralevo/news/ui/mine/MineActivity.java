/*
 * Hosts the user profile screen. It sets up a title bar with a back arrow and places a
 * MineFragment in the container. It forwards activity results and its own teardown to the shared
 * ShareManager, so the social sign-in that the fragment starts can finish and its resources are
 * freed.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.bralevo.news.R;
import com.bralevo.news.share.ShareManager;

public class MineActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(View rootView) {
        TitleBarBuilder.create(this)
                .setTitle("我的")
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(v -> finish())
                .show();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.mine_fl_container, new MineFragment());
        // Commits synchronously so the fragment is attached by the time initData returns; replace
        // keeps the container down to one MineFragment.
        ft.commitNowAllowingStateLoss();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, so the outcome of an authorization that MineFragment starts
        // through ShareManager reaches it.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareManager.getInstance().release();
    }
}
