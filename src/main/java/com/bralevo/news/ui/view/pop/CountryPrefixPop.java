/*
 * Shows a bottom popup with a wheel of country names. OK reports the prefix and flag resource at
 * the wheel's current index and closes. Cancel closes without reporting. Names, prefixes and flag
 * ids come from three resource arrays read by the same index, so they must match in length and
 * order. selectedIndex (initially 2) keeps the last confirmed choice and is put back on the wheel
 * each time the popup is shown.
 */
package com.bralevo.news.ui.view.pop;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dev.base.popup.AnimatedPopupWindow;
import com.bralevo.news.R;

import java.util.Arrays;

public class CountryPrefixPop extends AnimatedPopupWindow {

    private int[] flagResIds;
    private String[] prefixValues;
    private int selectedIndex = 2;

    private OnPrefixSelectListener listener;
    private WheelView wheelView;

    public CountryPrefixPop(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.pop_choose_phone_prefix_list, null);
        setContentView(view);
        initViews(context, view);
    }

    private void initViews(Context context, View view) {
        String[] countryNames = context.getResources().getStringArray(R.array.country_names);
        prefixValues = context.getResources().getStringArray(R.array.country_phone_pre_values);
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.country_flag_res);
        flagResIds = new int[typedArray.length()];
        // getResourceId gives 0 for any entry that is not a resource reference.
        for (int i = 0; i < flagResIds.length; i++) {
            flagResIds[i] = typedArray.getResourceId(i, 0);
        }
        // The ids are copied into flagResIds before the TypedArray is recycled, since it cannot be
        // read afterwards.
        typedArray.recycle();

        wheelView = (WheelView) view.findViewById(R.id.pop_choose_phone_wv_data);
        contentView = (View) wheelView.getParent();
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(countryNames)));
        wheelView.setCurrentItem(selectedIndex);

        TextView cancelText = (TextView) view.findViewById(R.id.pop_choose_phone_txt_cancel);
        TextView okText = (TextView) view.findViewById(R.id.pop_choose_phone_txt_ok);

        cancelText.setOnClickListener(v -> dismissImmediately());

        okText.setOnClickListener(v -> {
            // Only OK updates selectedIndex. A scroll followed by Cancel is discarded, and the
            // next showAtLocation() puts the wheel back.
            selectedIndex = wheelView.getCurrentItem();
            listener.onPrefixSelected(prefixValues[selectedIndex], flagResIds[selectedIndex]);
            dismissImmediately();
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        wheelView.setCurrentItem(selectedIndex);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    protected int getHiddenTranslation(View contentView) {
        // Translating by the full content height places the content just below its resting
        // position when hidden.
        return contentView.getHeight();
    }

    public void setOnPrefixSelectListener(OnPrefixSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPrefixSelectListener {
        void onPrefixSelected(String prefix, int flagResId);
    }
}
