/*
 * Hosts three reply lists (news, short video, video) in one container and switches between them
 * when a tab is clicked; all three share the op value read from the arguments. A list is created
 * on its first selection and after that is only hidden and shown. currentFragment and selectedTab
 * record the active list and tab. Because op is built into each list when it is created, initData
 * has to set it before the first tab click.
 */
package com.bralevo.news.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.dev.base.BaseFragment;
import com.bralevo.news.R;

public class MyCommentTabFragment extends BaseFragment {

    /**
     * The visible list, or null before the first tab click. Null here is what triggers the removal
     * of restored pages.
     */
    private BaseFragment        currentFragment;

    /**
     * Each list stays null until its tab is first selected, then it is reused.
     */
    private MyCommentReplyFragment newsReplyFragment;
    private MyCommentReplyFragment sVideoReplyFragment;
    private MyCommentReplyFragment videoReplyFragment;

    private View selectedTab;

    /**
     * Stays empty when there are no arguments; if the bundle lacks "op", initData sets it to null.
     */
    private String op = "";

    public static MyCommentTabFragment newInstance(String title, String op) {

        MyCommentTabFragment fragment = new MyCommentTabFragment();
        fragment.setPagerTitle(title);
        // An existing bundle is kept and extended rather than replaced.
        Bundle myArguments = fragment.getArguments();
        if (myArguments == null) {
            myArguments = new Bundle();
            fragment.setArguments(myArguments);
        }
        myArguments.putString("op", op);
        return fragment;
    }

    @OnClick({R.id.news_type_tab_tv_news,
            R.id.news_type_tab_tv_s_video,
            R.id.news_type_tab_tv_video})
    public void onTabClicked(View tab) {
        // Clicking the active tab again still runs the whole path: the same list is hidden and
        // shown in one transaction and ends up visible.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        selectedTab.setSelected(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // The previous page is hidden, not removed, so its list and scroll position survive. On the
        // first call, pages restored after a recreation are removed; fresh ones take their place.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        } else {
            for (Fragment restored : childFragmentManager.getFragments()) {
                // Only pages in this container are removed; other child fragments stay.
                if (restored.getId() == R.id.my_comment_tab_fl_container) {
                    ft.remove(restored);
                }
            }
        }
        switch (tab.getId()) {
            case R.id.news_type_tab_tv_news:
                if (newsReplyFragment == null) {
                    newsReplyFragment = MyCommentReplyFragment.newInstance("news", op);
                    ft.add(R.id.my_comment_tab_fl_container, newsReplyFragment);
                } else {
                    ft.show(newsReplyFragment);
                }
                currentFragment = newsReplyFragment;
                break;
            case R.id.news_type_tab_tv_s_video:
                if (sVideoReplyFragment == null) {
                    sVideoReplyFragment = MyCommentReplyFragment.newInstance("s_video", op);
                    ft.add(R.id.my_comment_tab_fl_container, sVideoReplyFragment);
                } else {
                    ft.show(sVideoReplyFragment);
                }
                currentFragment = sVideoReplyFragment;
                break;
            case R.id.news_type_tab_tv_video:
                if (videoReplyFragment == null) {
                    videoReplyFragment = MyCommentReplyFragment.newInstance("video", op);
                    ft.add(R.id.my_comment_tab_fl_container, videoReplyFragment);
                } else {
                    ft.show(videoReplyFragment);
                }
                currentFragment = videoReplyFragment;
                break;
            default:
                break;
        }
        // Allows the switch to commit even after state has been saved, but such a change can be
        // lost if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // The op given to newInstance; it is forwarded to each reply list created later.
            op = getArguments().getString("op");
        }
    }

    @Override
    public void initView(View root) {
        // Selecting the news tab first also runs the first transaction, which creates the news
        // list.
        onTabClicked(root.findViewById(R.id.news_type_tab_tv_news));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmeng_my_comment_tab;
    }
}
