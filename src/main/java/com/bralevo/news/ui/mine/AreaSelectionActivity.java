/*
 * Lets the user drill down through a hierarchy of areas, one level per activity instance. Each
 * instance loads the children of the pid it was started with. Tapping an entry with children
 * starts another instance for that entry, and tapping a leaf returns the chosen path. The path is
 * an ArrayList of AreaModel that is passed down in the "area_list" extra and extended on each tap.
 * It comes back through RESULT_OK results that each parent forwards unchanged, so the whole chain
 * closes back to the first caller.
 */
package com.bralevo.news.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.http.api2.NewsApi;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectionActivity extends BaseActivity {

    private AreaAdapter adapter;
    /**
     * Holds the last tapped entry, so that a cancelled child level can take it back out of
     * selectedAreas.
     */
    private AreaModel selectedArea;
    /**
     * Holds the path chosen so far, from the top level down. For example, it is [province] after
     * one tap, then [province, city] in the child level when a leaf city is tapped there.
     */
    private ArrayList<AreaModel> selectedAreas = new ArrayList<>();

    @BindView(R.id.area_selection_rv_content)
    RecyclerView vRvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_selection;
    }

    private String title = "";

    /**
     * Each successful load replaces the list adapter. A failure only shows the error message as a
     * toast.
     */
    private ResponseCallback<List<AreaModel>> areaCallback = new ResponseCallback<List<AreaModel>>() {
        @Override
        public void onSuccess(List<AreaModel> data) {
            setAreas(data);
        }

        @Override
        public void onFailure(Throwable t) {
            ToastUtil.show(getContext(), t.getMessage());
        }
    };

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        SingleParams params = new SingleParams();
        // A missing pid extra is sent as "0".
        params.pid = String.valueOf(getIntent().getIntExtra("pid", 0));
        NewsApi.fetchAreaList(params, areaCallback);
        // The path passed from the parent level seeds this level. start passes none, so the top
        // level begins with an empty path.
        ArrayList<AreaModel> areas = getIntent().getParcelableArrayListExtra("area_list");
        if (areas != null) {
            selectedAreas.addAll(areas);
        }
    }

    @Override
    public void initView(View contentView) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_back)
                .setTitle(title)
                .setLeftClickListener(v -> onBackPressed())
                .show();
        vRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled, so the parent level removes its last tapped entry instead
        // of finishing.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        vRvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the callback's own parameter
                // shadows it. position indexes its current data list.
                selectedArea = AreaSelectionActivity.this.adapter.getData().get(position);
                selectedAreas.add(selectedArea);
                // An entry with children opens the next level with the path so far. A leaf ends
                // the selection and returns the path.
                if (selectedArea.isHasChild()) {
                    startWithAreas(getActivity(), selectedArea.name, selectedArea.id, selectedAreas);
                } else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("area_list", selectedAreas);
                    finishWithResult(intent);
                }
            }
        });
    }

    private void finishWithResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Any non-OK result, including back from a deeper level, undoes this level's last tap so the
     * user can pick again. An OK result from a deeper level is passed straight up with the child's
     * intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            if (selectedArea != null) {
                selectedAreas.remove(selectedArea);
            }
            return;
        }
        if (requestCode == AppConstants.REQUEST_CODE_AREA_SELECTION) {
            finishWithResult(data);
        }
    }

    void setAreas(List<AreaModel> areaList) {
        vRvContent.setAdapter(adapter = new AreaAdapter(areaList));
    }

    /**
     * Entry point for the top of the chain. Its result arrives under REQUEST_CODE_AREA_SELECTION,
     * as it does for every deeper level.
     */
    public static void start(Activity context, String title, int areaId) {
        Intent intent = new Intent(context, AreaSelectionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pid", areaId);
        context.startActivityForResult(intent, AppConstants.REQUEST_CODE_AREA_SELECTION);
    }

    public static void startWithAreas(Activity context, String title, int areaId, ArrayList<AreaModel> areas) {
        Intent intent = new Intent(context, AreaSelectionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pid", areaId);
        intent.putParcelableArrayListExtra("area_list", areas);
        context.startActivityForResult(intent, AppConstants.REQUEST_CODE_AREA_SELECTION);
    }

    private class AreaAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {

        AreaAdapter(@Nullable List<AreaModel> data) {
            super(R.layout.item_list_area_selection, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaModel item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, AreaModel area) {
            helper.setText(R.id.area_selection_item_tv_title, area.name);
            // The arrow shows only for areas with children, which are the entries that open
            // another level when tapped.
            helper.setVisible(R.id.area_selection_item_img_arrow, area.isHasChild());
        }
    }

}
