package com.bralevo.news.ui.topic

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PagingReqBean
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

    override fun initEvents() {
    }

    override fun createAdapter(list: List<TopicItem>?): BaseQuickAdapter<*, *> {
        return TopicSearchListAdapter(list)
    }

    override fun startRequest(bean: PagingReqBean?, callback: ResponseCallback<TopicListModel>?) {
        // bean is not read, so every call sends the same new, empty SingleParams whatever page is
        // asked for.
        NewsApi.fetchTopicList(SingleParams(), callback)
    }

    override fun getDisplayData(data: TopicListModel): MutableList<TopicItem> {
        // Returns the model's own list, not a copy, so changes to the result also change
        // data.data.
        return data.data
    }

    override fun onListItemClick(view: View?, data: TopicItem?, position: Int) {
    }

    companion object {
        fun newInstance(channelId: String, pageTitle: String): TopicSearchListFragment {
            val fragment = TopicSearchListFragment()
            // The title is set on the instance, and the channel id is stored as an argument under
            // the key "channel_id".
            fragment.pagerTitle = pageTitle
            fragment.putArgument("channel_id", channelId)
            return fragment
        }
    }

}
