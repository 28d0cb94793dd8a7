/*
 * Lists RspMainRecordsDetailDo items with system name, part name, detail text and remark, plus a
 * state icon chosen from the item's flag. The flag may arrive as the words true or false or as a
 * number. getView rewrites the words to 0 or 1 on the item itself before reading the flag as an
 * integer.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;

import java.util.List;

/**
 * @describe : 保养记录表单详情的适配器
 */

public class MaintenConRecordsDetailAdapter extends BaseAdapter {
    private List<RspMainRecordsDetailDo> list;

    public MaintenConRecordsDetailAdapter(List<RspMainRecordsDetailDo> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_records_detail, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspMainRecordsDetailDo detail = list.get(position);
        holder.mainben_part_item_title = (TextView) convertView.findViewById(R.id.mainben_part_item_title);
        holder.mainben_part_item_1 = (TextView) convertView.findViewById(R.id.mainben_part_item_1);
        holder.mainben_part_item_2 = (TextView) convertView.findViewById(R.id.mainben_part_item_2);
        holder.mainben_part_item_3 = (TextView) convertView.findViewById(R.id.mainben_part_item_3);
        holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
        holder.mainben_part_item_title.setText(detail.getSystemName());
        holder.mainben_part_item_1.setText(detail.getPartName());
        holder.mainben_part_item_2.setText(detail.getMtncDetail());
        holder.mainben_part_item_3.setText(detail.getRemark());
        // The mapping is written back with setFlg, so later calls for the same item go straight to
        // the number: true becomes 0 and false becomes 1. A null flag throws here, and any other
        // non-numeric text throws at Integer.valueOf below.
        if(detail.getFlg().equals("true")){
            detail.setFlg(String.valueOf(0));
        } else if(detail.getFlg().equals("false")){
            detail.setFlg(String.valueOf(1));
        }
        // Only 0 gets the yes icon; for example, a flag of false becomes 1 and gets the no icon,
        // as does 3. Both branches set the background, so a recycled row loses its old icon.
        if (Integer.valueOf(detail.getFlg()) == 0) {
            holder.iv_state.setBackgroundResource(R.drawable.icon_records_state_yes);
        } else {
            holder.iv_state.setBackgroundResource(R.drawable.icon_records_state_no);
        }
        return convertView;
    }

    class ViewHolder {
        TextView mainben_part_item_title;
        TextView mainben_part_item_1;
        TextView mainben_part_item_2;
        TextView mainben_part_item_3;
        ImageView iv_state;
    }
}
