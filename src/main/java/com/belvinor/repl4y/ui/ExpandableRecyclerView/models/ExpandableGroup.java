package com.belvinor.repl4y.ui.ExpandableRecyclerView.models;

/**
 * One group of the expandable list: a title row with getItemCount() child rows under it.
 * It declares no fields, so a subclass written out by Gson carries only its own.
 */
public abstract class ExpandableGroup {
    public abstract String getTitle();

    /**
     * Counted as rows only while the group is expanded.
     */
    public abstract int getItemCount();

    /** Drawable resource shown on the group row. */
    public abstract int getIcon();
}
