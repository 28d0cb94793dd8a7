/*
 * Lists maintenance records, each row showing system name, part name, maintenance detail and
 * remark, plus a state button whose text and colours come from the record's flag. A tap converts a
 * "true" or "false" flag in this adapter's list to "0" or "1", restyles the button, and writes the
 * opposite flag into RecordsCreaterActivity.dataList. That write uses this adapter's position as
 * the index, so dataList must hold an entry at every position shown here. Rows are recycled
 * through a holder kept in the view tag, and every field is rewritten on each bind.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.RecordsCreaterActivity;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;

import java.util.List;

public class RecordsAdapter extends BaseAdapter {
    private List<RspMainRecordsDetailDo> list;

    public RecordsAdapter(List<RspMainRecordsDetailDo> list) {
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_creater, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RspMainRecordsDetailDo record = list.get(position);

        holder.item_records_title = (TextView) convertView.findViewById(R.id.item_records_title);
        holder.item_records_1 = (TextView) convertView.findViewById(R.id.item_records_1);
        holder.item_records_2 = (TextView) convertView.findViewById(R.id.item_records_2);
        holder.item_records_3 = (TextView) convertView.findViewById(R.id.item_records_3);
        holder.bt_state = (Button) convertView.findViewById(R.id.bt_state);

        holder.item_records_title.setText(record.getSystemName());
        holder.item_records_1.setText(record.getPartName());
        holder.item_records_2.setText(record.getMtncDetail());
        holder.item_records_3.setText(record.getRemark());

        // Every bind sets the button from the row's flag: "0" gives the records_state_1 look and
        // any other flag the records_state look, so a recycled row never keeps another row's
        // styling.
        if ("0".equals(record.getFlg())) {
            holder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state_1));
            holder.bt_state.setBackgroundResource(R.color.color_splash_screen);
            holder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_back_gray));
        } else {
            holder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state));
            holder.bt_state.setBackgroundResource(R.color.color_records_state);
            holder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_white));
        }

        final ViewHolder finalHolder = holder;
        holder.bt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: flag "false" becomes "1" here, so the branch below shows the
                // records_state_1 look and writes "0" to dataList; flag "true" becomes "0", takes
                // the else branch, shows the records_state look and writes "1".
                if (list.get(position).getFlg().equals("true")) {
                    list.get(position).setFlg(String.valueOf(0));
                } else if (list.get(position).getFlg().equals("false")) {
                    list.get(position).setFlg(String.valueOf(1));
                }


                // Any flag left after the conversion must be a decimal integer string; only 1
                // takes this branch, and every other number falls to the else.
                if (Integer.valueOf(list.get(position).getFlg()) == 1) {
                    finalHolder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state_1));
                    finalHolder.bt_state.setBackgroundResource(R.color.color_splash_screen);
                    finalHolder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_back_gray));
                    // The new flag is written through RecordsCreaterActivity.dataList, not through
                    // this adapter's list.
                    RecordsCreaterActivity.dataList.get(position).setFlg(String.valueOf(0));

                } else {
                    finalHolder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state));
                    finalHolder.bt_state.setBackgroundResource(R.color.color_records_state);
                    finalHolder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_white));
                    RecordsCreaterActivity.dataList.get(position).setFlg(String.valueOf(1));

                }

            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView item_records_title, item_records_1, item_records_2, item_records_3;
        Button bt_state;

    }
}
