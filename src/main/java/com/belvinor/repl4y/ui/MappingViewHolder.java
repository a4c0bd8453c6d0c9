/*
 * Binds one expandable group row. setup shows the group's title and icon and makes the icon
 * container report the group to the callbacks given at construction. Expand and collapse only
 * rotate the arrow. toggleSelection swaps between the front and back icon faces and hands the flip
 * to the supplied animator when asked.
 */
package com.belvinor.repl4y.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup;
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.GroupViewHolder;

import o.Checks;
import o.VisibleForTesting;

public final class MappingViewHolder extends GroupViewHolder {
    private final GroupMappingCallbacks callbacks;

    private final RelativeLayout iconContainer;
    private final RelativeLayout iconFront;
    private final RelativeLayout iconBack;

    private final ImageView icon;
    private final TextView name;
    private final ImageView arrow;

    private ExpandableGroup group;

    public MappingViewHolder(View itemView, GroupMappingCallbacks callbacks) {
        super(itemView);
        Checks.checkParameterIsNotNull(itemView, "itemView");
        Checks.checkParameterIsNotNull(callbacks, "callbacks");
        this.callbacks = callbacks;

        name = itemView.findViewById(R.id.list_item_name);
        arrow = itemView.findViewById(R.id.list_item_arrow);

        iconFront = itemView.findViewById(R.id.list_item_icon_front);
        iconBack = itemView.findViewById(R.id.list_item_icon_back);
        icon = itemView.findViewById(R.id.list_item_icon);

        iconContainer = itemView.findViewById(R.id.container);
    }

    public final void setup(ExpandableGroup group) {
        Checks.checkParameterIsNotNull(group, "group");
        this.group = group;

        name.setText(group.getTitle());
        icon.setImageResource(group.getIcon());

        // The listener is replaced on every setup, so a recycled holder reports the group from its
        // latest bind.
        iconContainer.setOnClickListener((v) -> {
            callbacks.groupSelected(group);
        });
    }

    @Override
    public final void expand() {
        animateExpand();
    }

    @Override
    public final void collapse() {
        animateCollapse();
    }

    /**
     * Turns the arrow from 360 to 180 degrees about its centre over 300 ms, and fill-after holds
     * it at 180. Collapse runs the reverse, so the two end half a turn apart.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    /**
     * Clears any Y rotation on the face about to be shown, so it is drawn flat; a face left at 90
     * degrees would be edge-on.
     */
    private void resetIconYAxis(View view) {
        boolean yReset = view.getRotationY() == 0;
        if(!yReset) {
            view.setRotationY(0);
        }
    }

    /**
     * Shows the back face when selected and the front face otherwise, each at full alpha. Returns
     * true only when it passed both faces to animator.asBinder, with the last flag equal to
     * selected. Deselecting calls it only if showBack, showFront and animated are all true. So
     * selected=false, showBack=true, showFront=false, animated=true shows the front at once and
     * returns false.
     */
    public final boolean toggleSelection(
            VisibleForTesting animator,
            boolean selected,
            boolean showBack,
            boolean showFront,
            boolean animated) {
        Checks.checkParameterIsNotNull(animator, "animator");

        if (selected) {
            iconFront.setVisibility(View.GONE);
            resetIconYAxis(iconBack);
            iconBack.setVisibility(View.VISIBLE);
            iconBack.setAlpha(1);
            if (animated) {
                animator.asBinder(iconBack, iconFront, true);
                return true;
            }
        } else {
            iconBack.setVisibility(View.GONE);
            resetIconYAxis(iconFront);
            iconFront.setVisibility(View.VISIBLE);
            iconFront.setAlpha(1);
            if ((showBack && showFront) && animated) {
                animator.asBinder(iconBack, iconFront, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Implemented by the list's owner to learn which group's icon was tapped.
     */
    public interface GroupMappingCallbacks {
        void groupSelected(ExpandableGroup group);
    }
}
