/*
 * Lists current alarms, one row each, showing the start date, the ring and a message chosen by
 * language. The date goes through DateUtil.getDateFormatDate, and the message is the Chinese or
 * English text held on the alarm. The locale comes from the app-wide MyApplication.context, not
 * from the list's own context. Rows are recycled through the holder in the view tag, and every
 * field is rewritten on each bind.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.entity.RspCurrentAlarmDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class WorkAlarmOneAdapter extends BaseAdapter {
    private List<RspCurrentAlarmDo> list;

    public WorkAlarmOneAdapter(List<RspCurrentAlarmDo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_alarm_one, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspCurrentAlarmDo alarm = list.get(position);

        holder.item_alarm_1 = (TextView) convertView.findViewById(R.id.item_alarm_1);
        holder.item_alarm_2 = (TextView) convertView.findViewById(R.id.item_alarm_2);
        holder.item_alarm_3 = (TextView) convertView.findViewById(R.id.item_alarm_3);

        // On ParseException the date field is left blank, and the other fields are still set.
        try {
            holder.item_alarm_1.setText(DateUtil.getDateFormatDate(alarm.getStartTime()));
        } catch (ParseException e) {
            holder.item_alarm_1.setText("");
            e.printStackTrace();
        }
        holder.item_alarm_2.setText(alarm.getRing());

        // The match is on the language code: "zh" selects getZh, and any other language, such as
        // "en", selects getEn. Because contains is used, any code that includes "zh" also matches.
        if (MyApplication.context.getResources().getConfiguration().locale.getLanguage().contains("zh")) {
            holder.item_alarm_3.setText(alarm.getZh());
        } else {
            holder.item_alarm_3.setText(alarm.getEn());
        }

        return convertView;
    }

    class ViewHolder {
        TextView item_alarm_1, item_alarm_2, item_alarm_3;


    }
}
