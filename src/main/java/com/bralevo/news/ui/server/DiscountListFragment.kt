/*
 * Shows one discount category as a paged list. Each page request sends the page number and the
 * category id taken from the fragment arguments. Each response's data list is used directly as the
 * rows shown by DiscountListAdapter.
 */
package com.bralevo.news.ui.server

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dev.base.RecyclerFragment
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.model.PageInfo
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.DiscountModel
import com.bralevo.news.model.DiscountModel.DiscountItem
import com.bralevo.news.ui.adapter.DiscountListAdapter

class DiscountListFragment : RecyclerFragment<DiscountModel, DiscountItem>() {

    override fun requestPage(bean: PageInfo?, callback: ResponseCallback<DiscountModel>?) {
        val params = SingleParams()
        // The page number is sent as text; with a null bean the safe call makes it the string
        // "null".
        params.page = bean?.pageNumber.toString()
        params.category_id = arguments?.getString("channel_id")
        NewsApi.fetchDiscounts(params, callback)
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
    }

    override fun createAdapter(list: MutableList<DiscountItem>?): BaseQuickAdapter<*, *> = DiscountListAdapter(list)


    override fun onItemClick(view: View?, item: DiscountItem?, position: Int) {
    }

    override fun parseList(model: DiscountModel?): MutableList<DiscountItem>? = model?.data

    override fun initListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object factory {
        /**
         * The category id is stored under "channel_id", the key requestPage reads it back from,
         * and the category name goes to pagerTitle.
         */
        fun newInstance(pageTitle: String?, channelId: String?) = DiscountListFragment().apply {
            pagerTitle = pageTitle
            putArgument("channel_id", channelId)
        }
    }
}
