/*
 * Tab screen of short-video channels. initData asks the API for the "svideo" categories and, on
 * success, fills a pager with one ShortVideoListFragment per category, then links the tab strip to
 * it. A page-change listener keeps currentFragment on the visible list. The shared-element mapping
 * and the reenter result are passed to that list, so the return animation from the details screen
 * can land on the right cover.
 */
package com.bralevo.news.ui.svideo;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoFragment extends BaseFragment {
    @BindView(R.id.fragment_short_video_layout_tab)
    PagerTabLayout vLayoutTab;
    @BindView(R.id.fragment_short_video_vp_container)
    ViewPager vVpContainer;
    private List<BaseFragment> fragments;
    private ShortVideoListFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        SingleParams params = new SingleParams();
        params.news_type = "svideo";
        NewsApi.fetchCategoryItems(params,new ResponseCallback<CategoryModel>() {
            @Override
            public void onSuccess(CategoryModel model) {
                handleCategories(model);
            }

            // A null model stops here, leaving the pager without an adapter and currentFragment
            // null; onFailure does the same by doing nothing.
            public void handleCategories(CategoryModel model) {
                if (model == null) {
                    return;
                }
                populateTabs(model);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 填充Tab
     */
    private void populateTabs(CategoryModel model) {
        // Categories keep API order, so tab index, fragment index and page position agree; each
        // category id becomes that list's channel id.
        for (CategoryModel.CategoryItem item : model.data) {
            fragments.add(ShortVideoListFragment.newInstance(item.category_name,item.id));
        }
        vVpContainer.setAdapter(new ViewPagerAdapter(fragments,getChildFragmentManager()));
        vLayoutTab.setupWithViewPager(vVpContainer);
        // The first page is set here because ViewPager does not call onPageSelected for the page
        // it starts on.
        currentFragment = (ShortVideoListFragment) fragments.get(0);
    }

    @Override
    public void initListener() {
        vVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentFragment  = (ShortVideoListFragment) fragments.get(position);
            }
        });
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        super.onMapSharedElements(names, sharedElements);
        // currentFragment is null until categories load; until then the default mapping is left as
        // it is.
        if (currentFragment != null){
            currentFragment.onMapSharedElements(names, sharedElements);
        }
    }

    @Override
    public void onReenterResult(int resultCode, Intent data) {
        super.onReenterResult(resultCode, data);
        if (currentFragment != null){
            currentFragment.onReenterResult(resultCode, data);
        }
    }
}
