/*
 * Serves as the base for the app's activities. onCreate builds the content view from either a
 * subclass root layout or the shared activity_base, with the subclass layout inflated into one of
 * its frame containers, then runs setupViews. setupViews sizes the status bar placeholder,
 * registers EventBus and ButterKnife and builds the loading dialog. Only after that does it call
 * initData, initView and initListener, so those hooks can rely on bound views and the dialog. Once
 * the window is attached, the layout is set to extend under a transparent status bar. A title bar
 * is inflated lazily from a ViewStub when setPresenter is called.
 */
package com.dev.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dev.base.event.BaseEvent;
import com.dev.base.ui.BaseView;
import com.dev.base.ui.ContextHolder;
import com.dev.base.ui.PresenterHost;
import com.dev.base.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, ContextHolder, PresenterHost {

    /**
     * Builder stored by setPresenter and returned by getPresenter; null until setPresenter is
     * called.
     */
    private TitleBarBuilder titleBar;

    private Unbinder unbinder;

    /**
     * Title bar view inflated from the ViewStub on the first setPresenter call and reused
     * afterwards.
     */
    private View titleView;
    /**
     * Status bar placeholder from the layout; null when a custom root layout has none.
     */
    private View statusBarView;
    private CommonDialog loadingDialog;

    /**
     *  设置状态栏
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupStatusBar();
    }

    /**
     * Runs from onAttachedToWindow, after onCreate, so it clears the translucent status flag that
     * onCreate added and lets the layout draw under a transparent status bar on Lollipop and
     * later.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // 修改系统状态栏为深色
        if (isLightStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag is ORed into the current flags, so the fullscreen and
            // stable layout flags set above are kept; this flag exists only from Marshmallow on.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A positive getRootLayoutId replaces the whole base layout and getLayoutId is then never
        // inflated; otherwise activity_base is used and the subclass layout goes inside it.
        int layoutId = hasRootLayout() ? getRootLayoutId() : R.layout.activity_base;
        View rootView = View.inflate(getContext(), layoutId, null);
        if (!hasRootLayout()) {
            // The chosen container must be a FrameLayout or the cast fails; useInnerContainer
            // picks base_parent_inner over base_parent.
            FrameLayout parentLayout = useInnerContainer() ? (FrameLayout) rootView.findViewById(R.id.base_parent_inner) : (FrameLayout) rootView.findViewById(R.id.base_parent);
            View.inflate(getContext(), getLayoutId(), parentLayout);
        }
        setContentView(rootView);
        setupViews(rootView);
    }

    private boolean hasRootLayout() {
        return getRootLayoutId() > 0;
    }


    // 初始化
    private void setupViews(@NonNull View rootView) {
        initStatusBar(rootView);
        initComponents();
        initData();
        initView(rootView);
        initListener();
    }

    // 初始化状态栏相关
    private void initStatusBar(View rootView) {
        // 设置顶部图片
        ImageView topImage = (ImageView) rootView.findViewById(R.id.base_img_top_picture);
        // -1 means no top picture. A custom root layout that sets a picture must contain
        // base_img_top_picture, since topImage is used without a null check.
        if (getTopPictureResId() != -1) {
            topImage.setImageResource(getTopPictureResId());
        }

        // 设置背景填充view
        statusBarView = rootView.findViewById(R.id.base_v_status_bar_placeholder);
        if (statusBarView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // The placeholder gets exactly the system status bar height, so content below it
            // starts where the transparent bar ends; if the height lookup fails it is 0 and the
            // placeholder collapses.
            layoutParams.height = getStatusBarHeight();
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(getStatusBarColor());
        }
    }

    /**
     *  获取状态栏高度
     *
     * @return 状态栏高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     *  设置状态栏颜色
     */
    @ColorInt
    protected int getStatusBarColor() {
        // 设置统一深灰色
        return Color.parseColor("#757575");
    }

    // 初始化实例 例如eventBus 没有特殊要求请勿修改
    private void initComponents() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(getActivity());
        // One dialog per activity, built with an empty message; showLoading sets the real text on
        // each call.
        loadingDialog = CommonDialog.CommonDialogBuilder.newBuilder().setLoadingMessage("").build(getContext());
        // 友盟数据统计
        PushAgent.getInstance(getContext()).onAppStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent evt) {
        // 空实现 防止eventBus由于订阅者不存在而崩溃
    }

    @Override
    public void setPresenter(TitleBarBuilder builder) {
        if (titleView == null) {
            // Once inflated, a ViewStub is removed from the hierarchy, so a second findViewById
            // would return null; caching titleView lets repeated calls bind the same view.
            titleView = ((ViewStub) findViewById(R.id.base_vs_title)).inflate();
        }
        // The placeholder is handed to the builder before bind, so setPresenter must come after
        // onCreate, when statusBarView has been looked up.
        titleBar = builder.setBackgroundView(statusBarView);
        builder.bind(titleView);
    }

    @Override
    public TitleBarBuilder getPresenter() {
        return titleBar;
    }

    /**
     *  显示loading
     *
     * @param message loading文本
     */
    protected void showLoading(String message) {
        // The message is set before the visibility check, so an already visible dialog just
        // switches its text.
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
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbinder was set in initComponents, which onCreate always reaches.
        unbinder.unbind();
    }

    // 返回顶部图标
    @DrawableRes
    protected int getTopPictureResId() {
        return -1;
    }

    /**
     *  控制状态栏图标颜色 默认白色
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     *  获取子类的布局id
     */
    @Override
    public int getLayoutId() {
        // Subclasses must override this unless getRootLayoutId is positive, because the value is
        // inflated in that case.
        return -1;
    }

    /**
     * 自定义子类的容器布局
     */
    protected int getRootLayoutId() {
        return -1;
    }

    /**
     *  是否使用内部容器 而非默认的容器
     */
    protected boolean useInnerContainer() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
