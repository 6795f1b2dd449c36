/*
 * Pages through topic search results as a list. Each page request sends the page number and the
 * keyword stored in the fragment's arguments to NewsApi.fetchTopicList, and parseList turns each
 * response into the rows that TopicSearchListAdapter shows. Create it through newInstance, because
 * requestPage reads the "search_keyword" argument that newInstance stores; without it the search
 * field stays null. Tapping a row does nothing.
 */
package com.bralevo.news.ui.topic

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicItem
import com.bralevo.news.model.TopicListModel
import com.bralevo.news.ui.adapter.TopicSearchListAdapter

class TopicSearchListFragment : RecyclerFragment<TopicListModel, TopicItem>() {

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun createAdapter(list: List<TopicItem>?): BaseQuickAdapter<*, *> {
        return TopicSearchListAdapter(list)
    }

    override fun requestPage(bean: PageInfo?, callback: ResponseCallback<TopicListModel>?) {
        val params = SingleParams()
        // The safe call is followed by toString, so a page number of 2 is sent as "2", while a
        // null bean is sent as the string "null".
        params.page = bean?.pageNumber.toString()
        params.search = arguments?.getString("search_keyword")
        NewsApi.fetchTopicList(params, callback)
    }

    override fun parseList(data: TopicListModel): MutableList<TopicItem> {
        // The model's data list is returned as it is, with no copy or filtering.
        return data.data
    }

    override fun onItemClick(view: View?, data: TopicItem?, position: Int) {
    }

    companion object {
        fun newInstance(channelId: String, pageTitle: String, keyword: String): TopicSearchListFragment {
            val fragment = TopicSearchListFragment()
            // The title is set on the instance, and the channel id and keyword are stored as
            // arguments under the keys "channel_id" and "search_keyword".
            fragment.pagerTitle = pageTitle
            fragment.putArgument("channel_id", channelId)
            fragment.putArgument("search_keyword", keyword)
            return fragment
        }
    }

}
