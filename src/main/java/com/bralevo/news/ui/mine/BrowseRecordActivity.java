/*
 * Shows browse history in three tabs (news, short video and video) over one shared container. Each
 * tab creates its own BrowseRecordFragment the first time it is selected, and after that the
 * fragment is only shown or hidden. Each list therefore keeps its loaded state while another tab
 * is visible. initView selects the news tab, which creates the first fragment.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.dev.base.BaseActivity;
import com.dev.base.BaseFragment;
import com.dev.base.TitleBarBuilder;
import com.bralevo.news.R;

public class BrowseRecordActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrowseRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contentView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(v -> finish())
                .setTitle("浏览记录")
                .show();

        // Selects the news tab at startup by calling the click handler directly with that tab's
        // view.
        onTabClicked(findViewById(R.id.news_type_tab_tv_news));
    }

    /**
     * Each tab's fragment stays null until that tab is first tapped, then is reused for the rest
     * of the activity's life.
     */
    private BrowseRecordFragment newsFragment;
    private BrowseRecordFragment videoFragment;
    private BrowseRecordFragment sVideoFragment;

    /**
     * The fragment now shown. It stays null until the first tab selection, and that null is how
     * the handler tells the first call apart.
     */
    private BaseFragment currentFragment;
    private View selectedTab;

    @OnClick({R.id.news_type_tab_tv_news, R.id.news_type_tab_tv_s_video, R.id.news_type_tab_tv_video})
    public void onTabClicked(View view) {
        // Only one tab view carries the selected state at a time.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = view;
        selectedTab.setSelected(true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The previous fragment is hidden in the same transaction, so only one fragment is visible
        // in the shared container. On the first call, fragments restored after a recreation are
        // removed; fresh ones take their place.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            for (Fragment restored : manager.getFragments()) {
                if (restored.getId() == R.id.browse_record_fl_container) {
                    transaction.remove(restored);
                }
            }
        }
        // The tab's id decides which fragment to add or show, and the string passed to newInstance
        // is the record type that fragment requests. For example, the first tap on video adds a
        // new "video" fragment, and a later tap just shows the existing one.
        switch (view.getId()) {
            case R.id.news_type_tab_tv_news:
                if (newsFragment == null) {
                    newsFragment = BrowseRecordFragment.newInstance("news");
                    transaction.add(R.id.browse_record_fl_container, newsFragment);
                } else {
                    transaction.show(newsFragment);
                }
                currentFragment = newsFragment;
                break;
            case R.id.news_type_tab_tv_video:
                if (videoFragment == null) {
                    videoFragment = BrowseRecordFragment.newInstance("video");
                    transaction.add(R.id.browse_record_fl_container, videoFragment);
                } else {
                    transaction.show(videoFragment);
                }
                currentFragment = videoFragment;
                break;
            case R.id.news_type_tab_tv_s_video:
                if (sVideoFragment == null) {
                    sVideoFragment = BrowseRecordFragment.newInstance("s_video");
                    transaction.add(R.id.browse_record_fl_container, sVideoFragment);
                } else {
                    transaction.show(sVideoFragment);
                }
                currentFragment = sVideoFragment;
                break;
        }
        // commitAllowingStateLoss still commits after the activity's state has been saved. In that
        // case the change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initListener() {

    }
}
