/*
 * Shows a paged list of posts from followed members, loaded page by page through
 * NewsApi.fetchTopicAttention. Each response feeds two places: parseList refreshes the member
 * strip held in a list header, and it returns the posts for the main list. Taps on a post's
 * avatar, name, body or text go through onItemChildClick to the member or post screens. Taps in
 * the strip open the tapped member.
 */
package com.bralevo.news.ui.topic

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicAttentionModel
import com.bralevo.news.model.TopicAttentionUser
import com.bralevo.news.model.TopicContentItem
import com.bralevo.news.ui.adapter.TopicAttentionUserAdapter
import com.bralevo.news.ui.adapter.TopicSquareListAdapter

/**
 * 关注: posts of the followed members, with those members in a horizontal strip above them.
 */
class TopicAttentionListFragment : RecyclerFragment<TopicAttentionModel, TopicContentItem>(),
    BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var mHeaderUser: View
    /**
     * The strip adapter holds this same list, so parseList edits it in place and then notifies the
     * adapter.
     */
    private val headerData = ArrayList<TopicAttentionUser>()
    private val headerAdapter = TopicAttentionUserAdapter(headerData)

    override fun initView(view: View) {
        mHeaderUser = View.inflate(requireContext(), R.layout.view_topic_attention_header, null)
        val vRvUser: RecyclerView = mHeaderUser.findViewById(R.id.topic_attention_header_rv_user)
        vRvUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vRvUser.adapter = headerAdapter
        vRvUser.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Reads headerData by position, which matches the strip's rows because the adapter
                // shows this very list.
                TopicMemberDetailsActivity.start(requireContext(), headerData[position].mem_id)
            }
        })
        // Hidden until a page returns at least one member, so an empty strip takes no room above
        // the posts.
        mHeaderUser.visibility = View.GONE
        addHeaderView(mHeaderUser)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The child views registered in TopicSquareListAdapter report their taps here.
        adapter.onItemChildClickListener = this
    }

    override fun createAdapter(data: List<TopicContentItem>?): BaseQuickAdapter<*, *> {
        return TopicSquareListAdapter(data)
    }

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<TopicAttentionModel>) {
        val params = SingleParams()
        // The page number is sent as a string; page 3 goes out as "3".
        params.page = bean.pageNumber.toString()
        NewsApi.fetchTopicAttention(params, callback)
    }

    override fun parseList(data: TopicAttentionModel): List<TopicContentItem>? {
        // The members come with every page; the strip shows the latest list.
        if (data.user != null) {
            // A null user list leaves the strip as it was; an empty one clears it and hides the
            // header.
            headerData.clear()
            headerData.addAll(data.user)
            headerAdapter.notifyDataSetChanged()
            mHeaderUser.visibility = if (headerData.isEmpty()) View.GONE else View.VISIBLE
        }
        return data.data
    }

    override fun onItemClick(view: View, data: TopicContentItem, position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The cast relies on the list holding only TopicContentItem, which follows from
        // createAdapter building a TopicSquareListAdapter.
        val item = adapter?.data?.get(position) as TopicContentItem
        when (view.id) {
            R.id.topic_pic_display_img_head_pic, R.id.topic_pic_display_tv_name -> {
                TopicMemberDetailsActivity.start(requireContext(), item.mem_id)
            }
            R.id.topic_pic_display_ll_parent, R.id.topic_pic_display_tv_title -> {
                TopicDynamicDetailsActivity.start(requireContext(), item.id)
            }
            else -> {}
        }
    }

    companion object {
        fun newInstance(pageTitle: String): TopicAttentionListFragment {
            val fragment = TopicAttentionListFragment()
            fragment.pagerTitle = pageTitle
            return fragment
        }
    }
}
