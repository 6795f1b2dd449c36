/*
 * Reuses the topic square list for one member. requestPage asks fetchTopicMemberDetail for the
 * member named in the mem_id argument, and parseList both fills the member header and returns that
 * page's posts. newInstance is the way to create it, since it stores the mem_id argument that
 * requestPage reads.
 */
package com.bralevo.news.ui.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dev.base.http.callback.ResponseCallback
import com.bumptech.glide.Glide
import com.dev.base.model.PageInfo
import com.bralevo.news.R
import com.bralevo.news.http.api2.NewsApi
import com.bralevo.news.http.request.SingleParams
import com.bralevo.news.model.TopicContentItem
import com.bralevo.news.model.TopicSquareModel

/**
 * One member's topic posts, under a header with the member's avatar, name, signature and counts.
 */
class TopicMemberDetailsListFragment : TopicSquareListFragment() {
    private lateinit var mHeaderMember: View

    /**
     * Only the header is set up here; it stays empty until a response carries info.
     */
    override fun initView(v: View) {
        mHeaderMember = View.inflate(requireContext(), R.layout.view_topic_member_header, null)
        addHeaderView(mHeaderMember)
    }

    override fun requestPage(bean: PageInfo, callback: ResponseCallback<TopicSquareModel>) {
        SingleParams().apply {
            mem_id = arguments?.getString("mem_id")
            page = bean.pageNumber.toString()

            NewsApi.fetchTopicMemberDetail(this, callback)
        }
    }

    override fun parseList(data: TopicSquareModel): List<TopicContentItem> {
        val info = data.info
        // Filled again on every page that includes info; a page without it keeps the last values.
        if (info != null) {
            val vImgHeadPic: ImageView = mHeaderMember.findViewById(R.id.topic_member_header_img_head_pic)
            Glide.with(vImgHeadPic).load(info.headpic).into(vImgHeadPic)
            mHeaderMember.findViewById<TextView>(R.id.topic_member_header_tv_name).text = info.nick_name
            mHeaderMember.findViewById<TextView>(R.id.topic_member_header_tv_signature).text = info.signature
            mHeaderMember.findViewById<TextView>(R.id.topic_member_header_tv_count).text =
                info.topic_count + "动态  " + info.care_count + "关注  " + info.fans_count + "粉丝"
        }
        return data.data
    }

    companion object {
        fun newInstance(memId: String?): TopicMemberDetailsListFragment {
            return TopicMemberDetailsListFragment().apply {
                this.putArgument("mem_id", memId)
            }
        }
    }
}
