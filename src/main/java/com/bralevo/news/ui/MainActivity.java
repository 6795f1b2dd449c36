/*
 * Hosts the bottom tab bar and switches among six tab fragments inside one container. Each
 * fragment is created on first selection and afterwards only hidden and shown, so each tab keeps
 * its state. currentFragment tracks the visible tab, and shared element mapping, reenter results
 * and share results either go to it or depend on it. Back needs two presses within two seconds to
 * leave, unless the video tab handles it first.
 */
package com.bralevo.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.SharedElementCallback;
import android.view.View;

import butterknife.BindView;

import com.dev.base.BaseActivity;
import com.dev.base.BaseFragment;
import com.dev.base.util.ToastUtil;
import com.dev.base.view.navigation.BottomBar;
import com.dev.base.view.navigation.OnTabSelectListener;
import com.bralevo.news.R;
import com.bralevo.news.share.ShareManager;
import com.bralevo.news.ui.index.IndexFragment;
import com.bralevo.news.ui.mine.MineFragment;
import com.bralevo.news.ui.server.LifeServerFragment;
import com.bralevo.news.ui.svideo.ShortVideoFragment;
import com.bralevo.news.ui.topic.TopicFragment;
import com.bralevo.news.ui.video.VideoFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;
import java.util.Map;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.home_bnv_tab_parent)
    BottomBar vBottomBar;

    private IndexFragment indexFragment;
    private TopicFragment topicFragment;
    private ShortVideoFragment shortVideoFragment;
    private VideoFragment videoFragment;
    private LifeServerFragment lifeServerFragment;
    private MineFragment mineFragment;

    private BaseFragment currentFragment;
    /**
     * Time in milliseconds of the last Back press that showed the exit hint; it starts at 0.
     */
    private long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        vBottomBar.setOnTabSelectListener(this);
        // When this activity launches another with a shared element transition, the visible
        // fragment decides which views map to the shared names.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (currentFragment != null) {
                    currentFragment.onMapSharedElements(names, sharedElements);
                }
            }
        });
    }

    @Override
    public void onTabSelected(int tabId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hiding before adding or showing keeps at most one tab fragment visible in the container.
        // On the very first selection there is nothing to hide.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Releases every player managed by GSYVideoManager on each switch, including when the same
        // tab is selected again.
        GSYVideoManager.releaseAllVideos();
        switch (tabId) {
            case R.id.tab_index:
                // Fragments are created lazily: the first selection adds a new instance to the
                // container, and later selections only show the kept instance. The other cases
                // follow the same pattern.
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.home_fl_container, indexFragment);
                } else {
                    transaction.show(indexFragment);
                }
                currentFragment = indexFragment;
                break;
            case R.id.tab_short_video:
                if (shortVideoFragment == null) {
                    shortVideoFragment = new ShortVideoFragment();
                    transaction.add(R.id.home_fl_container, shortVideoFragment);
                } else {
                    transaction.show(shortVideoFragment);
                }
                currentFragment = shortVideoFragment;
                break;
            case R.id.tab_video:
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    transaction.add(R.id.home_fl_container, videoFragment);
                } else {
                    transaction.show(videoFragment);
                }
                currentFragment = videoFragment;
                break;
            case R.id.tab_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.home_fl_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                currentFragment = mineFragment;
                break;
            case R.id.tab_topic:
                if (topicFragment == null) {
                    topicFragment = new TopicFragment();
                    transaction.add(R.id.home_fl_container, topicFragment);
                } else {
                    transaction.show(topicFragment);
                }
                currentFragment = topicFragment;
                break;
            case R.id.tab_life_server:
                if (lifeServerFragment == null) {
                    lifeServerFragment = new LifeServerFragment();
                    transaction.add(R.id.home_fl_container, lifeServerFragment);
                } else {
                    transaction.show(lifeServerFragment);
                }
                currentFragment = lifeServerFragment;
                break;

        }

        // Allowing state loss lets a tab switch commit even after the activity state has been
        // saved, at the cost that this change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Passes the result of returning from a shared element transition to the visible tab.
        if (currentFragment != null) {
            currentFragment.onReenterResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The video tab gets first refusal. When onBackPressed returns true, Back is consumed
        // and the exit check is skipped.
        if (videoFragment != null && currentFragment == videoFragment && videoFragment.onBackPressed()) {
            return;
        }
        // Example: a first press at 10000 ms with lastBackPressTime 0 shows the hint and stores
        // 10000. A second press at 11500 ms is only 1500 ms later, so it falls through to the
        // default exit. A gap of exactly 2000 ms also exits, since only a larger gap shows the
        // hint.
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime > 2000) {
            ToastUtil.show(this, "再按一次返回键退出应用");
            lastBackPressTime = curTime;
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on only while the video or mine tab is visible; on other tabs
        // they get only the default handling.
        if (currentFragment instanceof VideoFragment || currentFragment instanceof MineFragment) {
            ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
