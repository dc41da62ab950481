/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder with the members the app calls: setText,
 * setVisible (VISIBLE / INVISIBLE), addOnClickListener (the child view takes its own clicks, for an item-child
 * listener; the app sets none, so such a click does nothing).
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            itemView.findViewById(id).setClickable(true);
        }
        return this;
    }
}
