package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspShiftDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * Lists shifts with team name, formatted start and end times, person and phone.
 */
public class WorkAdapter extends BaseAdapter {
    private List<RspShiftDo> list;

    public WorkAdapter(List<RspShiftDo> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_work, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspShiftDo shift = list.get(position);

        holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
        holder.item_startdate = (TextView) convertView.findViewById(R.id.item_startdate);
        holder.item_enddate = (TextView) convertView.findViewById(R.id.item_enddate);
        holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
        holder.item_phone = (TextView) convertView.findViewById(R.id.item_phone);

        // The team name, phone and person are set before the try, so they show even when a date
        // fails to parse.
        holder.item_title.setText(shift.getTeamName());
        holder.item_phone.setText(shift.getPhone());
        holder.item_name.setText(shift.getPic());
        // Both times share one try. If the start time fails to parse, the end time is skipped
        // too; both start blank, so neither keeps the recycled row's old text.
        holder.item_startdate.setText("");
        holder.item_enddate.setText("");
        try {
            holder.item_startdate.setText(DateUtil.getDateFormatTime(shift.getStart()));
            holder.item_enddate.setText(DateUtil.getDateFormatTime(shift.getEnd()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView item_title, item_startdate, item_enddate, item_name, item_phone;


    }
}
