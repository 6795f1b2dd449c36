/*
 * Serves as the base for the app's fragments and keeps one root view per fragment instance across
 * view recreation. The first onCreateView inflates getRootLayoutId, places the getLayoutId layout
 * into its base_parent unless useBaseContainer is false, and sets needsInit. Later calls return
 * the same view, detached from its old parent, and clear needsInit. onViewCreated runs
 * initComponents, initData, initView and initListener only when needsInit is set, so registration
 * and binding happen once per root view. The title bar, the loading dialog and a ViewPager title
 * kept in the arguments bundle complete the shared features.
 */
package com.dev.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dev.base.event.BaseEvent;
import com.dev.base.ui.BaseView;
import com.dev.base.ui.PresenterHost;
import com.dev.base.view.CommonDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  基础Fragment
 *
 */
public abstract class BaseFragment extends Fragment implements BaseView, PresenterHost {

    private static final String PAGER_TITLE_KEY = "pager_title";

    private Unbinder unbinder;
    /**
     * True only right after a fresh inflation; onViewCreated reads it to skip re-initialising a
     * reused view.
     */
    private boolean needsInit = false;

    private CommonDialog loadingDialog;
    private ViewStub titleStub;
    private TitleBarBuilder titleBar;

    private View rootView;
    private View titleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getRootLayoutId(), container, false);
            if (useBaseContainer()) {
                FrameLayout parentLayout = (FrameLayout) rootView.findViewById(R.id.base_parent);
                // The subclass layout from getLayoutId is inflated into base_parent of the layout
                // from getRootLayoutId.
                View.inflate(getContext(), getLayoutId(), parentLayout);
            }
            needsInit = true;
        } else {
            // A view can have only one parent, so the cached view must leave its previous
            // container before the new one attaches it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            needsInit = false;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so a reused view must not pass
        // through initComponents again.
        if (needsInit) {
            initComponents(view);
            initData();
            initView(view);
            initListener();
        }
    }

    // main布局id 以便子类有修改空间
    protected int getRootLayoutId() {
        return R.layout.activity_base;
    }

    protected void initComponents(View rootView) {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        titleStub = (ViewStub) rootView.findViewById(R.id.base_vs_title);
        loadingDialog = CommonDialog.CommonDialogBuilder.newBuilder().setLoadingMessage("").build(getContext());
    }

    @Override
    public void setPresenter(TitleBarBuilder builder) {
        titleBar = builder;
        // Before initComponents runs, or when the layout has no base_vs_title stub, the builder is
        // only stored and nothing is inflated or bound.
        if (titleStub == null) {
            return;
        }
        if (titleView == null) {
            titleView = titleStub.inflate();
        }
        builder.bind(titleView);
    }

    @Override
    public TitleBarBuilder getPresenter() {
        return titleBar;
    }

    /**
     *  获取Activity的titleBar , 以便于偷懒
     */
    protected TitleBarBuilder getActivityTitleBar() {
        Activity activity = requireActivity();
        // Returns null under any other activity type; requireActivity throws if the fragment is
        // not attached.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getPresenter();
        } else {
            return null;
        }
    }

    /**
     *  如果使用了ViewPager，设置其显示的标题
     */
    public void setPagerTitle(String title) {
        putArgument(PAGER_TITLE_KEY, title);
    }

    /**
     *  返回ViewPager显示的标题，以便由其获取
     */
    public String getPagerTitle() {
        Bundle arguments = getArguments();
        // Empty string when there are no arguments, but null when arguments exist without a pager
        // title.
        return arguments != null ? arguments.getString(PAGER_TITLE_KEY) : "";
    }

    /**
     *  显示loading
     */
    protected void showLoading(String message) {
        loadingDialog.showLoading(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     *  隐藏loading
     */
    protected void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbinder is null when no view was ever created, because initComponents then never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent evt) {
        // 空实现 防止eventBus由于订阅者不存在而崩溃
    }

    public void putArgument(String key, String value) {
        Bundle bundle = getArguments();
        // A bundle is created only when none exists, so earlier arguments stay alongside the new
        // key.
        if (getArguments() == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        bundle.putString(key, value);
    }

    protected boolean useBaseContainer() {
        return true;
    }

    public void onReenterResult(int resultCode, Intent data) {}

    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {}

    public boolean onBackPressed() {
        return false;
    }

}
