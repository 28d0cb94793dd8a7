/*
 * Adapts a list of RspRiskListPageDo records into rows of the listview_item_alarm_three layout for
 * a ListView. Each row shows the record's risk name, number and position. A status of 1 gives the
 * row a highlight background and accent-coloured text. The ListView asks for each visible row
 * through getView and may hand back an earlier row's view to be refilled.
 */
package com.raldemex.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspRiskListPageDo;

import java.util.List;

/**
 * 我的工作内页告警适配器
 */
public class WorkAlarmThreeAdapter extends BaseAdapter {
    /**
     * Read on every call and held by reference, so it must not be null. Changes to this list show
     * up only once the ListView asks for its rows again.
     */
    private List<RspRiskListPageDo> list;
    private Context context;
    private LayoutInflater inflater;

    public WorkAlarmThreeAdapter(List<RspRiskListPageDo> list) {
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
        // The row's index doubles as its id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the row is new, so it is inflated and a fresh holder is tagged
        // onto it. Otherwise the holder stored on the recycled view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_alarm_three, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       RspRiskListPageDo bean=list.get(position);
        // The views are looked up again on every call, so the holder always points at the children
        // of the current convertView.
        holder.item_alarm_1 = (TextView) convertView.findViewById(R.id.item_alarm_1);
        holder.item_alarm_2 = (TextView) convertView.findViewById(R.id.item_alarm_2);
        holder.item_alarm_3 = (TextView) convertView.findViewById(R.id.item_alarm_3);
        holder.ll_linear = (LinearLayout) convertView.findViewById(R.id.ll_linear);
        holder.item_alarm_1.setText(bean.getRiskName());
        holder.item_alarm_2.setText(bean.getRiskNo());
        holder.item_alarm_3.setText(bean.getRiskPosition());
        //设置状态的颜色
        int status=Integer.valueOf(bean.getStatus());
        if (status==1){
            holder.ll_linear.setBackgroundResource(R.color.color_records_state);
            holder.item_alarm_1.setTextColor(parent.getResources().getColor(R.color.colorAccent));
            holder.item_alarm_2.setTextColor(parent.getResources().getColor(R.color.colorAccent));
            holder.item_alarm_3.setTextColor(parent.getResources().getColor(R.color.colorAccent));
        } else {
            // Both branches set the background and all three colours, because a recycled row keeps
            // whatever the previous position gave it. Here a row that was status 1 and now shows
            // status 0 has its background cleared (resource 0) and its text reset to
            // color_text_row.
            holder.ll_linear.setBackgroundResource(0);
            holder.item_alarm_1.setTextColor(parent.getResources().getColor(R.color.color_text_row));
            holder.item_alarm_2.setTextColor(parent.getResources().getColor(R.color.color_text_row));
            holder.item_alarm_3.setTextColor(parent.getResources().getColor(R.color.color_text_row));
        }
        return convertView;
    }
    class ViewHolder {
        TextView item_alarm_1,item_alarm_2,item_alarm_3;
        LinearLayout ll_linear;
    }
}
