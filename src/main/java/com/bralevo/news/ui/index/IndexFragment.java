/*
 * Hosts the home screen: a title bar with search and more-actions buttons above a tabbed pager
 * whose tabs come from a category list fetched from the server. initData requests the "news"
 * categories; on success loadCategories turns each category name into a list fragment, fills the
 * pager and tab layout, and ties the title bar to the first page's RecyclerView. The page listener
 * then keeps currentFragment and that binding in step with the selected tab. Shared-element and
 * reenter callbacks are passed on to currentFragment. fragments and currentFragment stay null
 * until categories arrive.
 */
package com.bralevo.news.ui.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dev.base.BaseFragment;
import com.dev.base.RecyclerFragment;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.view.tab.PagerTabLayout;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.CategoryModel;
import com.bralevo.news.ui.adapter.ViewPagerAdapter;
import com.bralevo.news.ui.news.NewsListFragment;
import com.bralevo.news.ui.news.NewsListRecommendFragment;
import com.bralevo.news.ui.server.DiscountListFragment;
import com.bralevo.news.ui.svideo.ShortVideoListFragment;
import com.bralevo.news.ui.video.VideoListFragment;
import com.bralevo.news.ui.view.pop.MoreActionPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页面的frgament。
 */
public class IndexFragment extends BaseFragment {

    @BindView(R.id.fragment_index_layout_tab)
    PagerTabLayout vLayoutTab;


    @BindView(R.id.fragment_index_vp_container)
    ViewPager vVpContainer;

    /**
     * 当前Fragment对象。
     */
    private BaseFragment currentFragment;

    /**
     * Built in tab order by loadCategories; the page listener indexes it by pager position.
     */
    private List<BaseFragment> fragments;
    /**
     * Kept from initView so category loading and page changes can attach it to a list.
     */
    private TitleBarBuilder titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initView(View windowRoot) {

        MoreActionPopup vPopupMoreAction = new MoreActionPopup(requireContext());

        titleBar = TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.home_ic_top_left_search)
                .setLeftClickListener(view -> SearchActivity.launch(requireContext()))
                .setRightIcon(R.mipmap.home_ic_top_right_camera)
                .setCenterIcon(R.mipmap.home_ic_top_center_logo)
                .setRightClickListener(view -> vPopupMoreAction.show(view))
                .hideDivider()
                .show();
    }

    @Override
    public void initData() {
        SingleParams singleParams = new SingleParams();
        singleParams.news_type = "news";
        NewsApi.fetchCategoryItems(singleParams, categoryCallback);
    }

    /**
     * Initialized as a field, so it exists before initData hands it to the request.
     */
    private ResponseCallback<CategoryModel> categoryCallback = new ResponseCallback<CategoryModel>() {
        @Override
        public void onSuccess(CategoryModel data) {
            handleCategory(data);
        }

        public void handleCategory(CategoryModel result) {
            // A null response leaves the pager empty, as does a failure, since onFailure does
            // nothing.
            if (result == null) {
                return;
            }
            loadCategories(result);
        }

        @Override
        public void onFailure(Throwable e) {

        }
    };

    @Override
    public void initListener() {
        vVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentFragment = fragments.get(position);
                // Only list-based pages are attached to the title bar; other pages leave it on the
                // previous list.
                if (currentFragment instanceof RecyclerFragment) {
                    RecyclerFragment recyclerFragment = (RecyclerFragment) currentFragment;
                    titleBar.attachToRecyclerView(recyclerFragment.getRecyclerView());
                }
            }
        });
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        super.onMapSharedElements(names, sharedElements);
        //切换当前正在展示的Fragment中的控件让shareElementTransition获取到。
        if (currentFragment != null && currentFragment instanceof ShortVideoListFragment) {
            currentFragment.onMapSharedElements(names, sharedElements);
        }
    }

    @Override
    public void onReenterResult(int resultCode, Intent data) {
        super.onReenterResult(resultCode, data);
        // currentFragment is null until categories load; once set, any page type receives the
        // result.
        if (currentFragment != null) {
            currentFragment.onReenterResult(resultCode, data);
        }
    }

    /**
     * 加载分类的数据。
     */
    private void loadCategories(CategoryModel result) {
        List<CategoryModel.CategoryItem> categories = result.data;
        // A missing or empty list leaves fragments and the pager as they were.
        if (categories == null || categories.size() == 0) {
            return;
        }
        fragments = new ArrayList<>();
        String name;
        String categoryId;
        for (CategoryModel.CategoryItem item : categories) {
            name = item.category_name;
            categoryId = item.id;

            // Names equal to the AppConstants tab names get their special fragments; any other
            // becomes a plain news list for its category id. A null name would make this string
            // switch throw.
            switch (name) {
                case AppConstants.TAB_NAME_RECOMMEND:
                    fragments.add(NewsListRecommendFragment.newInstance(name));
                    break;

                case AppConstants.TAB_NAME_VIDEO:
                    fragments.add(VideoListFragment.newInstance(name, "-1"));
                    break;

                case AppConstants.TAB_NAME_SHORT_VIDEO:
                    fragments.add(ShortVideoListFragment.newInstance(name, "-1"));
                    break;
                case AppConstants.TAB_NAME_DISCOUNT:
                    fragments.add(DiscountListFragment.factory.newInstance(name, "1"));
                    break;
                default:
                    fragments.add(NewsListFragment.newInstance(name, categoryId));
                    break;
            }

            // Adapter and tab binding are redone as each entry is added, so after the last item
            // they reflect the full list.
            vVpContainer.setAdapter(new ViewPagerAdapter(fragments, getChildFragmentManager()
            ));
            vLayoutTab.setupWithViewPager(vVpContainer);
        }

        // Index 0 is the page the pager shows first, so it is attached now, as onPageSelected does
        // for later selections.
        currentFragment = fragments.get(0);
        if (currentFragment instanceof RecyclerFragment) {
            RecyclerFragment recyclerFragment = (RecyclerFragment) currentFragment;
            titleBar.attachToRecyclerView(recyclerFragment.getRecyclerView());
        }
    }
}
