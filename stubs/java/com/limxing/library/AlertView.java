// Stand-in for com.limxing.library.AlertView (limxing date picker): a dialog with year, month and day
// pickers (platform NumberPickers) that hands the confirmed date to the OnConfirmeListener.
package com.limxing.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class AlertView {
    private final AlertDialog dialog;
    private final LoopView yearView;
    private final LoopView monthView;
    private final LoopView dayView;

    public AlertView(String title, Context context, int minYear, int maxYear, final OnConfirmeListener listener) {
        yearView = new LoopView(context, minYear, maxYear);
        monthView = new LoopView(context, 1, 12);
        dayView = new LoopView(context, 1, 31);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(yearView.getValue(), monthView.getValue() - 1, 1);
                dayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearView.setOnValueChangedListener(monthLength);
        monthView.setOnValueChangedListener(monthLength);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(yearView);
        row.addView(monthView);
        row.addView(dayView);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(yearView.getValue() + "年" + monthView.getValue() + "月" + dayView.getValue() + "日");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public LoopView getMonthView() {
        return monthView;
    }

    public LoopView getDayView() {
        return dayView;
    }

    public void show() {
        dialog.show();
    }

    /** One column of the picker; positions count from its first value. */
    public static class LoopView extends NumberPicker {
        LoopView(Context context, int min, int max) {
            super(context);
            setMinValue(min);
            setMaxValue(max);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        public void setInitPosition(int position) {
            setValue(getMinValue() + position);
        }
    }
}
