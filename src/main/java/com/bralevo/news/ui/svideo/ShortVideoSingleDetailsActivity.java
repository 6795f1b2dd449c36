/*
 * Full-screen host activity that places one ShortVideoPlayerFragment, built from either a
 * parcelled news item or an id in the launching intent, and turns on its autoplay. Back presses go
 * to the fragment first, and activity results and teardown are forwarded to the ShareManager
 * singleton behind the fragment's share board.
 */
package com.bralevo.news.ui.svideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.dev.base.BaseActivity;
import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.share.ShareManager;

public class ShortVideoSingleDetailsActivity extends BaseActivity {
    private ShortVideoPlayerFragment playerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_short_video_single_details;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        NewsItem newsItem = intent.getParcelableExtra("news_item");
        // A parcelled item is preferred; if neither extra is present the fragment is built with a
        // null id.
        if (newsItem != null) {
            playerFragment = ShortVideoPlayerFragment.newInstance(newsItem);
        } else {
            playerFragment = ShortVideoPlayerFragment.newInstanceById(intent.getStringExtra("id"));
        }
        // Set before the fragment is added, so its initView already sees autoplay enabled.
        playerFragment.enableAutoPlay();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.short_video_single_details_fl_container, playerFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // True means the fragment only hid its comment list, so the activity stays open.
        if (playerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ShareManager receive results from screens opened while sharing.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareManager.getInstance().release();
    }

    /**
     * Use startWithNewsItem when the item is already loaded and startWithId when only the id is
     * known; the extra keys match what initData reads.
     */
    public static void startWithNewsItem(Context context, NewsItem newsItem) {
        Intent intent = new Intent(context, ShortVideoSingleDetailsActivity.class);
        intent.putExtra("news_item", newsItem);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, ShortVideoSingleDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
