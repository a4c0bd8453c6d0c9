package com.belvinor.repl4y.ui.ExpandableRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.ChildViewHolder;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Groups expand on a click into child rows of their own view type, flattened after the group. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeExpandableRecyclerViewAdapterTest {
    static final class Group extends ExpandableGroup {
        final String title;
        final int count;

        Group(String title, int count) {
            this.title = title;
            this.count = count;
        }

        @Override public String getTitle() { return title; }
        @Override public int getItemCount() { return count; }
        @Override public int getIcon() { return 0; }
    }

    /** Rows show "title" or "title/child"; child view type 7, long clicks are recorded. */
    static final class Adapter extends MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, ChildViewHolder> {
        /**
         * Stays -1 until a group is long-clicked.
         */
        int longClicked = -1;

        Adapter(List<? extends ExpandableGroup> groups) { super(groups); }

        @Override public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(new TextView(parent.getContext()));
        }
        @Override public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(new TextView(parent.getContext()));
        }
        @Override public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
            ((TextView) holder.itemView).setText(group.getTitle());
        }
        @Override public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            ((TextView) holder.itemView).setText(group.getTitle() + "/" + childIndex);
        }
        /**
         * Every child has view type 7, and isChild must agree with it, or child rows would be
         * created and bound as groups.
         */
        @Override public int getChildViewType(int position, ExpandableGroup group, int childIndex) { return 7; }
        @Override public boolean isChild(int viewType) { return viewType == 7; }
        @Override public boolean onGroupLongClick(int flatPos) {
            longClicked = flatPos;
            return true;
        }
    }

    private static RecyclerView show(Adapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no animator, changes are applied at once and not left in mid-animation when the
        // rows are read.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static List<String> rows(RecyclerView list) {
        // A 4000 px tall layout has room for every row, so each one is a laid-out child that
        // rows() can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static void click(RecyclerView list, int flatPos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.findViewHolderForAdapterPosition(flatPos).itemView.performClick();
    }

    @Test
    public void clickingGroupsExpandsAndCollapsesTheirChildrenInPlace() {
        Adapter adapter = new Adapter(Arrays.asList(new Group("A", 2), new Group("B", 3)));
        RecyclerView list = show(adapter);
        assertEquals(Arrays.asList("A", "B"), rows(list));

        // Flat position 1 is B. Its three children are inserted right after it.
        click(list, 1);
        assertEquals(Arrays.asList("A", "B", "B/0", "B/1", "B/2"), rows(list));
        click(list, 0);
        // With A expanded, the flat list is A,A/0,A/1,B,B/0,B/1,B/2, so B moves from position 1 to
        // 3.
        assertEquals(Arrays.asList("A", "A/0", "A/1", "B", "B/0", "B/1", "B/2"), rows(list));
        assertEquals(MultiTypeExpandableRecyclerViewAdapter.GROUP_VIEW_TYPE, adapter.getItemViewType(3));
        assertEquals(7, adapter.getItemViewType(4));
        // Flat position 6 is B/2, which belongs to group 1.
        assertEquals(1, adapter.expandableList.getUnflattenedPosition(6).groupPos);
        assertEquals(3, adapter.expandableList.getFlattenedGroupIndex(1));

        click(list, 0);
        assertEquals(Arrays.asList("A", "B", "B/0", "B/1", "B/2"), rows(list));
        // With A collapsed again, B is back at flat position 1.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(1, adapter.longClicked);
    }

    @Test
    public void removingAGroupKeepsTheOthersExpandedAndAddingAKnownGroupDoesNotRepeatIt() {
        Group a = new Group("A", 1);
        Group b = new Group("B", 2);
        Group c = new Group("C", 1);
        List<Group> shared = new ArrayList<>(Arrays.asList(a, b, c));
        Adapter adapter = new Adapter(shared);
        RecyclerView list = show(adapter);
        // toggleGroup expands the group without a click.
        adapter.toggleGroup(a);
        adapter.toggleGroup(b);

        // expandableList.groups is the very list handed to the adapter, as the check on shared
        // below shows. This line drops A from both.
        adapter.expandableList.groups.remove(0);
        adapter.expandableList.remove(0);
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("B", "B/0", "B/1", "C"), rows(list));
        assertEquals(Arrays.asList(b, c), shared);

        Group d = new Group("D", 1);
        shared.add(d);
        // d is already in the shared list, so addGroup must not append it a second time.
        adapter.addGroup(d);
        adapter.toggleGroup(d);
        assertEquals(Arrays.asList(b, c, d), shared);
        assertEquals(Arrays.asList("B", "B/0", "B/1", "C", "D", "D/0"), rows(list));
        // After B, B/0 and B/1, flat position 3 is C. The click is handled and C expands in place
        // ahead of D.
        assertTrue(adapter.onGroupClick(3));
        assertEquals(Arrays.asList("B", "B/0", "B/1", "C", "C/0", "D", "D/0"), rows(list));
    }
}
