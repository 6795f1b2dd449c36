/*
 * Shows the user's collected items: a title bar with a back arrow over a container that gets a
 * MyCollectFragment, and the screen is started from any Context.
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

public class MyCollectActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView(View rootView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(v -> finish())
                .setTitle("我的收藏")
                .show();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
       FragmentManager fm =  getSupportFragmentManager();
       FragmentTransaction ft = fm.beginTransaction();
       ft.add(R.id.my_collect_fl_container, new MyCollectFragment());
       // Uses add with an asynchronous commit, so the fragment is attached on a later main-thread
       // pass, and state loss is tolerated if the activity has already saved its state.
       ft.commitAllowingStateLoss();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }
}
