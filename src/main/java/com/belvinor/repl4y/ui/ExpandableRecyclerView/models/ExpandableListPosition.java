package com.belvinor.repl4y.ui.ExpandableRecyclerView.models;

/**
 * Where a flat adapter position falls: the group's index and, for a child row, the child's index
 * in that group (-1 for the group row itself).
 */
public final class ExpandableListPosition {
    public final int groupPos;
    /**
     * Callers tell a child row from the group row by childPos >= 0.
     */
    public final int childPos;

    public ExpandableListPosition(int groupPos, int childPos) {
        this.groupPos = groupPos;
        this.childPos = childPos;
    }
}
