package com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A group row of the expandable list. A click toggles the group and then plays expand() or
 * collapse(); a long click goes to the listener's onGroupLongClick.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A holder with no listener ignores clicks; the adapter sets one on every group holder it
        // creates.
        if (listener == null) {
            return;
        }
        // The toggle's result picks the visual: true means the group is now expanded.
        if (listener.onGroupClick(getBindingAdapterPosition())) {
            expand();
        } else {
            collapse();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener the long press is left unconsumed.
        return listener != null && listener.onGroupLongClick(getBindingAdapterPosition());
    }

    /**
     * Empty hooks for subclasses; called on every bind and after each click.
     */
    public void expand() {
    }

    public void collapse() {
    }

    public interface OnGroupClickListener {
        /** Toggles the group at the flat position and returns true if it is now expanded. */
        boolean onGroupClick(int flatPos);

        boolean onGroupLongClick(int flatPos);
    }
}
