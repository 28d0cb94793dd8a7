/*
 * Shows one row per RspMaintenDetailDo from the given list, with the system name as the row title
 * and the part name, detail text and remark in three further text views. It follows the same
 * pattern as the other list adapters here: the list is held by reference, ids equal positions, and
 * getView reuses recycled rows through a tagged holder.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspMaintenDetailDo;

import java.util.List;

/**
 * @describe : 保养内容详情的适配器
 */

public class MaintenConDetailAdapter extends BaseAdapter {
    private List<RspMaintenDetailDo> list;

    public MaintenConDetailAdapter(List<RspMaintenDetailDo> list) {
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
            // Inflated with attachToRoot false so the ListView itself adds the row; a new holder
            // is tagged on it for later reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_maincon_detail, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspMaintenDetailDo detail = list.get(position);
        holder.mainben_part_item_title = (TextView) convertView.findViewById(R.id.mainben_part_item_title);
        holder.mainben_part_item_1 = (TextView) convertView.findViewById(R.id.mainben_part_item_1);
        holder.mainben_part_item_2 = (TextView) convertView.findViewById(R.id.mainben_part_item_2);
        holder.mainben_part_item_3 = (TextView) convertView.findViewById(R.id.mainben_part_item_3);
        // Every field is set on every call, so a recycled row never shows the previous item's
        // text.
        holder.mainben_part_item_title.setText(detail.getSystemName());
        holder.mainben_part_item_1.setText(detail.getPartName());
        holder.mainben_part_item_2.setText(detail.getMtncDetail());
        holder.mainben_part_item_3.setText(detail.getRemark());
        return convertView;
    }

    class ViewHolder {
        TextView mainben_part_item_title;
        TextView mainben_part_item_1;
        TextView mainben_part_item_2;
        TextView mainben_part_item_3;
    }
}
