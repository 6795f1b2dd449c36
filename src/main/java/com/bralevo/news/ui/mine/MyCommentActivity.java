/*
 * Shows the user's comments as two ViewPager pages, each a MyCommentTabFragment built with a title
 * and an op value ("1" or "2") that it passes on to its reply lists. The tab strip sits inside the
 * title bar instead of the page layout. initView builds the pager adapter over the list that
 * initData fills.
 */
package com.bralevo.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dev.base.BaseActivity;
import com.dev.base.BaseFragment;
import com.dev.base.TitleBarBuilder;
import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;
import com.bralevo.news.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.my_comment_vp_content)
    ViewPager   vVpContent;

    /**
     * Pages in tab order; the same list object is handed to ViewPagerAdapter in initView.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        // Op "1" reaches MyCommentReplyFragment, where it selects MyCommentReplyMineAdapter; op
        // "2" falls through to MyCommentReplyAdapter.
        fragments.add(MyCommentTabFragment.newInstance("回复我的", "1"));
        fragments.add(MyCommentTabFragment.newInstance("我发出的", "2"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View root) {
        // Inflated with no parent because the title bar takes this view as its center content.
        View titleContent = View.inflate(this.getContext(), R.layout.view_my_comment_title_content, null);
        PagerTabLayout pagerTabLayout = titleContent.findViewById(R.id.my_comment_title_content_ptl_tab);
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener((v) -> finish())
                .setCenterView(titleContent)
                .useNoPaddingCenter()
                .show();
        vVpContent.setAdapter(new ViewPagerAdapter(fragments, getSupportFragmentManager()));
        // Runs after setAdapter, so the tabs are linked to a pager that already has its pages.
        pagerTabLayout.setupWithViewPager(vVpContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    /**
     * Plain launch with no extras; the screen reads no intent data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCommentActivity.class));
    }
}
