/*
 * Shows RspOutStockDo items as rows of order number, formatted date, creating user and the value
 * of getOutUser, using the same row layout as PartComsumeChildTwoAdapter. The date column is blank
 * when the date is missing or does not parse. The other columns are written as given.
 */
package com.raldemex.watch.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspOutStockDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class PartComsumeChildThreeAdapter extends BaseAdapter {
    private List<RspOutStockDo> list;
    public PartComsumeChildThreeAdapter(List<RspOutStockDo> list){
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
            // Shares listview_item_partcomsume_two, so the four text view ids are the same as in
            // the in-stock adapter.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_partcomsume_two,parent,false);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        RspOutStockDo outStock = list.get(position);
        holder.item_records_two_1 = (TextView)convertView.findViewById(R.id.item_records_two_1);
        holder.item_records_two_2 = (TextView)convertView.findViewById(R.id.item_records_two_2);
        holder.item_records_two_3 = (TextView) convertView.findViewById(R.id.item_records_two_3);
        holder.item_records_two_4 = (TextView) convertView.findViewById(R.id.item_records_two_4);
        holder.item_records_two_1.setText(outStock.getOutOrder());
        // TextUtils.isEmpty treats null and the empty string alike, so neither reaches the date
        // parser.
        if (!TextUtils.isEmpty(outStock.getOutDate())) {
            try {
                holder.item_records_two_2.setText(DateUtil.getDateFormatReverse(outStock.getOutDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                // Cleared on failure so a recycled row does not keep the previous item's date.
                holder.item_records_two_2.setText("");
            }
        } else {
            holder.item_records_two_2.setText("");
        }
        // Both user columns are plain strings with no formatting.
        holder.item_records_two_3.setText(outStock.getCreateUser());
        holder.item_records_two_4.setText(outStock.getOutUser());
        return convertView;
    }

    class ViewHolder{
        TextView item_records_two_1;
        TextView item_records_two_2;
        TextView item_records_two_3;
        TextView item_records_two_4;


    }
}
