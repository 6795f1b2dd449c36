/*
 * Builds a screen of discount categories. initView puts a tab strip into the title bar, and
 * initData fetches the category list. On success, one list fragment is created per category, the
 * fragments go to a ViewPager, and the tab strip is linked to that pager. The tab strip field is
 * set in initView and read on success, so the title bar must exist before a category response is
 * handled.
 */
package com.bralevo.news.ui.server

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import com.dev.base.BaseActivity
import com.dev.base.BaseFragment
import com.dev.base.TitleBarBuilder
import com.dev.base.http.callback.ResponseCallback
import com.dev.base.util.ToastUtil
import com.dev.base.view.tab.PagerTabLayout
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.model.CategoryModel
import com.bralevo.news.ui.adapter.ViewPagerAdapter
import viewbinder.bindView

class DiscountActivity : BaseActivity() {
    private val vVpContent: ViewPager by bindView(R.id.discount_vp_container)

    override fun initData() {
        NewsApi.fetchDiscountCategories(object : ResponseCallback<CategoryModel>() {
            override fun onSuccess(model: CategoryModel?) {
                // A null model leaves the pager without pages and shows no message; only a failure
                // shows a toast.
                if (model == null) {
                    return
                }
                handleReqChannelListSuccessResult(model)
            }

            override fun onFailure(e: Throwable?) {
                ToastUtil.show(context, e?.message)
            }
        })
    }

    private fun handleReqChannelListSuccessResult(model: CategoryModel) {
        val channelModels = model.data
        val fragments = ArrayList<BaseFragment>()

        // Pages follow the order of model.data, so three categories give three pages, each given
        // that category's name and id.
        for (channelModel in channelModels) {
            val fragment = DiscountListFragment.newInstance(channelModel.category_name, channelModel.id)
            fragments.add(fragment)
        }
        // The adapter is assigned before the tab strip is linked, so the strip is set up against a
        // pager that already has its pages.
        vVpContent.adapter = ViewPagerAdapter(fragments, supportFragmentManager)
        vPagerTab.setupWithViewPager(vVpContent)
    }

    override fun initView(view: View?) {
        val centerContentView = View.inflate(context, R.layout.view_discount_title_content, null)
        vPagerTab = centerContentView.findViewById(R.id.discount_title_content_ptl_tab)
        TitleBarBuilder.create(this)
            .setLeftIcon(R.mipmap.ic_title_back)
            .setLeftClickListener(View.OnClickListener { finish() })
            .setCenterView(centerContentView)
            .useNoPaddingCenter()
            .show()
    }

    override fun initListener() {}

    override fun getLayoutId(): Int = R.layout.activity_discount

    private lateinit var vPagerTab: PagerTabLayout

    companion object launcher {
        fun start(context: Context) {
            val starter = Intent(context, DiscountActivity::class.java)
            context.startActivity(starter)
        }
    }
}
