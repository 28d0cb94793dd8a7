/*
 * Holder with a single TextView field, item_expand_parent, for caching a row's view.
 */
package com.raldemex.watch.adapter;

import android.widget.TextView;

class ChildViewHolder {
    TextView item_expand_parent;
}
