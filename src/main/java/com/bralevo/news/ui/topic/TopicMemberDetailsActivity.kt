/*
 * Screen for one member's topic list. start puts the member id in the intent under "mem_id";
 * initData reads it back and places a TopicMemberDetailsListFragment for that id in the container.
 * initView only sets up a transparent title bar whose back icon finishes the activity.
 */
package com.bralevo.news.ui.topic

import android.content.Context
import android.content.Intent
import android.view.View
import com.dev.base.BaseActivity
import com.dev.base.TitleBarBuilder
import com.bralevo.news.R

class TopicMemberDetailsActivity:BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_member_details
    }

    override fun initView(v: View?) {
        TitleBarBuilder
            .create(this)
            .setLeftIcon(R.mipmap.ic_title_back_white)
            .setLeftClickListener(View.OnClickListener { finish() })
            .setBackgroundColor(R.color.colorFFFFFF)
            .setTransparent(true)
            .setRightIcon(R.mipmap.ic_title_menu_white)
            .show()
    }

    override fun initListener() {

    }

    override fun initData() {
        // This is null if the extra is absent, for example when the activity was not opened
        // through start, and that null goes straight to newInstance.
        val memId=intent.getStringExtra("mem_id")
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.topic_member_details_fl_container,TopicMemberDetailsListFragment.newInstance(memId))
            // commitAllowingStateLoss still commits after state has been saved, but the fragment
            // change may be lost if the activity is later restored.
            it.commitAllowingStateLoss()
        }
    }

    override fun useInnerContainer(): Boolean {
        return true
    }

    companion object{
        fun start(context:Context,memId:String){
            Intent(context,TopicMemberDetailsActivity::class.java).also {
                it.putExtra("mem_id",memId)
                context.startActivity(it)
            }
        }
    }
}
