/*
 * Lists editable maintenance records with the same row layout as the creation list: system name,
 * part name, maintenance detail, remark and a state button. Binding first turns a "true" or
 * "false" flag into "0" or "1" in the adapter's list, then styles the button from that number. A
 * tap reads the row's flag, restyles the button and writes the opposite number into
 * RecordsEdtActivity.dataList at the same position, so that list must hold an entry at every
 * position this adapter shows.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.RecordsEdtActivity;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;

import java.util.List;

public class RecordsEdtAdapter extends BaseAdapter {
    private List<RspMainRecordsDetailDo> list;


    public RecordsEdtAdapter(List<RspMainRecordsDetailDo> list) {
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


        // The conversion runs while binding, so the list is rewritten the first time a row is
        // displayed: "true" becomes "0" and "false" becomes "1", while numeric flags pass through
        // unchanged.
        if (list.get(position).getFlg().equals("true")) {
            list.get(position).setFlg(String.valueOf(0));
        } else if (list.get(position).getFlg().equals("false")) {
            list.get(position).setFlg(String.valueOf(1));
        }

        // record is the same object as list.get(position), so it already holds the converted flag;
        // a flag other than "true", "false" or an integer string makes Integer.valueOf throw
        // NumberFormatException.
        if (Integer.valueOf(record.getFlg()) == 0) {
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

                // Example: a row bound with flag "1" shows the records_state look; tapping it
                // switches to the records_state_1 look and writes "0" to dataList at this
                // position.
                if (Integer.valueOf(list.get(position).getFlg()) == 1) {
                    finalHolder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state_1));
                    finalHolder.bt_state.setBackgroundResource(R.color.color_splash_screen);
                    finalHolder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_back_gray));
                    RecordsEdtActivity.dataList.get(position).setFlg(String.valueOf(0));

                } else {

                    finalHolder.bt_state.setText(parent.getContext().getResources().getString(R.string.records_state));
                    finalHolder.bt_state.setBackgroundResource(R.color.color_records_state);
                    finalHolder.bt_state.setTextColor(parent.getContext().getResources().getColor(R.color.color_white));
                    RecordsEdtActivity.dataList.get(position).setFlg(String.valueOf(1));

                }

            }
        });
        return convertView;
    }

    /**
     * Unlike the holders in the other adapters, this one is public, as is bt_state, so code
     * outside the adapter can reach the button.
     */
    public class ViewHolder {
        TextView item_records_title, item_records_1, item_records_2, item_records_3;
        public Button bt_state;

    }
}
