/*
 * Builds the week rows once in onCreate and keeps them only in local lists. The weeks and texts
 * lists are filled in the same loop, so a row position indexes both, and the click handler reads
 * the Week back by that position. The list view is the whole content, with no title bar.
 */
package com.raldemex.watch.WeekUntils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the weeks around the given day, Monday to Sunday; a tap hands the week back and closes.
 */
public class WeekPickerDialog extends Dialog {

    /**
     * Weeks on each side of the given one, giving 2 × 52 + 1 = 105 rows with the given week at
     * index 52.
     */
    private static final int WEEKS_AROUND = 52;

    private final Calendar calendar;
    private final OnWeekSelectListener listener;

    public interface OnWeekSelectListener {
        void onWeekSelect(Week week);
    }

    public WeekPickerDialog(Context context, Calendar calendar, OnWeekSelectListener listener) {
        super(context);
        this.calendar = calendar;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because Android only accepts window features before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Week current = new Week(calendar);
        final List<Week> weeks = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // i = -52 gives index 0, and i = 0 lands at index 52, which matches setSelection below.
        for (int i = -WEEKS_AROUND; i <= WEEKS_AROUND; i++) {
            Week week = current.plusWeeks(i);
            weeks.add(week);
            texts.add(week.getSelectWeekBeginAndEnd());
        }

        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must not be null; it runs before dismiss.
                listener.onWeekSelect(weeks.get(position));
                dismiss();
            }
        });
        listView.setSelection(WEEKS_AROUND);
        setContentView(listView);
    }
}
