/*
 * Shows the featured topic list under a fixed header view and fades the host activity's title bar
 * in as the user scrolls. Each page request asks NewsApi.fetchTopicList for category "1" at the
 * given page number. parseList hands back the response's data list and turns pull-to-refresh off.
 * Tapping a row opens TopicDetailsActivity with that topic's id. mScrollDistance is the only state
 * the fragment keeps: a running sum of vertical scroll deltas that the listener maps to an alpha.
 */
package com.bralevo.news.ui.topic

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.AppConstants
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicItem
import com.bralevo.news.model.TopicListModel
import com.bralevo.news.ui.adapter.TopicSelectedAdapter

class TopicSelectedListFragment : RecyclerFragment<TopicListModel, TopicItem>() {

    override fun initView(view: View?) {
        val header = View.inflate(requireContext(), R.layout.view_topic_selected_list_header, null)
        addHeaderView(header)
    }

    override fun initData() {
    }

    private var mScrollDistance = 0
    override fun initListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The deltas are signed, so scrolling back up lowers the sum. For example, 100 px
                // down gives alpha 100 * 0.6 = 60, and scrolling 100 px back up brings it to 0
                // again.
                mScrollDistance += dy
                // title bar alpha follows the scroll distance, clamped to 0..255
                val scaled: Float = mScrollDistance * 0.6f
                var alpha: Int = scaled.toInt()
                if (alpha < 0) {
                    alpha = 0
                } else if (alpha > AppConstants.ALPHA_OPAQUE) {
                    alpha = AppConstants.ALPHA_OPAQUE
                }

                activityTitleBar.setAlpha(alpha)
            }
        })
    }

    override fun createAdapter(list: List<TopicItem>?): BaseQuickAdapter<*, *> {
        return TopicSelectedAdapter(list)
    }

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<TopicListModel>) {
        val params = SingleParams().apply {
            category_id = "1"
            page = bean.pageNumber.toString()
        }
        NewsApi.fetchTopicList(params, callback)
    }

    override fun parseList(data: TopicListModel): MutableList<TopicItem> {
        // This runs for every parsed page, so refresh stays off once the first page has arrived.
        setRefreshEnabled(false)
        return data.data

    }

    override fun onItemClick(view: View?, data: TopicItem, position: Int) {
        TopicDetailsActivity.start(requireContext(), data.id)
    }

}
