/*
 * Search screen whose title bar holds an inflated keyword field and a cancel text. The keyboard's
 * search action runs handleSearchClickResult, which shows a toast for an empty keyword. Otherwise
 * it shows the result container, swaps in a new TopicSearchListFragment, reveals a back icon and
 * narrows the field's margin. The title bar's left click calls onBackUI to undo that state, using
 * the left image's visibility as the flag for whether results are showing. Cancel finishes at
 * once.
 */
package com.bralevo.news.ui.topic

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.dev.base.BaseActivity
import com.dev.base.TitleBarBuilder
import com.dev.base.util.ToastUtil
import com.bralevo.news.R
import com.bralevo.news.util.DensityUtil
import viewbinder.bindView

class TopicSearchActivity: BaseActivity() {
    private val vFlSearchResultContainer :FrameLayout by bindView(R.id.topic_search_fl_result_container)

    /**
     * Both views are set in initView from the inflated title content, and initListener uses them,
     * so initView must run first.
     */
    private lateinit var vEtSearchInputKeyword: EditText
    private lateinit var vTvSearchCancel: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_search
    }

    override fun initView(v: View?) {
        val titleContentView=View.inflate(context, R.layout.view_search_title_content_edit,null).apply {
            vTvSearchCancel=findViewById(R.id.search_tv_cancel)
            vEtSearchInputKeyword=findViewById(R.id.search_et_input_keyword)
        }
        TitleBarBuilder.create(this)
            .setLeftClickListener { onBackUI() }
            .setCenterView(titleContentView)
            .show()
    }

    override fun initListener() {
        vTvSearchCancel.setOnClickListener {
            finish()
        }

        // Consumes only the search action; returning false for other actions leaves their default
        // handling in place.
        vEtSearchInputKeyword.setOnEditorActionListener { v, actionId, event ->
            if(actionId==EditorInfo.IME_ACTION_SEARCH){
                handleSearchClickResult()
                true
            }else false
        }
    }

    private fun handleSearchClickResult(){
        val keyword=vEtSearchInputKeyword.text.toString()
        // isEmpty checks length only, so a keyword made only of spaces still starts a search.
        if(TextUtils.isEmpty(keyword)){
            ToastUtil.show(context, "请输入您要搜索的关键词")
        }else{
            vEtSearchInputKeyword.clearFocus()
            //搜索结果
            updateSearchResultUI(keyword)
        }
    }

    private fun updateSearchResultUI(keyword:String){
        vFlSearchResultContainer.visibility=View.VISIBLE
        // Each search builds a new fragment that replaces the previous result list in the same
        // container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.topic_search_fl_result_container, TopicSearchListFragment.newInstance("-1", "", keyword))
            .commitAllowingStateLoss()
        //修改左侧返回图标
        updateSearchResultTitleUI()
        //隐藏键盘
        KeyboardUtil.hideKeyboard(vEtSearchInputKeyword)
    }

    private fun updateSearchResultTitleUI(){
        presenter.apply {
            leftImage.visibility=View.VISIBLE
            leftImage.setImageResource(R.mipmap.ic_title_back)

            (vEtSearchInputKeyword.layoutParams as LinearLayout.LayoutParams).also {
                // Narrows the margin to 5dp while results show; onBackUI restores it to 15dp.
                it.leftMargin=DensityUtil.dp2px(context,5F)
                vEtSearchInputKeyword.layoutParams=it
            }
        }
    }

    /**
     * Returns true after it resets the results state; when no results are showing, it changes
     * nothing and returns false.
     */
    private fun onBackUI():Boolean{
        presenter.run {
            if(leftImage.visibility==View.VISIBLE){
                (vEtSearchInputKeyword.layoutParams as LinearLayout.LayoutParams).also {
                    it.leftMargin=DensityUtil.dp2px(context,15F)
                    vEtSearchInputKeyword.layoutParams=it
                }
                vEtSearchInputKeyword.setText("")
                vEtSearchInputKeyword.hint="搜索关键词试试"
                leftImage.visibility=View.GONE
                // Only hides the container; the old result fragment stays attached until the next
                // search replaces it.
                vFlSearchResultContainer.visibility=View.GONE
                return true
            }
            return false
        }
    }

    override fun initData() {

    }

    companion object{
        fun start(context:Context){
            Intent(context,TopicSearchActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}
