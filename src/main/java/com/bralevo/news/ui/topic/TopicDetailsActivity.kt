/*
 * Shows one topic. initData reads the id extra and builds two TopicDetailsListFragment pages for
 * it, paired with a tab strip. The header views stay empty until one of those lists calls
 * updateTopicInfo with a loaded TopicInfoModel. start is the way in, since it sets the id extra
 * that initData reads.
 */
package com.bralevo.news.ui.topic

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dev.base.BaseActivity
import com.dev.base.BaseFragment
import com.dev.base.TitleBarBuilder
import com.bumptech.glide.Glide
import com.dev.base.view.tab.PagerTabLayout
import com.bralevo.news.R
import com.bralevo.news.model.TopicInfoModel
import com.bralevo.news.ui.adapter.ViewPagerAdapter
import viewbinder.bindView

/**
 * One topic: its picture, name, description and counts above the topic's posts, hot and latest
 * (type_id "1" and "2"). The lists hand the topic info back through updateTopicInfo.
 */
class TopicDetailsActivity : BaseActivity() {
    private val vImgPicture: ImageView by bindView(R.id.topic_details_img_picture)
    private val vTvName: TextView by bindView(R.id.topic_details_tv_name)
    private val vTvDescription: TextView by bindView(R.id.topic_details_tv_description)
    private val vTvCount: TextView by bindView(R.id.topic_details_tv_count)
    private val vPagerTab: PagerTabLayout by bindView(R.id.topic_details_ptl_tab)
    private val vVpContainer: ViewPager by bindView(R.id.topic_details_vp_container)

    override fun getLayoutId(): Int = R.layout.activity_topic_details

    override fun initView(view: View?) {
        TitleBarBuilder.create(this)
            .setLeftIcon(R.mipmap.ic_title_back)
            .setLeftClickListener(View.OnClickListener { finish() })
            .setTitle("话题")
            .show()
    }

    override fun initListener() {
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // Both pages get the same topic id and differ only in type_id and tab title, so the tab
        // order follows this list.
        val fragments = arrayListOf<BaseFragment>(
            TopicDetailsListFragment.newInstance(id, "1", "热门"),
            TopicDetailsListFragment.newInstance(id, "2", "最新"))
        vVpContainer.adapter = ViewPagerAdapter(fragments, supportFragmentManager)
        // Called after the pager has its adapter, so the tabs match its pages.
        vPagerTab.setupWithViewPager(vVpContainer)
    }

    /**
     * Either list may call this, and more than once; each call simply overwrites the four header
     * views.
     */
    fun updateTopicInfo(info: TopicInfoModel) {
        Glide.with(vImgPicture).load(info.picture).into(vImgPicture)
        vTvName.text = "#" + info.name + "#"
        vTvDescription.text = info.description
        // Example: fans_count "12" and join_count "5" give 12关注  5参与.
        vTvCount.text = info.fans_count + "关注  " + info.join_count + "参与"
    }

    companion object {
        fun start(context: Context, id: String) {
            Intent(context, TopicDetailsActivity::class.java).also {
                it.putExtra("id", id)
                context.startActivity(it)
            }
        }
    }
}
