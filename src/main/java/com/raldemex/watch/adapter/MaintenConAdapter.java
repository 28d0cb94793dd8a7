/*
 * Feeds a ListView with one row per RspMaintenConDo from the list it is given, showing the data
 * value, the name and the formatted creation time. The list is kept by reference, so the caller's
 * later changes show once the view is refreshed. getItemId simply returns the position.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspMaintenConDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * @describe : 保养内容的适配器
 */

public class MaintenConAdapter extends BaseAdapter {
    private List<RspMaintenConDo> list;

    public MaintenConAdapter(List<RspMaintenConDo> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_maincon, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position comes from the ListView and stays below getCount, so this lookup cannot run
        // past the list.
        RspMaintenConDo content = list.get(position);
        holder.item_maincon_1 = (TextView) convertView.findViewById(R.id.item_maincon_1);
        holder.item_maincon_2 = (TextView) convertView.findViewById(R.id.item_maincon_2);
        holder.item_maincon_3 = (TextView) convertView.findViewById(R.id.item_maincon_3);
        holder.item_maincon_1.setText(content.getDataValue());
        holder.item_maincon_2.setText(content.getName());
        // If createTime fails to parse, the trace is printed and the third column is left blank
        // rather than keeping the recycled row's text.
        try {
            holder.item_maincon_3.setText(DateUtil.getDateFormatDate(content.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.item_maincon_3.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_maincon_1;
        TextView item_maincon_2;
        TextView item_maincon_3;
    }

}
