/*
 * Loads one page of a topic's posts for the paging list inherited from TopicSquareListFragment,
 * reading the topic and type ids from the arguments that newInstance stores. requestPage sends the
 * request; parseList takes the response, passes any topic header info to the hosting
 * TopicDetailsActivity, and returns the items for the adapter built in createAdapter.
 */
package com.bralevo.news.ui.topic

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicContentItem
import com.bralevo.news.model.TopicSquareModel
import com.bralevo.news.ui.adapter.TopicSquareListAdapter

class TopicDetailsListFragment:TopicSquareListFragment() {

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<TopicSquareModel>) {
        SingleParams().apply {
            // When an argument is missing, id falls back to "0" and type_id falls back to "1".
            id = arguments?.getString("topic_id")?:"0"
            type_id = arguments?.getString("type_id")?:"1"
            page = bean.pageNumber.toString()

            // The call sits inside apply, so this is the SingleParams just filled with id, type_id
            // and page.
            NewsApi.fetchTopicDetail(this,callback)
        }
    }

    override fun createAdapter(data: List<TopicContentItem>?): BaseQuickAdapter<*,*> {
        return TopicSquareListAdapter(true, data)
    }

    /**
     * The cast throws ClassCastException unless the fragment is hosted by TopicDetailsActivity, so
     * it must only be placed there.
     */
    override fun parseList(data: TopicSquareModel): MutableList<TopicContentItem> {
        if(data.info!=null){
            (requireActivity() as TopicDetailsActivity).updateTopicInfo(data.info)
        }
        return data.data
    }

    override fun initView(v: View) {

    }

    companion object{
        /**
         * Values are stored under the same keys that requestPage reads back.
         */
        fun newInstance(topicId:String,typeId:String,pageTitle:String):TopicDetailsListFragment{
            return TopicDetailsListFragment().apply {
                this.setPagerTitle(pageTitle)
                this.putArgument("topic_id",topicId)
                this.putArgument("type_id",typeId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
