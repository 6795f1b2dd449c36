/*
 * Root of the topic tab. Its title bar holds the page tabs in the centre and a search icon that
 * opens TopicSearchActivity. Its pager shows the topic square and followed lists.
 */
package com.bralevo.news.ui.topic

import android.support.v4.view.ViewPager
import android.view.View
import com.dev.base.BaseFragment
import com.dev.base.TitleBarBuilder
import com.dev.base.view.tab.PagerTabLayout
import com.bralevo.news.R
import com.bralevo.news.ui.adapter.ViewPagerAdapter

/**
 * 话题 tab: the topic square and the followed topics as two pages, with a search icon in the title.
 */
class TopicFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_topic

    override fun initView(view: View) {
        val centerContentView = View.inflate(context, R.layout.view_topic_title_content, null)
        val vPagerTab: PagerTabLayout = centerContentView.findViewById(R.id.topic_title_content_ptl_tab)
        TitleBarBuilder.create(this)
            .setCenterView(centerContentView)
            .useNoPaddingCenter()
            .setRightIcon(R.mipmap.home_ic_top_left_search)
            .setRightClickListener(View.OnClickListener { TopicSearchActivity.start(requireContext()) })
            .show()

        val vVpContainer: ViewPager = view.findViewById(R.id.topic_vp_container)
        val fragments = arrayListOf<BaseFragment>(
            TopicSquareListFragment.newInstance("发现"),
            TopicAttentionListFragment.newInstance("关注"))
        // childFragmentManager is used because these pages live inside this fragment, which ties
        // them to this fragment's lifecycle.
        vVpContainer.adapter = ViewPagerAdapter(fragments, childFragmentManager)
        // The tab layout sits in the title bar, outside this fragment's own layout, yet is wired
        // to the pager here.
        vPagerTab.setupWithViewPager(vVpContainer)
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
