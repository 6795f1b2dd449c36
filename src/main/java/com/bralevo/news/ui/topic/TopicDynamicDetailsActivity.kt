/*
 * Shows a single topic post with its comments. initData puts a TopicCommentListFragment in one
 * container and a PostCommentFragment bound to the same id in the bar below. It then requests the
 * post with NewsApi.fetchTopicContent. The post is drawn into vHeader, which was handed to the
 * comment list as its header. showContent fills that header and reveals the list, so after a
 * failed or empty response the list stays as the fragment left it.
 */
package com.bralevo.news.ui.topic

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dev.base.BaseActivity
import com.dev.base.TitleBarBuilder
import com.dev.base.http.callback.ResponseCallback
import com.bumptech.glide.Glide
import com.dev.base.util.ToastUtil
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicContentItem
import com.bralevo.news.ui.comment.PostCommentFragment
import com.bralevo.news.ui.comment.TopicCommentListFragment

/**
 * One topic post: the post is the header of its comment list, which shows once the post is loaded,
 * and the comment bar below posts to it.
 */
class TopicDynamicDetailsActivity : BaseActivity() {
    private lateinit var commentListFragment: TopicCommentListFragment
    /**
     * Inflated without a parent so it can be given to the comment list as its header.
     */
    private lateinit var vHeader: View

    override fun getLayoutId(): Int = R.layout.activity_topic_dynamic_details

    override fun initView(view: View?) {
        TitleBarBuilder.create(this)
            .setLeftIcon(R.mipmap.ic_title_back)
            .setLeftClickListener(View.OnClickListener { finish() })
            .setTitle("详情")
            .show()
    }

    override fun initListener() {
    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        vHeader = View.inflate(context, R.layout.view_topic_dynamic_header, null)
        commentListFragment = TopicCommentListFragment.newInstance(id)
        commentListFragment.addListHeader(vHeader)
        supportFragmentManager.beginTransaction()
            .replace(R.id.topic_dynamic_details_fl_comment, commentListFragment)
            .replace(R.id.topic_dynamic_details_fl_post_comment,
                PostCommentFragment.newLikeStyleInstance().apply {
                    setCommentTarget(id, "topic")
                    markInputStyle()
                    setInputOnlyMode(true)
                })
            .commitAllowingStateLoss()

        // Both callbacks hide the loading indicator, so neither success nor failure leaves it on
        // screen.
        showLoading("加载中...")
        NewsApi.fetchTopicContent(SingleParams().apply { this.id = id }, object : ResponseCallback<TopicContentItem>() {
            override fun onSuccess(item: TopicContentItem?) {
                hideLoading()
                // A null body hides the loader but draws nothing and leaves the list as it was.
                if (item != null) {
                    showContent(item)
                }
            }

            override fun onFailure(e: Throwable?) {
                hideLoading()
                ToastUtil.show(context, e?.message)
            }
        })
    }

    private fun showContent(item: TopicContentItem) {
        val vImgHeadPic: ImageView = vHeader.findViewById(R.id.topic_dynamic_header_img_head_pic)
        Glide.with(vImgHeadPic).load(item.headpic).into(vImgHeadPic)
        vHeader.findViewById<TextView>(R.id.topic_dynamic_header_tv_name).text = item.nick_name
        vHeader.findViewById<TextView>(R.id.topic_dynamic_header_tv_time).text = item.add_time
        vHeader.findViewById<TextView>(R.id.topic_dynamic_header_tv_topic).text = "#" + item.topic_name + "#"
        vHeader.findViewById<TextView>(R.id.topic_dynamic_header_tv_content).text = item.content
        val vImgPic: ImageView = vHeader.findViewById(R.id.topic_dynamic_header_img_pic)
        if (TextUtils.isEmpty(item.image)) {
            vImgPic.visibility = View.GONE
        } else {
            vImgPic.visibility = View.VISIBLE
            Glide.with(vImgPic).load(item.image).into(vImgPic)
        }
        // Needs the comment fragment's view to exist; the list is made visible only here, after
        // the header has its content.
        commentListFragment.recyclerView.visibility = View.VISIBLE
    }

    companion object {
        fun start(context: Context, id: String) {
            Intent(context, TopicDynamicDetailsActivity::class.java).also {
                it.putExtra("id", id)
                context.startActivity(it)
            }
        }
    }
}
