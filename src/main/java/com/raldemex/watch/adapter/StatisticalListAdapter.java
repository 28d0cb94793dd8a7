/*
 * Shows a plain list of strings, one per row, in the item_expand_parent text view of the
 * expand_item_child layout. The list is held by reference, so the rows follow it on each call.
 */
package com.raldemex.watch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldemex.watch.R;

import java.util.ArrayList;

public class StatisticalListAdapter extends BaseAdapter {
    private ArrayList<String> list;

    public StatisticalListAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Ids are row positions, which shift when the list changes, so they are reported as not
     * stable.
     */
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item_child, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.item_expand_parent = (TextView) convertView.findViewById(R.id.item_expand_parent);


        // Each bind overwrites the text, so a recycled row carries nothing over from its previous
        // position.
        holder.item_expand_parent.setText(list.get(position));


        return convertView;
    }


}
