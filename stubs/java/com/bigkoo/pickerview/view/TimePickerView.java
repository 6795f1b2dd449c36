// Stands in for PickerView's TimePickerView: a date dialog that hands the chosen date to its listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The dialog is made once, so it opens on the date picked last time (today at first).
 */
public class TimePickerView {

    private final DatePickerDialog dialog;
    private final int cancelColor;
    private final int submitColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor, int submitColor) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Only the date comes back, at midnight; PickerView's wheels can also pick hours,
            // minutes and seconds.
            picked.set(year, month, dayOfMonth);
            listener.onTimeSelect(picked.getTime(), view);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }
}
