/*
 * Lists ring items by name, one row each, and gives every row the color_splash_screen background.
 * The layout also holds an image view, which is looked up but left as the layout defines it. Rows
 * are recycled through the holder in the view tag and rebound on each call.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspRingDo;

import java.util.List;

public class RecordsRingAdapter extends BaseAdapter {
    private List<RspRingDo> list;

    public RecordsRingAdapter(List<RspRingDo> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_records_ring, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ll_ring = (LinearLayout) convertView.findViewById(R.id.ll_ring);
        holder.name = (TextView) convertView.findViewById(R.id.item_name);
        holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);

        // The background is reapplied on every bind, so each row gets it whether it was freshly
        // inflated or recycled.
        holder.ll_ring.setBackgroundResource(R.color.color_splash_screen);
        // The name comes from the list entry at this position and is read fresh on each bind.
        holder.name.setText(list.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_ring;
        TextView name;
        ImageView imageView;


    }
}
