/*
 * Date and time pickers whose input and output text follow the app's current language.
 * showDatePickDialog parses an existing date string to preset a stock DatePickerDialog, falling
 * back to today when parsing fails. SelectDate shows a wheel picker and, on selection, writes the
 * chosen value into the given view as text, formatted by one of three private helpers picked by
 * type.
 */
package com.raldemex.watch.untils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickUntil {


    public static void showDatePickDialog(Context context, DatePickerDialog.OnDateSetListener listener, String dataString) {
        final Calendar c = Calendar.getInstance();
        int year, month, day;
        try {
            // For zh the string reads year-month-day, for any other language day-month-year; parts
            // are split on the first and last dash, so "2021-3-15" gives year 2021, month 2, day
            // 15, since Calendar months count from 0.
            if (LanguageSettings.getInstance().getCurrentLanguage().equals("zh")) {
                year = Integer.parseInt(dataString.substring(0, dataString.indexOf("-")));
                month = Integer.parseInt(dataString.substring(dataString.indexOf("-") + 1, dataString.lastIndexOf("-"))) - 1;
                day = Integer.parseInt(dataString.substring(dataString.lastIndexOf("-") + 1, dataString.length()));
            } else {
                day = Integer.parseInt(dataString.substring(0, dataString.indexOf("-")));
                month = Integer.parseInt(dataString.substring(dataString.indexOf("-") + 1, dataString.lastIndexOf("-"))) - 1;
                year = Integer.parseInt(dataString.substring(dataString.lastIndexOf("-") + 1, dataString.length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dateDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                listener, year, month, day);
        dateDialog.show();
    }


    public static void SelectDate(Context context, Boolean year, Boolean month, Boolean day, Boolean hour, Boolean min, View view, final int type) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so month 1 here is February: the range runs from 1 Feb 2000
        // to 1 Feb 2030.
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);


        // The sixth flag in setType is always false, so seconds are never shown whatever the
        // caller passes.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The cast requires the view handed to the callback to be a TextView, or a
                // ClassCastException follows.
                TextView tv = (TextView) v;
                // Type 1 writes date and time, 2 the time only, 3 month and year; any other type
                // leaves the text unchanged.
                if (type == 1) {
                    tv.setText(getDate(date));
                } else if (type == 2) {
                    tv.setText(getTime(date));
                } else if (type == 3) {
                    tv.setText(getDateByMonth(date));
                }

            }
        })


                //年月日时分秒 的显示与否
                .setType(new boolean[]{year, month, day, hour, min, false})
                .setLabel("y", "m", "d", "h", "min", "s")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
        pvTime.show(view);
    }


    /**
     * 制定时间转字符串 yyyy-MM（英文为 MM/yyyy）
     *
     * @param date Date
     * @return String
     */
    private static String getDateByMonth(Date date) {

        String time;
        SimpleDateFormat format;
        // Only "en" takes the slash pattern; every other language, zh included, gets yyyy-MM, so
        // March 2021 becomes 03/2021 or 2021-03.
        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
            format = new SimpleDateFormat("MM/yyyy");
        } else {
            format = new SimpleDateFormat("yyyy-MM");
        }
        time = format.format(date);

        return time;
    }


    /**
     * 制定时间转字符串 yyyy-MM-dd HH:mm（英文为 dd/MM/yyyy HH:mm）
     *
     * @param date Date
     * @return String
     */
    private static String getDate(Date date) {

        String time;
        SimpleDateFormat format;
        // For example, 15 March 2021 at 14:05 becomes 15/03/2021 14:05 in en and 2021-03-15 14:05
        // otherwise.
        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        time = format.format(date);

        return time;
    }


    /**
     * 制定时间转字符串 HH:mm
     *
     * @param date Date
     * @return String
     */
    private static String getTime(Date date) {

        String time;
        SimpleDateFormat format;
        // 24-hour clock, zero-padded, whatever the language: 9:05 pm gives 21:05.
        format = new SimpleDateFormat("HH:mm");
        time = format.format(date);

        return time;
    }
}
