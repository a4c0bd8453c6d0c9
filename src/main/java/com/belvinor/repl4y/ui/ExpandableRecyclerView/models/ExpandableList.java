package com.belvinor.repl4y.ui.ExpandableRecyclerView.models;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The groups, kept by reference so that the owner's list sees removals, and which of them are
 * expanded. Maps flat adapter positions to group and child indices and back: each group takes one
 * row, plus one row per child while it is expanded.
 */
public final class ExpandableList {
    public final List<ExpandableGroup> groups;
    /**
     * Looked up with equals and hashCode, so two equal groups share one expanded state.
     */
    private final Set<ExpandableGroup> expanded = new HashSet<>();

    @SuppressWarnings("unchecked")
    public ExpandableList(List<? extends ExpandableGroup> groups) {
        // No copy: changes to the caller's list show here, and the other way round.
        this.groups = (List<ExpandableGroup>) groups;
    }

    public boolean isExpanded(ExpandableGroup group) {
        return expanded.contains(group);
    }

    /** Flips the group's state and returns the new one. */
    public boolean toggle(ExpandableGroup group) {
        // remove is true only if the group was expanded, which makes this the collapse.
        if (expanded.remove(group)) {
            return false;
        }
        expanded.add(group);
        return true;
    }

    private int visibleRows(int groupIndex) {
        ExpandableGroup group = groups.get(groupIndex);
        // A group with 3 children takes 4 rows when expanded and 1 when collapsed.
        return 1 + (expanded.contains(group) ? group.getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRows(i);
            if (remaining < rows) {
                // remaining 0 is the group row, hence -1. With A expanded over 2 children, flat 2
                // is child 1 of A and flat 3 is B's row.
                return new ExpandableListPosition(i, remaining - 1);
            }
            remaining -= rows;
        }
        // A position at or past the visible row count throws.
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPos);
    }

    public int getFlattenedGroupIndex(int groupIndex) {
        int flatPos = 0;
        // Sums the rows of every group before it: A expanded with 2 children puts B at 3.
        for (int i = 0; i < groupIndex; i++) {
            flatPos += visibleRows(i);
        }
        return flatPos;
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        // A group not in the list has index -1, which gives 0 because the loop never runs.
        return getFlattenedGroupIndex(groups.indexOf(group));
    }

    /**
     * Drops the expanded state left by a group the caller has already taken out of groups.
     */
    public void remove(int groupIndex) {
        // retainAll compares with equals and keeps only groups still in the list.
        expanded.retainAll(groups);
    }
}
