/*
 * Full-screen pager of short-video player pages, one page per item of the list passed in the
 * launching intent. initData reads the extras. When an animation is asked for, it shows the tapped
 * item's cover in a placeholder image while the pages are built after a delay. loadFragments then
 * creates the pages, enables autoplay on the starting one and installs the adapter. Page changes
 * update currentPosition. The enter shared-element callback, the EventBus post to the list screen
 * and the result from finishAfterTransition all read it, so the return animation can target the
 * item now shown.
 */
package com.bralevo.news.ui.svideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dev.base.BaseActivity;
import com.dev.base.BaseFragment;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.ui.adapter.ViewPagerAdapter;
import com.bralevo.news.util.Params;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailsActivity extends BaseActivity {
    @BindView(R.id.short_video_details_vp_container)
    ViewPager vVpContainer;
    @BindView(R.id.short_video_details_img_temp)
    ImageView vImgTemp;
    /**
     * Items from the "data" extra; stays empty when the extra is missing or empty. The fragments
     * list is built from it in order, so the two lists share indices.
     */
    private List<NewsItem> newsItems = new ArrayList<>();
    /**
     * Position the activity opened on; compared with currentPosition to decide whether the shared
     * element must be remapped.
     */
    private int startPosition;
    private int currentPosition;
    private ShortVideoPlayerFragment currentPlayerFragment;
    private boolean showAnimation = false;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Overwritten in initData by the "channel_id" extra, which start() does not put, so on that
     * path it becomes null.
     */
    private String channelId = "-99";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is added before super.onCreate, so it is in place before any of the base
        // class's creation work runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_short_video_details;
    }

    @Override
    public void initData() {
        channelId = getIntent().getStringExtra("channel_id");
        showAnimation = getIntent().getBooleanExtra("is_show_animation", false);
        List<NewsItem> parcelableArrayExtra = getIntent().getParcelableArrayListExtra("data");
        if (parcelableArrayExtra != null && parcelableArrayExtra.size() > 0) {
            newsItems.addAll(parcelableArrayExtra);
        }

        // Defaults to 0 when no "position" extra is given; both branches below and loadFragments
        // use it as an index into newsItems and fragments.
        currentPosition = getIntent().getIntExtra("position", 0);
        startPosition = currentPosition;

        // The placeholder's transition name is the cover URL, the same name the list screen gave
        // the tapped cover, so the system pairs the two views for the animation.
        if (showAnimation) {
            vImgTemp.setTransitionName(newsItems.get(currentPosition).video_image);
            GlideManager.getRequestManager(getContext())
                    .asBitmap()
                    .load(newsItems.get(currentPosition).video_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            vImgTemp.setImageBitmap(resource);
                        }
                    });

            // With animation, pages are posted 500 ms later and the placeholder cover fills the
            // screen meanwhile; without it the placeholder is hidden and pages are posted with no
            // delay.
            loadFragments(500);
        } else {
            vImgTemp.setVisibility(View.INVISIBLE);
            loadFragments(0);
        }
    }

    /**
     * Posts page creation to a Handler after time milliseconds. One player fragment is made per
     * item in list order, so fragment index equals item index. Only the page at currentPosition
     * gets autoplay before the adapter is set, and setCurrentItem without smooth scrolling jumps
     * straight to it.
     */
    public void loadFragments(int time) {
        new Handler().postDelayed(() -> {

            for (NewsItem newsItem : newsItems) {
                fragments.add(ShortVideoPlayerFragment.newInstance(newsItem));
            }

            currentPlayerFragment = (ShortVideoPlayerFragment) fragments.get(currentPosition);
            currentPlayerFragment.enableAutoPlay();

            vVpContainer.setAdapter(new ViewPagerAdapter(fragments, getSupportFragmentManager()));
            vVpContainer.setCurrentItem(currentPosition, false);
        }, time);
    }


    @Override
    public void initView(View view) {
        // Keeps two pages on each side of the current one attached, so neighbouring players are
        // not torn down on every swipe.
        vVpContainer.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {
        // Also used on the way back to the list: once the user has swiped away from the opening
        // item, the placeholder is mapped under the cover URL of the item now shown, so the return
        // animation uses that item's picture.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // 如果当前页不是进入时的页面，则替换共享元素
                if (showAnimation && startPosition != currentPosition) {
                    names.clear();
                    sharedElements.clear();
                    String transitionName = newsItems.get(currentPosition).video_image;
                    names.add(transitionName);
                    sharedElements.put(transitionName, vImgTemp);
                }
            }
        });

        vVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: opening at item 3 and swiping to 5 sets currentPosition to 5. That
                // picks fragment 5, the shared name of item 5 and the "position" 5 returned on
                // exit.
                currentPosition = position;
                currentPlayerFragment = (ShortVideoPlayerFragment) fragments.get(position);
                currentPlayerFragment.refreshCover();
                if (showAnimation) {
                    // Tells the list screen which item is shown, tagged with the channel id so
                    // that only the list of the same channel reacts. The placeholder is then
                    // reloaded with that item's cover.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new Params.IntStringParam(currentPosition, channelId));

                    GlideManager.getRequestManager(getContext())
                            .load(newsItems.get(currentPosition).video_image)
                            .into(vImgTemp);
                }
            }
        });
    }

    @Override
    public void finishAfterTransition() {
        // Sends back the position shown last as the result before the return transition runs.
        Intent intent = new Intent();
        intent.putExtra("position", currentPosition);
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // The current player may handle back itself by returning true; the activity then stays
        // open.
        if (currentPlayerFragment != null && currentPlayerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to ShareManager, which is released in onDestroy.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareManager.getInstance().release();
    }

    /**
     * Launch used by the list screen: it passes the channel id, sets is_show_animation and hands
     * over the transition options.
     */
    public static void startWithTransition(
            Context context, ActivityOptionsCompat options, ArrayList<NewsItem> data, int position, String channelId) {
        Intent intent = new Intent(context, ShortVideoDetailsActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("position", position);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("is_show_animation", true);
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Plain launch without channel id or animation, so the placeholder is hidden and no position
     * events are posted.
     */
    public static void start(Context context, ArrayList<NewsItem> data, int position) {
        Intent intent = new Intent(context, ShortVideoDetailsActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

}
