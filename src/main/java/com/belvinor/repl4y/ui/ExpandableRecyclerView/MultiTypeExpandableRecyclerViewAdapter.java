package com.belvinor.repl4y.ui.ExpandableRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableList;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableListPosition;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.ChildViewHolder;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.GroupViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over groups that expand to show their children, flattened into one list
 * of rows. Child rows take the view types getChildViewType gives and isChild accepts; group rows
 * take GROUP_VIEW_TYPE.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {
    /**
     * isChild must reject 2, or group rows would be built with child holders.
     */
    public static final int GROUP_VIEW_TYPE = 2;

    /**
     * Holds the caller's list itself, not a copy.
     */
    protected ExpandableList expandableList;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract int getChildViewType(int position, ExpandableGroup group, int childIndex);

    public abstract boolean isChild(int viewType);

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableListPosition pos = expandableList.getUnflattenedPosition(position);
        // childPos -1 marks the group's own row.
        if (pos.childPos < 0) {
            return GROUP_VIEW_TYPE;
        }
        return getChildViewType(position, expandableList.groups.get(pos.groupPos), pos.childPos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        // Only group holders get the click listener; child rows do not toggle anything.
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition pos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(pos.groupPos);
        if (pos.childPos >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, pos.childPos);
            return;
        }
        onBindGroupViewHolder((GVH) holder, position, group);
        // A recycled holder keeps whatever state it showed last, so each bind sets it from the
        // group's real state.
        if (expandableList.isExpanded(group)) {
            ((GVH) holder).expand();
        } else {
            ((GVH) holder).collapse();
        }
    }

    /** Adds the group at the end unless the shared list already holds it. */
    public void addGroup(ExpandableGroup group) {
        // contains compares with equals. The flat index is taken after adding, so it is the new
        // last group's row.
        if (!expandableList.groups.contains(group)) {
            expandableList.groups.add(group);
            notifyItemInserted(expandableList.getFlattenedGroupIndex(group));
        }
    }

    /** Expands or collapses the group, inserting or removing its child rows; true if now expanded. */
    public boolean toggleGroup(ExpandableGroup group) {
        // Taken before the toggle; the group's own row does not move. With A (2 children,
        // expanded) before B (3), B sits at 3 and its children fill 4 to 6.
        int firstChild = expandableList.getFlattenedGroupIndex(group) + 1;
        boolean expanded = expandableList.toggle(group);
        if (expanded) {
            notifyItemRangeInserted(firstChild, group.getItemCount());
        } else {
            notifyItemRangeRemoved(firstChild, group.getItemCount());
        }
        return expanded;
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // Any flat position maps to its group, so a child row's position would toggle its parent.
        return toggleGroup(expandableList.groups.get(expandableList.getUnflattenedPosition(flatPos).groupPos));
    }

    @Override
    public boolean onGroupLongClick(int flatPos) {
        // Long clicks are not consumed.
        return false;
    }
}
