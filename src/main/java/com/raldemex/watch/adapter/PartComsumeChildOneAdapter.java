/*
 * Shows RspRealTimeStockDo items as rows of part name, part id and count, and marks rows whose
 * state is 2 with a highlight background and accent-coloured text. It follows the shared adapter
 * pattern: the caller's list is held by reference, ids are positions, and each row view carries
 * its holder in its tag.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspRealTimeStockDo;

import java.util.List;

public class PartComsumeChildOneAdapter extends BaseAdapter {
    private List<RspRealTimeStockDo> list ;
    public PartComsumeChildOneAdapter(List<RspRealTimeStockDo> list){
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
        if(convertView==null){
            holder = new ViewHolder();
            // Inflated without attaching, since the ListView adds the returned row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_partcomsume_one,parent,false);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Each item's name, id and count are written on every call, so a recycled row never shows
        // another item's values.
        RspRealTimeStockDo stock = list.get(position);
        holder.item_records_one_1 = (TextView) convertView.findViewById(R.id.item_records_one_1);
        holder.item_records_one_2 = (TextView) convertView.findViewById(R.id.item_records_one_2);
        holder.item_records_one_3 = (TextView) convertView.findViewById(R.id.item_records_one_3);
        holder.ll_linear = (LinearLayout) convertView.findViewById(R.id.ll_linear);
        holder.item_records_one_1.setText(stock.getPartName());
        holder.item_records_one_2.setText(stock.getPartId());
        holder.item_records_one_3.setText(stock.getCounts());
        // getState must parse as an integer. Only state 2 paints the row background and all three
        // texts in the accent colour; other states get the row layout's plain look back, since a
        // recycled row may carry state 2's.
        if (Integer.valueOf(stock.getState()) == 2) {
            holder.ll_linear.setBackgroundResource(R.color.color_records_state);
            holder.item_records_one_1.setTextColor(parent.getResources().getColor(R.color.colorAccent));
            holder.item_records_one_2.setTextColor(parent.getResources().getColor(R.color.colorAccent));
            holder.item_records_one_3.setTextColor(parent.getResources().getColor(R.color.colorAccent));
        } else {
            // Resource 0 removes any background set for a state-2 row that this view showed
            // before.
            holder.ll_linear.setBackgroundResource(0);
            // For example, an item with state 1 or 3 lands here and gets the plain row text
            // colour, while state 2 took the branch above.
            holder.item_records_one_1.setTextColor(parent.getResources().getColor(R.color.color_text_row));
            holder.item_records_one_2.setTextColor(parent.getResources().getColor(R.color.color_text_row));
            holder.item_records_one_3.setTextColor(parent.getResources().getColor(R.color.color_text_row));
        }
        return convertView;
    }

    class ViewHolder{
        TextView item_records_one_1;
        TextView item_records_one_2;
        TextView item_records_one_3;
        LinearLayout ll_linear;
    }
}
