package com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A child row of the expandable list. */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds no state of its own; subclasses bind the child's views.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
