/*
 * Holds the video tab. It loads the video categories and builds one VideoListFragment per category
 * in a ViewPager tied to a tab strip. Back presses go to the list on the current page, and the
 * shared player manager is paused, resumed and released along with this fragment.
 */
package com.bralevo.news.ui.video;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dev.base.BaseFragment;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CategoryModel;
import com.bralevo.news.ui.adapter.ViewPagerAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.fragment_video_layout_tab)
    PagerTabLayout vLayoutTab;
    @BindView(R.id.fragment_video_vp_container)
    ViewPager vVpContainer;

    /**
     * Filled only by showCategories, in category order, so an index here equals the ViewPager page
     * index used in onBackPressed.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public static VideoFragment newInstance(String title) {
        VideoFragment fragment = new VideoFragment();
        fragment.setPagerTitle(title);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        SingleParams params = new SingleParams();
        params.news_type = "video";
        // A failed request is ignored, which leaves the pager without tabs or pages.
        NewsApi.fetchCategoryItems(params, new ResponseCallback<CategoryModel>() {
            @Override
            public void onSuccess(CategoryModel data) {
                onCategoriesLoaded(data);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            public void onCategoriesLoaded(CategoryModel data) {
                // A null reply also leaves the pager empty, and onBackPressed then returns false.
                if (null == data) {
                    return;
                }
                showCategories(data);
            }
        });
    }

    /**
     * Builds a page for each category and attaches the adapter and tabs. For example, 6 categories
     * give a scrollable tab strip with 6 pages.
     */
    public void showCategories(CategoryModel data) {
        List<CategoryModel.CategoryItem> items = data.data;
        // More than four categories make the tabs scroll; four or fewer keep the layout's default.
        if (items.size() > 4) {
            vLayoutTab.setTabMode(PagerTabLayout.MODE_SCROLLABLE);
        }

        for (CategoryModel.CategoryItem item : items) {
            fragments.add(VideoListFragment.newInstance(item.category_name, item.id));
        }

        vVpContainer.setAdapter(new ViewPagerAdapter(fragments, getChildFragmentManager()));
        vLayoutTab.setupWithViewPager(vVpContainer);
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the list in the current tab. Until showCategories has run there is none,
        // and Back is not consumed.
        if (fragments.isEmpty()) {
            return false;
        }
        // The cast holds because only VideoListFragment instances are added to fragments.
        VideoListFragment fragment = (VideoListFragment) fragments.get(vVpContainer.getCurrentItem());
        return fragment.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes and pauses the shared player with this fragment, which covers all of its list
        // pages.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases every video before the fragment is destroyed, so no player keeps running after
        // the tab is gone.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
