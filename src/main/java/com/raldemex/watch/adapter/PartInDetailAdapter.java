/*
 * Fills one list row for each part of a single stock-in detail record, reading name, id, count and
 * reorder date from the record's part list. The record's own state decides, the same way for every
 * row, whether the reorder-date block shows. Rows are recycled through a holder stored as the view
 * tag. Each bind looks the child views up again and rewrites every field, so nothing carries over
 * from the row's previous position.
 */
package com.raldemex.watch.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspInStcokDetailChildDo;
import com.raldemex.watch.entity.RspInStockDetailDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;

public class PartInDetailAdapter extends BaseAdapter {
    /**
     * The whole detail record is kept rather than just its part list, because getView also needs
     * the record-level state.
     */
    private RspInStockDetailDo detail;

    public PartInDetailAdapter(RspInStockDetailDo detail) {
        this.detail = detail;
    }

    @Override
    public int getCount() {
        // The list is read on each call rather than cached, so the count follows the record's
        // current list.
        return detail.getmPartDetailVOList().size();
    }

    @Override
    public Object getItem(int position) {
        return detail.getmPartDetailVOList().get(position);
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_part_in_detial, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspInStcokDetailChildDo part = detail.getmPartDetailVOList().get(position);

        holder.item_part_detail_1 = (TextView) convertView.findViewById(R.id.item_part_detail_1);
        holder.item_part_detail_2 = (TextView) convertView.findViewById(R.id.item_part_detail_2);
        holder.item_part_detail_3 = (TextView) convertView.findViewById(R.id.item_part_detail_3);
        holder.item_part_detail_4 = (TextView) convertView.findViewById(R.id.item_part_detail_4);
        holder.ll_item_part_detail_4 = (LinearLayout) convertView.findViewById(R.id.ll_item_part_detail_4);

        holder.item_part_detail_1.setText(part.getPartName());
        holder.item_part_detail_2.setText(part.getPartId());
        holder.item_part_detail_3.setText(part.getCount());


        // State must be a decimal integer string; "1" hides the reorder-date block on every row,
        // and any other number shows it.
        if (Integer.valueOf(detail.getState()) == 1) {

            holder.ll_item_part_detail_4.setVisibility(View.GONE);

        } else {

            holder.ll_item_part_detail_4.setVisibility(View.VISIBLE);

        }

        // TextUtils.isEmpty is true for null as well as "", so either one clears the field instead
        // of being parsed.
        if (!TextUtils.isEmpty(part.getReorderDate())) {
            try {
                // A ParseException is only logged here; the name, id, count and visibility are
                // already set by this point.
                holder.item_part_detail_4.setText(DateUtil.getDateFormatReverse(part.getReorderDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.item_part_detail_4.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_part_detail_1, item_part_detail_2, item_part_detail_3, item_part_detail_4;
        LinearLayout ll_item_part_detail_4;

    }
}
