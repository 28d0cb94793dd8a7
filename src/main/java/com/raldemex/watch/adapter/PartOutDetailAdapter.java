/*
 * Shows a list of stock-out part lines, one row each, with the part's name, id and count. The list
 * passed in is held by reference and read on every call, so the row count and contents follow that
 * list. When a row is recycled, each bind reuses the holder from the view tag, looks its three
 * text views up again and overwrites all three, so a recycled row shows only its new part.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspOutStockDetialChildDo;

import java.util.List;

public class PartOutDetailAdapter extends BaseAdapter {
    private List<RspOutStockDetialChildDo> list;

    public PartOutDetailAdapter(List<RspOutStockDetialChildDo> list) {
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


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_part_out_detial, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For any given position, getItem and this line read the same list entry.
        RspOutStockDetialChildDo part = list.get(position);

        holder.item_part_detail_1 = (TextView) convertView.findViewById(R.id.item_part_detail_1);
        holder.item_part_detail_2 = (TextView) convertView.findViewById(R.id.item_part_detail_2);
        holder.item_part_detail_3 = (TextView) convertView.findViewById(R.id.item_part_detail_3);

        holder.item_part_detail_1.setText(part.getPartName());
        holder.item_part_detail_2.setText(part.getPartId());
        holder.item_part_detail_3.setText(part.getCount());

        return convertView;
    }

    class ViewHolder {
        TextView item_part_detail_1, item_part_detail_2, item_part_detail_3;

    }
}
