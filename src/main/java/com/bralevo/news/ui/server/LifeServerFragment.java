/*
 * Fragment that only supplies the fragment_life_server layout; its listener, view and data hooks
 * are all left empty.
 */
package com.bralevo.news.ui.server;

import android.view.View;

import com.dev.base.BaseFragment;
import com.bralevo.news.R;

public class LifeServerFragment extends BaseFragment {
    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_life_server;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
