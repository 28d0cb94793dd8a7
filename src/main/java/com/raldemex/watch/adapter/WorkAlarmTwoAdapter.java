/*
 * Fills rows of listview_item_alarm_two with alarm-history records (RspQueryAlarmHisDo). Each row
 * shows the formatted start and end times, the ring value, and a description in Chinese or
 * English. The language follows the locale of the application context held in
 * MyApplication.context, which must be set before any row is drawn.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.entity.RspQueryAlarmHisDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 告警适配器
 */
public class WorkAlarmTwoAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    private List<RspQueryAlarmHisDo> list;

    public WorkAlarmTwoAdapter(List<RspQueryAlarmHisDo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and tagged with a holder, and recycled rows reuse the holder on
        // their tag. Either way the fields are looked up again below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_alarm_two, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspQueryAlarmHisDo bean=list.get(position);
        holder.item_alarm_1 = (TextView) convertView.findViewById(R.id.item_alarm_1);
        holder.item_alarm_11 = (TextView) convertView.findViewById(R.id.item_alarm_11);
        holder.item_alarm_2 = (TextView) convertView.findViewById(R.id.item_alarm_2);
        holder.item_alarm_3 = (TextView) convertView.findViewById(R.id.item_alarm_3);
        // Both times sit in one try block. If the start time fails to parse, the end time is left
        // blank for this row too, and the trace is only printed.
        holder.item_alarm_1.setText("");
        // Both time views are cleared first, so a recycled row never keeps an earlier position's
        // times when parsing fails.
        holder.item_alarm_11.setText("");
        try {
            holder.item_alarm_1.setText(DateUtil.getDateFormatDate(bean.getStartTime()));
            holder.item_alarm_11.setText(DateUtil.getDateFormatDate(bean.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.item_alarm_2.setText(bean.getRing());
        //判断当前语言
        if (MyApplication.context.getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            holder.item_alarm_3.setText(bean.getZh());
        } else {
            holder.item_alarm_3.setText(bean.getEn());
        }
        return convertView;
    }
    class ViewHolder {
        TextView item_alarm_1,item_alarm_11,item_alarm_2,item_alarm_3;
    }

}
