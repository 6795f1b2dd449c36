/*
 * Shows a paged list of topic content items under a horizontal strip of topics. The base
 * RecyclerFragment asks for each page through requestPage and passes every response to parseList,
 * which refreshes the strip from the response's topic list and returns the content items for the
 * main list. The strip is built in initView, and its lateinit views and adapter must exist before
 * parseList runs. Taps on strip items open topic details, and taps on child views inside content
 * rows open member or dynamic detail screens.
 */
package com.bralevo.news.ui.topic

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicContentItem
import com.bralevo.news.model.TopicItem
import com.bralevo.news.model.TopicSquareModel
import com.bralevo.news.ui.adapter.TopicHeaderRecyclerAdapter
import com.bralevo.news.ui.adapter.TopicSquareListAdapter

/**
 * 发现话题Fragment
 */
open class TopicSquareListFragment : RecyclerFragment<TopicSquareModel, TopicContentItem>(),
    BaseQuickAdapter.OnItemChildClickListener {
    override fun createAdapter(data: List<TopicContentItem>?): BaseQuickAdapter<*, *> {
        return TopicSquareListAdapter(data)
    }

    /**
     * Runs for each loaded page. When the topic list is null or empty, the strip is hidden but
     * headerData keeps its old items: a page with 5 topics and then a page with none leaves those
     * 5 in place, only hidden.
     */
    override fun parseList(data: TopicSquareModel): List<TopicContentItem>{

        if (null == data.topic || data.topic.isEmpty()) {
            mHeaderTopic.visibility = View.GONE
        } else {
            // Clearing before adding makes the strip show only the latest response's topics
            // instead of piling up items across pages.
            headerData.clear()
            headerData.addAll(data.topic)
            headerAdapter.notifyDataSetChanged()
            mHeaderTopic.visibility = View.VISIBLE
        }
        return data.data
    }

    override fun onItemClick(view: View, data: TopicContentItem, position: Int) {

    }

    /**
     * Without this, child-view taps in content rows never reach onItemChildClick.
     */
    override fun initListener() {
        adapter.onItemChildClickListener = this
    }

    private lateinit var mHeaderTopic: View
    private lateinit var mHeaderTopicRecyclerView: RecyclerView
    private lateinit var headerAdapter : TopicHeaderRecyclerAdapter
    /**
     * The same list instance is handed to headerAdapter and read by the strip's click listener.
     * Its contents change only inside parseList, followed by notifyDataSetChanged.
     */
    private val headerData = ArrayList<TopicItem>()

    override fun initView(v: View) {
        initHeaderView()
    }

    private fun initHeaderView(){
        mHeaderTopic = View.inflate(requireContext(), R.layout.view_topic_list_header, null)
        mHeaderTopicRecyclerView = mHeaderTopic.findViewById(R.id.topic_header_rv_content) as RecyclerView
        mHeaderTopicRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mHeaderTopicRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        headerAdapter = TopicHeaderRecyclerAdapter(headerData)
        mHeaderTopicRecyclerView.adapter = headerAdapter

        // Pre-create header item views so the horizontal list does not inflate them on first scroll
        val pool = RecyclerView.RecycledViewPool()
        // The cap of 6 matches the loop count, so none of the pre-made view-type-0 holders is
        // dropped from the pool.
        pool.setMaxRecycledViews(0, 6)
        for (i in 0 until 6) {
            pool.putRecycledView(headerAdapter.createViewHolder(mHeaderTopicRecyclerView, 0))
        }
        mHeaderTopicRecyclerView.setRecycledViewPool(pool)
        // The inner list stays out of nested scrolling with the outer vertical list.
        mHeaderTopicRecyclerView.isNestedScrollingEnabled = false

        mHeaderTopic.findViewById<TextView>(R.id.topic_header_tv_load_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TopicSelectedListActivity.start(requireContext())
            }

        })

        mHeaderTopicRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position indexes headerData directly. This works because headerAdapter
                // renders that same list.
                val item = headerData[position]
                TopicDetailsActivity.start(requireContext(), item.id)
            }
        })

        // The strip becomes a header row of the main list through the base class.
        addHeaderView(mHeaderTopic)
    }

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<TopicSquareModel>) {
        val params = SingleParams()
        // The API takes the page number as a string.
        params.page = bean.pageNumber.toString()
        NewsApi.fetchTopicSquare(params, callback)
    }

    override fun initData() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The tapped row's item is found by position in the adapter data. The view id then picks
        // the target screen, and any other id does nothing.
        val item = adapter?.data?.get(position) as TopicContentItem
        when(view.id){
            R.id.topic_pic_display_img_head_pic,R.id.topic_pic_display_tv_name ->{
                TopicMemberDetailsActivity.start(requireContext(), item.mem_id)
            }
            R.id.topic_pic_display_ll_parent,R.id.topic_pic_display_tv_title ->{
                TopicDynamicDetailsActivity.start(requireContext(), item.id)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided pageTitle.
         *
         * @param pageTitle PageTitle.
         * @return A new instance of fragment TopicSquareListFragment.
         */
        fun newInstance(pageTitle: String): TopicSquareListFragment {
            val fragment = TopicSquareListFragment()
            // The title is stored on the base-class field pagerTitle.
            fragment.pagerTitle = pageTitle
            return fragment
        }
    }
}
