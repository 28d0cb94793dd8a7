/*
 * Shows RspInStockDo items as rows of order number, formatted date, a type label picked from the
 * state, and the user name. It mirrors PartComsumeChildThreeAdapter, sharing its row layout and
 * date handling, but fills the third column with one of two string resources.
 */
package com.raldemex.watch.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspInStockDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class PartComsumeChildTwoAdapter extends BaseAdapter {
    private List<RspInStockDo> list;

    public PartComsumeChildTwoAdapter(List<RspInStockDo> list) {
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
            // Inflated only when nothing can be recycled; the holder is kept in the view's tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_partcomsume_two, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspInStockDo inStock = list.get(position);
        holder.item_records_two_1 = (TextView) convertView.findViewById(R.id.item_records_two_1);
        holder.item_records_two_2 = (TextView) convertView.findViewById(R.id.item_records_two_2);
        holder.item_records_two_3 = (TextView) convertView.findViewById(R.id.item_records_two_3);
        holder.item_records_two_4 = (TextView) convertView.findViewById(R.id.item_records_two_4);
        holder.item_records_two_1.setText(inStock.getInOrder());
        // Missing dates skip parsing; both the empty case and a ParseException leave the column
        // blank rather than showing a recycled row's old date.
        if (!TextUtils.isEmpty(inStock.getInDate())) {
            try {
                holder.item_records_two_2.setText(DateUtil.getDateFormatReverse(inStock.getInDate()));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.item_records_two_2.setText("");
            }
        } else {
            holder.item_records_two_2.setText("");
        }
        // The state must be an integer string, because null or non-numeric text throws here. Only
        // 1 selects in_stock_stype; for example, 0 or 2 both select in_stock_stype_1.
        if (Integer.valueOf(inStock.getState()) == 1) {
            holder.item_records_two_3.setText(R.string.in_stock_stype);
        } else {
            holder.item_records_two_3.setText(R.string.in_stock_stype_1);
        }
        // Written on every call, like the other columns, so recycled rows are fully overwritten.
        holder.item_records_two_4.setText(inStock.getUserName());
        return convertView;
    }

    class ViewHolder {
        TextView item_records_two_1;
        TextView item_records_two_2;
        TextView item_records_two_3;
        TextView item_records_two_4;

    }
}
