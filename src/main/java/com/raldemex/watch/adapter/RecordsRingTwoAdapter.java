/*
 * Lists ring values on the same row layout as RecordsRingAdapter, but with a white background, the
 * image hidden and the text taken from each entry's ring field. The caller's list is held by
 * reference and read on every call. Each bind looks the views up again and resets the background,
 * the image visibility and the text.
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
import com.raldemex.watch.entity.RspRingTwoDo;

import java.util.List;

public class RecordsRingTwoAdapter extends BaseAdapter {
    private List<RspRingTwoDo> list;

    public RecordsRingTwoAdapter(List<RspRingTwoDo> list) {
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

        // These two lines restyle the shared layout for this list; without them, rows would keep
        // the layout's own background and show its image.
        holder.ll_ring.setBackgroundResource(R.color.color_white);
        holder.imageView.setVisibility(View.GONE);
        holder.name.setText(list.get(position).getRing());

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_ring;
        TextView name;
        ImageView imageView;


    }
}
