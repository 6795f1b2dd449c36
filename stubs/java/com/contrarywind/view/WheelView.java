// Stands in for PickerView's WheelView: a scrolling wheel (the platform NumberPicker) over an adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends NumberPicker {

    private boolean cyclic = true;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setAdapter(WheelAdapter adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        // Old labels are dropped first, since the picker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // No items give a max of -1, which NumberPicker rejects by throwing; PickerView's wheel
        // takes an empty adapter.
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        // The platform wheel may reset wrapping when the range changes.
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
