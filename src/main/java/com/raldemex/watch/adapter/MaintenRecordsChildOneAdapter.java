/*
 * Shows RspMaintenRecordsDo items as rows of three columns: the record date reformatted by
 * DateUtil.getDateFormatReverse, the value of getMtncBy as given, and the creation time
 * reformatted by DateUtil.getDateFormatDate. The list is held by reference, and each item's row id
 * is its position.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspMaintenRecordsDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * @describe : 保养记录第一个列表的适配器
 */

public class MaintenRecordsChildOneAdapter extends BaseAdapter {
    private List<RspMaintenRecordsDo> list;

    public MaintenRecordsChildOneAdapter(List<RspMaintenRecordsDo> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Created only when nothing is recycled; the holder is stored as the tag so the else
            // branch can fetch it back.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_records_one, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fetched by position, which the ListView keeps within getCount.
        RspMaintenRecordsDo record = list.get(position);
        holder.item_records_one_1 = (TextView) convertView.findViewById(R.id.item_records_one_1);
        holder.item_records_one_2 = (TextView) convertView.findViewById(R.id.item_records_one_2);
        holder.item_records_one_3 = (TextView) convertView.findViewById(R.id.item_records_one_3);
        // Set before the date handling so this column is filled even when a date fails to parse.
        holder.item_records_one_2.setText(record.getMtncBy());
        // Both dates share one try. If date fails to parse, the creation time is skipped too; both
        // start blank, so neither keeps the recycled row's old text.
        holder.item_records_one_1.setText("");
        holder.item_records_one_3.setText("");
        try {
            holder.item_records_one_1.setText(DateUtil.getDateFormatReverse(record.getDate()));
            holder.item_records_one_3.setText(DateUtil.getDateFormatDate(record.getCreateTime()));
        } catch (ParseException e) {
            // The trace is printed and the row is still returned, so one bad date does not break
            // the list.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_records_one_1;
        TextView item_records_one_2;
        TextView item_records_one_3;
    }
}
