/*
 * Hosts the featured-topic screen with a title bar that has a back arrow and a fixed title.
 * initData places a new TopicSelectedListFragment into topic_selected_fl_container. The title bar
 * starts out transparent, and that fragment later sets an alpha on activityTitleBar as its list
 * scrolls.
 */
package com.bralevo.news.ui.topic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.FragmentManager
import android.view.View
import com.dev.base.BaseActivity
import com.dev.base.TitleBarBuilder
import com.bralevo.news.R

class TopicSelectedListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_topic_selected_list
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun initView(v: View) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setLeftClickListener(View.OnClickListener { finish() })
                .setTitle("精选话题")
                .setBackgroundColor(R.color.colorFFFFFF)
                .setTransparent(true)
                .show()
    }

    override fun initListener() {
    }

    /**
     * White status bar paired with isLightStatusBar() returning true, so the icons are drawn
     * to be readable on white.
     */
    override fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    override fun initData() {
        val manager: FragmentManager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = TopicSelectedListFragment()
        // replace removes whatever fragment is already in the container, so only one list fragment
        // stays attached.
        transaction.replace(R.id.topic_selected_fl_container, fragment)
        // This commit also goes through after the state has been saved, instead of throwing, but
        // the change can then be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun useInnerContainer(): Boolean {
        return true
    }

    companion object {
        fun start(context: Context) {
            // No extras are put on the intent, so the screen needs no input to start.
            Intent(context, TopicSelectedListActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}
