/*
 * Shows the comments of one topic as a paged list. Each page request sends the inherited targetId
 * and the page number to the topic comment endpoint. When a response carries no comments, a
 * placeholder item is added before the base class turns it into list items.
 */
package com.bralevo.news.ui.comment

import android.view.View
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.CommentListParams
import com.bralevo.news.model.CommentModel
import com.bralevo.news.model.CommentModel.CommentItem

/**
 * 话题评论列表
 *
 */
class TopicCommentListFragment : CommentListFragment() {

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<CommentModel>) {
        val params = CommentListParams()
        params.id = targetId
        params.page = bean.pageNumber
        NewsApi.fetchTopicCommentList(params, callback)
    }

    override fun initView(view: View?) {
        recyclerView.visibility = View.GONE
    }

    /**
     * An empty or missing data list becomes a one-element list holding a placeholder flagged
     * isEmptyView, so a topic with no comments still yields one row. A null model goes to the base
     * class unchanged.
     */
    override fun parseList(model: CommentModel?): List<CommentItem> {
        //返回的 data 为空时，插入一个空视图条目
        if (model != null) {
            if (model.data == null || model.data.isEmpty()) {
                if (model.data == null) {
                    model.data = ArrayList()
                }
                val emptyItem = CommentItem()
                emptyItem.isEmptyView = true
                model.data.add(emptyItem)
            }
        }
        return super.parseList(model)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isLazyLoadEnabled(): Boolean = true

    companion object {

        /**
         * The topic id is stored under the argument key "id", and the type "topic", which replies to
         * its comments are posted under, under "type".
         */
        fun newInstance(topicId: String): TopicCommentListFragment =
            TopicCommentListFragment().apply { putArgument("id", topicId); putArgument("type", "topic") }
    }
}
