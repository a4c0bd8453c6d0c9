/*
 * Shows input mappings as an expandable list: each group is one mapping, and each child row names
 * the button or axis it uses. Child rows are created and bound by view types 3 to 6, chosen from
 * the group's class in getChildViewType. Long clicks and group taps flip a group's entry in
 * selectedItems. That entry drives the host's action mode through MappingAdapterCallbacks and the
 * flip animation during binding. childMenuClicked records the group and child before showing a
 * popup, and onMenuItemClick reads them back to remap or delete that child. Remaps go to the host
 * through setMapping, and deletions are persisted through saveMappings.
 */
package com.belvinor.repl4y.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

import com.belvinor.repl4y.controls.AxisMapping;
import com.belvinor.repl4y.controls.ButtonMapping;
import com.belvinor.repl4y.controls.HotkeyMapping;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.MultiTypeExpandableRecyclerViewAdapter;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import o.AppLog;
import o.InputNames;
import o.ListUtils;
import o.TouchpadMapping;
import o.VisibleForTesting;

public final class MappingAdapter extends MultiTypeExpandableRecyclerViewAdapter<MappingViewHolder, ChildViewHolder> implements ChildMappingViewHolder.ChildMappingCallbacks, PopupMenu.OnMenuItemClickListener, MappingViewHolder.GroupMappingCallbacks {
    /**
     * View type ids for child rows. The switches and getChildViewType use the literals 3 to 6
     * directly, so changing a constant here alone does not change behavior.
     */
    public static final int BUTTON_VIEW_TYPE = 3;
    public static final int AXIS_VIEW_TYPE = 4;
    public static final int HOTKEY_VIEW_TYPE = 5;
    public static final int TOUCHPAD_VIEW_TYPE = 6;
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final MappingAdapterCallbacks callbacks;
    private final VisibleForTesting flipAnimator;
    /**
     * Selected groups, keyed by group position rather than flat list position. An entry exists
     * only while the group is selected, since toggleSelection deletes it instead of storing false.
     */
    private final SparseBooleanArray selectedItems;
    /**
     * Groups whose next bind should play the flip animation. It is filled alongside selectedItems
     * and wiped by resetAnimationIndex.
     */
    private final SparseBooleanArray animationItemsIndex;
    /**
     * Group position of the most recently toggled group, or -1 when there is none.
     * onBindGroupViewHolder passes whether the bound group equals it.
     */
    private int currentSelectedIndex;
    /**
     * Set by childMenuClicked and read in onMenuItemClick, so they must be set before the popup's
     * item click arrives. A value of -1 means nothing has been recorded.
     */
    private int currentChildIndex;
    private int currentGroupIndex;
    /**
     * True after clearChoices, so rows rebound afterwards play their flip in reverse.
     * resetAnimationIndex sets it back to false.
     */
    private boolean reverseAllAnimations;

    public MappingAdapter(Context context, MappingAdapterCallbacks callbacks, final List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
        this.callbacks = callbacks;
        this.flipAnimator = new VisibleForTesting(context);
        this.selectedItems = new SparseBooleanArray();
        this.animationItemsIndex = new SparseBooleanArray();
        this.currentSelectedIndex = -1;
        this.currentChildIndex = -1;
        this.currentGroupIndex = -1;
    }

    /**
     * Every group uses the same layout and holder whatever the viewType. The holder calls back
     * into this adapter for clicks.
     */
    public final MappingViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492947, parent, false);
        return new MappingViewHolder(view, (MappingViewHolder.GroupMappingCallbacks)this);
    }

    /**
     * Child layouts differ by view type, but each one yields a ChildMappingViewHolder wired to
     * this adapter; hotkey (5) and touchpad (6) share one layout. Any other type throws
     * IllegalArgumentException, so for example 7 gives "7 is an Invalid viewType".
     */
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;
        ChildViewHolder holder;
        switch(viewType) {
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492949, parent, false);
                holder = (ChildViewHolder)(new ChildMappingViewHolder(view, (ChildMappingViewHolder.ChildMappingCallbacks)this));
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492948, parent, false);
                holder = (ChildViewHolder)(new ChildMappingViewHolder(view, (ChildMappingViewHolder.ChildMappingCallbacks)this));
                break;
            case 5:
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(2131492950, parent, false);
                holder = (ChildViewHolder)(new ChildMappingViewHolder(view, (ChildMappingViewHolder.ChildMappingCallbacks)this));
                break;
            default:
                StringBuilder builder = (new StringBuilder()).append(viewType).append(" is an Invalid viewType");
                String message = builder.toString();
                throw new IllegalArgumentException(message);
        }

        return holder;
    }

    /**
     * Picks the label by view type. Button and axis groups name their single code, while hotkey
     * and touchpad groups name the entry of their buttons list at childIndex, so childIndex must
     * be in that list's range.
     */
    public final void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        switch(this.getItemViewType(flatPosition)) {
            case 3:
                ((ChildMappingViewHolder)holder).setup(this.getButtonName(((ButtonMapping)group).getKeyCode()), group, childIndex);
                break;
            case 4:
                ((ChildMappingViewHolder)holder).setup(this.getAxisName(((AxisMapping)group).getAxis_id()), group, childIndex);
                break;
            case 5:
                ChildMappingViewHolder hotkeyHolder = (ChildMappingViewHolder)holder;
                HotkeyMapping hotkeyMapping = (HotkeyMapping)group;
                Object hotkeyButton = hotkeyMapping.getButtons().get(childIndex);
                int hotkeyCode = ((Number)hotkeyButton).intValue();
                hotkeyHolder.setup(this.getButtonName(hotkeyCode), group, childIndex);
                break;
            case 6:
                ChildMappingViewHolder touchpadHolder = (ChildMappingViewHolder)holder;
                TouchpadMapping touchpadMapping = (TouchpadMapping)group;
                Object touchpadButton = touchpadMapping.buttons.get(childIndex);
                int keyCode = ((Number)touchpadButton).intValue();
                touchpadHolder.setup(this.getButtonName(keyCode), group, childIndex);
        }

    }

    public final void onBindGroupViewHolder(MappingViewHolder holder, int flatPosition, ExpandableGroup expandableGroup) {
        holder.setup(expandableGroup);
        // Maps the group to its flat index and back to get its group position, which is the key
        // used in selectedItems and animationItemsIndex.
        int groupPos = expandableList.getUnflattenedPosition(expandableList.getFlattenedGroupIndex(expandableGroup)).groupPos;
        holder.itemView.setActivated(this.selectedItems.get(groupPos, false));
        boolean selected = this.selectedItems.get(groupPos, false);
        boolean animate = this.animationItemsIndex.get(groupPos, false);

        // The last argument is true only for the group toggled most recently. When the holder
        // reports it handled the animation, currentSelectedIndex goes back to -1, so later binds
        // pass false.
        boolean animationHandled = holder.toggleSelection(flipAnimator, selected, animate, reverseAllAnimations, currentSelectedIndex == groupPos);
        if (animationHandled) {
            resetCurrentIndex();
        }
    }

    /**
     * Converts the flat position to a group position before toggling. Returning true consumes the
     * long click.
     */
    public final boolean onGroupLongClick(int position) {
        this.toggleSelection(expandableList.getUnflattenedPosition(position).groupPos);
        return true;
    }

    public final void groupSelected(ExpandableGroup selectedGroup) {
        this.toggleSelection(this.expandableList.getUnflattenedPosition(this.expandableList.getFlattenedGroupIndex(selectedGroup)).groupPos);
    }

    /**
     * Stores the group position and child index for onMenuItemClick, then shows the popup anchored
     * to the clicked view.
     */
    public final void childMenuClicked(View v, ExpandableGroup groupClicked, int childIndex) {
        this.currentGroupIndex = this.expandableList.getUnflattenedPosition(this.expandableList.getFlattenedGroupIndex(groupClicked)).groupPos;
        this.currentChildIndex = childIndex;
        PopupMenu menu = new PopupMenu(this.context, v);
        menu.inflate(2131558404);
        menu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)this);
        menu.show();
    }

    /**
     * Passes -1 as the child index, whereas the edit path in onMenuItemClick passes the chosen
     * child.
     */
    public final void touchpadAddClicked(ExpandableGroup groupClicked) {
        this.currentGroupIndex = this.expandableList.getUnflattenedPosition(this.expandableList.getFlattenedGroupIndex(groupClicked)).groupPos;
        this.callbacks.setMapping(InputType.TOUCHPAD, this.currentGroupIndex, -1);
    }

    public final void hotkeyAddClicked(ExpandableGroup groupClicked) {
        this.currentGroupIndex = this.expandableList.getUnflattenedPosition(this.expandableList.getFlattenedGroupIndex(groupClicked)).groupPos;
        this.callbacks.setMapping(InputType.HOTKEY, this.currentGroupIndex, -1);
    }

    /**
     * A null item or an unmatched id does nothing. One menu id asks the host to remap the stored
     * child, with the input type picked from the group's class; the other id deletes that child.
     * Always returns true to mark the click handled.
     */
    public final boolean onMenuItemClick(MenuItem item) {
        Number itemId = item != null ? item.getItemId() : null;
        if (itemId == null || itemId.intValue() != 2131296348) {
            if (itemId != null && itemId.intValue() == 2131296347) {
                this.deleteItem(this.currentGroupIndex, this.currentChildIndex);
            }
        } else {
            // Uses the group position recorded by the last childMenuClicked.
            Object group = this.getGroups().get(this.currentGroupIndex);
            if (group instanceof AxisMapping) {
                this.callbacks.setMapping(InputType.AXIS, this.currentGroupIndex, this.currentChildIndex);
            } else if (group instanceof ButtonMapping) {
                this.callbacks.setMapping(InputType.BUTTON, this.currentGroupIndex, this.currentChildIndex);
            } else if (group instanceof HotkeyMapping) {
                this.callbacks.setMapping(InputType.HOTKEY, this.currentGroupIndex, this.currentChildIndex);
            } else if (group instanceof TouchpadMapping) {
                this.callbacks.setMapping(InputType.TOUCHPAD, this.currentGroupIndex, this.currentChildIndex);
            }
        }

        return true;
    }

    public final void mappingUpdated() {
        this.callbacks.saveMappings();
    }

    private final String getButtonName(int keyCode) {
        // Negative key codes, such as -1, show "Unknown Input" instead of being looked up.
        return keyCode < 0 ? "Unknown Input" : InputNames.buttonName(keyCode);
    }

    private final String getAxisName(int axisId) {
        return InputNames.axisName(axisId);
    }

    /**
     * Sets the reverse flag, notifies each selected group's flat position so it rebinds, then
     * empties selectedItems. RecyclerView runs those rebinds later, after the clear, so each row
     * sees its group as unselected with the reverse flag set.
     */
    public final void clearChoices() {
        this.reverseAllAnimations = true;
        SparseBooleanArray items = this.selectedItems;
        int size = items.size();
        if (size > 0) {
            int index = 0;

            // Walks indices 0 to size-1. valueAt is checked even though toggleSelection stores
            // only true values.
            while(true) {
                int current = index++;
                int group = items.keyAt(current);
                if (items.valueAt(current)) {
                    this.notifyItemChanged(this.expandableList.getFlattenedGroupIndex(group));
                }

                if (index >= size) {
                    break;
                }
            }
        }

        this.selectedItems.clear();
    }

    private final void resetCurrentIndex() {
        this.currentSelectedIndex = -1;
    }

    public final void resetAnimationIndex() {
        this.reverseAllAnimations = false;
        this.animationItemsIndex.clear();
    }

    /**
     * Button and axis groups are removed whole. Hotkey and touchpad groups lose only the chosen
     * child while more than one remains: buttons [a, b] with childIndex 1 becomes [a], and
     * deleting that last entry removes the group. Any other group type is left alone and nothing
     * is saved. The whole list is then redrawn, because positions may shift.
     */
    private final void deleteItem(int groupIndex, int childIndex) {
        this.resetAnimationIndex();
        this.resetCurrentIndex();
        ExpandableGroup group = (ExpandableGroup)this.expandableList.groups.get(groupIndex);
        boolean isAxis = group instanceof AxisMapping;
        if (!isAxis && !(group instanceof ButtonMapping)) {
            if (group instanceof HotkeyMapping) {
                HotkeyMapping hotkeyMapping = (HotkeyMapping)group;
                if (hotkeyMapping.getButtons().size() > 1) {
                    hotkeyMapping.getButtons().remove(childIndex);
                } else {
                    this.expandableList.groups.remove(groupIndex);
                }

                this.callbacks.saveMappings();
            } else if (group instanceof TouchpadMapping) {
                TouchpadMapping touchpadMapping = (TouchpadMapping)group;
                if (touchpadMapping.buttons.size() > 1) {
                    touchpadMapping.buttons.remove(childIndex);
                } else {
                    this.expandableList.groups.remove(groupIndex);
                }

                this.callbacks.saveMappings();
            }
        } else {
            this.expandableList.groups.remove(groupIndex);
            this.callbacks.saveMappings();
        }

        this.resetCurrentIndex();
        this.notifyDataSetChanged();
    }

    /**
     * Adds and toggles the new group, clears the animation state and redraws. It then asks the
     * host to set the group's input, passing the last position in groups and child -1; with three
     * groups before the add, the index passed is 3.
     */
    public final void addMapping(InputType type, ExpandableGroup newGroup) {
        this.addGroup(newGroup);
        this.toggleGroup(newGroup);
        this.resetAnimationIndex();
        this.resetCurrentIndex();
        this.notifyDataSetChanged();
        int groupCount = this.expandableList.groups.size();
        this.callbacks.setMapping(type, groupCount - 1, -1);
    }

    /**
     * Deletes every selected group. Any exception is logged, and the selection is still cleared
     * and the list redrawn.
     */
    public final void deleteSelected() {
        this.resetAnimationIndex();

        try {
            // Keys come back in ascending order, because SparseBooleanArray keeps its keys sorted.
            // A selection of {4, 1} yields [1, 4], which is reversed to [4, 1].
            Iterable<Integer> selected = this.getSelectedItems();
            List reversed;
            // Remove from the highest position down so earlier removals don't shift later ones
            if (selected instanceof Collection && ((Collection)selected).size() <= 1) {
                reversed = ListUtils.toList(selected);
            } else {
                reversed = ListUtils.toMutableList(selected);
                Collections.reverse(reversed);
            }

            for (Number number : (List<Number>)reversed) {
                int index = number.intValue();
                // Passing an int makes this remove by position, not by value.
                this.expandableList.groups.remove(index);
                this.expandableList.remove(index);
            }
        } catch (Exception e) {
            AppLog.info((Throwable)e);
        }

        this.resetCurrentIndex();
        this.selectedItems.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Copies the selected keys in the array's ascending key order. Every stored key is included,
     * since only true values are stored.
     */
    private final List<Integer> getSelectedItems() {
        ArrayList<Integer> keys = new ArrayList<>(this.selectedItems.size());
        SparseBooleanArray items = this.selectedItems;
        int size = items.size();
        if (size > 0) {
            int index = 0;

            while(true) {
                int current = index++;
                keys.add(items.keyAt(current));
                if (index >= size) {
                    break;
                }
            }
        }

        return keys;
    }

    /**
     * Flips the group's entry in both arrays, so a newly selected group also animates on its next
     * bind. The host gets the new count for action mode, or is told to leave it when none remain;
     * deselecting the only selected group calls disableActionMode. Only that group's row is
     * refreshed.
     */
    private final void toggleSelection(int pos) {
        this.currentSelectedIndex = pos;
        if (this.selectedItems.get(pos, false)) {
            this.selectedItems.delete(pos);
            this.animationItemsIndex.delete(pos);
        } else {
            this.selectedItems.put(pos, true);
            this.animationItemsIndex.put(pos, true);
        }

        if (this.selectedItems.size() > 0) {
            this.callbacks.enableActionMode(this.selectedItems.size());
        } else {
            this.callbacks.disableActionMode();
        }

        this.notifyItemChanged(this.expandableList.getFlattenedGroupIndex(pos));
    }

    /**
     * Anything that is not an axis, hotkey or touchpad mapping, including ButtonMapping, maps to
     * type 3.
     */
    public final int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        return group instanceof AxisMapping ? 4 : (group instanceof HotkeyMapping ? 5 : (group instanceof TouchpadMapping ? 6 : 3));
    }

    /**
     * Returns true only for the child view types 3 to 6.
     */
    public final boolean isChild(int viewType) {
        boolean result;
        switch(viewType) {
            case 3:
            case 4:
            case 5:
            case 6:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Host hooks for the selection count in action mode, persisting mappings, and requesting a
     * mapping for a group and child index. The child index is -1 when no existing child is chosen.
     */
    public interface MappingAdapterCallbacks {
        void enableActionMode(int count);

        void disableActionMode();

        void saveMappings();

        void setMapping(InputType type, int groupIndex, int childIndex);
    }

    public static enum InputType {
        WAIT,
        BUTTON,
        AXIS,
        HOTKEY,
        TOUCHPAD;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
