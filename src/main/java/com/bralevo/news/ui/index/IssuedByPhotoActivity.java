/*
 * Lets the user pick up to nine pictures and shows them in a three-column grid that ends with an
 * add tile while fewer than nine are chosen. displayModels backs the grid and holds the chosen
 * pictures plus that optional add tile; selectedModels holds only the pictures, and after each
 * change displayModels is rebuilt from it. Tapping the add tile opens the TakePhoto multi-picker
 * with the current paths preselected; takeSuccess replaces the selection, and a tile's delete icon
 * removes its picture. Permission results and activity results are routed back into the lazily
 * created TakePhoto instance.
 */
package com.bralevo.news.ui.index;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.bralevo.news.R;
import com.bralevo.news.util.GlideImageLoader;
import com.bralevo.news.model.AddPicDisplayModel;
import com.bralevo.news.ui.adapter.AddPicDisplayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 在index界面的发布入口点击图文界面。
 */
public class IssuedByPhotoActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        TakePhoto.TakeResultListener,
        org.devio.takephoto.permission.InvokeListener {

    /**
     * 最大选取的图片数量。
     */
    private static final int MAX_PIC_COUNT = 9;

    /**
     * 添加的展示图片的控件。
     */
    @BindView(R.id.issued_by_photo_rv_add_pic_display)
    RecyclerView vRvAddPicDisplay;

    @Override
    public int getLayoutId() {
        return R.layout.actvitity_issued_by_photo;
    }

    public void hasLayoutId() {

    }

    private AddPicDisplayAdapter displayAdapter;

    private List<AddPicDisplayModel> displayModels = new ArrayList<>();
    /**
     * Pictures come first in the grid, so each entry here has the same index as its tile in
     * displayModels.
     */
    private List<AddPicDisplayModel> selectedModels = new ArrayList<>();

    @Override
    public void initData() {
        // The no-argument model is the add tile; the grid starts with only this tile.
        AddPicDisplayModel displayModel = new AddPicDisplayModel();
        displayModels.add(displayModel);
    }

    @Override
    public void initView(View windowRoot) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_close)
                .setLeftClickListener(view -> finish())
                .setTitle("图文")
                .show();

        vRvAddPicDisplay.setHasFixedSize(true);
        vRvAddPicDisplay.setNestedScrollingEnabled(false);
        vRvAddPicDisplay.setLayoutManager(new GridLayoutManager(getContext(), 3));
        vRvAddPicDisplay.setAdapter(displayAdapter = new AddPicDisplayAdapter(displayModels));
    }

    @Override
    public void initListener() {
        vRvAddPicDisplay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile reacts to a plain tap; picture tiles respond through their
                // delete view.
                if (displayModels.get(position).isAddMark()) {

                    // The chosen paths go to the picker as preselected, and the result then
                    // replaces the whole selection in takeSuccess.
                    ArrayList<String> paths = new ArrayList<>();
                    for (AddPicDisplayModel item :
                            selectedModels) {
                        paths.add(item.path);
                    }

                    //开始添加图片
                    getTakePhoto()
                            .onPickMultiple(MAX_PIC_COUNT, GlideImageLoader.getInstance(), paths);
                }

            }
        });
        displayAdapter.setOnItemChildClickListener(this);
    }

    private TakePhoto takePhoto;

    /**
     * 获取TakePhoto的对象实例，初始化。
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps TakePhotoImpl and calls invoke on this activity to
            // check permissions before picker methods run; the instance is created once so results
            // reach the same object.
            takePhoto = (TakePhoto) org.devio.takephoto.permission.TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant result to a permission type and lets the library resume the call stored
        // in invokeParam.
        org.devio.takephoto.permission.PermissionManager.TPermissionType type = org.devio.takephoto.permission.PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        org.devio.takephoto.permission.PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Set by invoke while a permission request is pending and read when the grant result arrives.
     */
    private InvokeParam invokeParam;

    @Override
    public org.devio.takephoto.permission.PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        org.devio.takephoto.permission.PermissionManager.TPermissionType type = org.devio.takephoto.permission.PermissionManager.checkPermission(TContextWrap.of(getActivity()), invokeParam.getMethod());
        // Only a WAIT result is kept, since that call must be retried after the user answers.
        if (org.devio.takephoto.permission.PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first and reports it through takeSuccess or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // A missing or empty result keeps the current selection.
        if (images == null || images.size() == 0) {
            return;
        }

        selectedModels.clear();

        for (TImage item :
                images) {
            selectedModels.add(new AddPicDisplayModel(item.getOriginalPath()));
        }


        displayModels.clear();
        displayModels.addAll(selectedModels);

        // For example, 4 picked pictures give 5 grid items, the last being the add tile; 9 give 9
        // tiles and no add tile.
        if (selectedModels.size() < MAX_PIC_COUNT) {
            displayModels.add(new AddPicDisplayModel());
        }

        displayAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * 跳入图发表界面。
     *
     * @param context 上下文对象。
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IssuedByPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.add_pic_display_img_delete) {
            // position names a picture tile, which sits at the same index in selectedModels
            // because pictures come first.
            adapter.remove(position);
            selectedModels.remove(position);

            // Rebuilding from selectedModels brings the add tile back once the count drops below
            // nine; deleting one of nine leaves 8 tiles plus the add tile.
            displayModels.clear();
            displayModels.addAll(selectedModels);

            //如果图片为9张以下，则在结尾添加空模型。
            if (selectedModels.size() < MAX_PIC_COUNT) {
                displayModels.add(new AddPicDisplayModel());
            }
            displayAdapter.notifyDataSetChanged();
        }
    }
}
