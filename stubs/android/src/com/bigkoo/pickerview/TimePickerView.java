/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView), which is not to be
 * had: written from the app's calls (untils/DatePickUntil). show(View) opens a dialog with one
 * NumberPicker for each field setType turns on (year, month, day, hours, minutes, seconds), kept
 * within setRangDate and starting at setDate; OK hands the chosen Date and that View to
 * onTimeSelect.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show(final View v) {
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        final Dialog dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Content size reaches the pickers only from API 29, where NumberPicker gained
            // setTextSize; below that only the labels take it, unlike the library, whose wheels
            // take the size on any API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && builder.contentSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, builder.context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    setField(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    update();
                }
            });
            pickers[i] = picker;
            row.addView(picker);
            if (builder.labels != null && builder.labels[i] != null) {
                TextView label = new TextView(builder.context);
                label.setText(builder.labels[i]);
                if (builder.contentSize > 0) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
                }
                row.addView(label);
            }
        }
        update();

        // Only an OK button here, unlike the library, whose picker also has a cancel button; a
        // dialog closed any other way calls no listener.
        Button ok = new Button(builder.context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                builder.listener.onTimeSelect(current.getTime(), v);
            }
        });

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row);
        root.addView(ok);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Sets one field, keeping the day within the month it lands in. */
    private void setField(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
            return;
        }
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(field, value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Keeps the time within the range and gives each picker the bounds its higher fields allow. */
    private void update() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = current.get(field);
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            if (pickers[i] != null) {
                int shift = field == Calendar.MONTH ? 1 : 0;
                pickers[i].setMinValue(min + shift);
                pickers[i].setMaxValue(max + shift);
                pickers[i].setValue(value + shift);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private int contentSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // Each label stands once beside its picker's middle row anyway
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        // The plain NumberPicker keeps its own divider
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        // The picker opens in its own dialog, over whatever view is given
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
