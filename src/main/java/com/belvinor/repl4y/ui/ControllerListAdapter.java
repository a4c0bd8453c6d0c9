/*
 * Shows ControllerItem rows in a RecyclerView and reports user actions to one
 * ControllerListCallback given at construction. ListAdapter diffs each submitted list with
 * ControllerDiffCallback; onCreateViewHolder inflates a row and hands the callback to the new
 * holder, and onBindViewHolder passes the item at the position to the holder's bind. bind fills in
 * the name, the enabled label and the checkbox, and installs click and check listeners that call
 * the callback with the bound item.
 */
package com.belvinor.repl4y.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belvinor.repl4y.ControllerItem;

import o.setButtonPanelLayoutHint;
import o.setCustomView;

public final class ControllerListAdapter extends ListAdapter<ControllerItem, ControllerListAdapter.ItemViewholder> {
    /**
     * Shared by every holder this adapter creates.
     */
    private final ControllerListCallback controllerCallback;

    public interface ControllerListCallback {
        void controllerEnabledChanged(ControllerItem controllerItem, boolean z);

        void controllerMenuClicked(View view, ControllerItem controllerItem);

        void controllerRowClicked(ControllerItem controllerItem);
    }

    public ControllerListAdapter(ControllerListCallback controllerCallback) {
        super(new ControllerDiffCallback());
        setButtonPanelLayoutHint.asBinder(controllerCallback, "controllerCallback");
        this.controllerCallback = controllerCallback;
    }

    @Override
    public final ItemViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        setButtonPanelLayoutHint.asBinder(viewGroup, "parent");
        // controller_item layout
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492946, viewGroup, false);
        setButtonPanelLayoutHint.getDefaultImpl(inflate, "from(parent.context).inf…ller_item, parent, false)");
        ItemViewholder itemViewholder = new ItemViewholder(inflate);
        // Set once per holder at creation; a recycled holder keeps it, so bind never sets it
        // again.
        itemViewholder.setControllerCallback(this.controllerCallback);
        return itemViewholder;
    }

    @Override
    public final void onBindViewHolder(ItemViewholder itemViewholder, int i) {
        setButtonPanelLayoutHint.asBinder(itemViewholder, "holder");
        Object item = getItem(i);
        setButtonPanelLayoutHint.getDefaultImpl(item, "getItem(position)");
        itemViewholder.bind((ControllerItem) item);
    }

    public static final class ItemViewholder extends RecyclerView.ViewHolder {
        /**
         * Null until setControllerCallback runs; each handler below tests for null before calling
         * it.
         */
        private ControllerListCallback controllerCallback;

        public ItemViewholder(View view) {
            super(view);
            setButtonPanelLayoutHint.asBinder(view, "itemView");
        }

        public final ControllerListCallback getControllerCallback() {
            return this.controllerCallback;
        }

        public final void setControllerCallback(ControllerListCallback controllerListCallback) {
            this.controllerCallback = controllerListCallback;
        }

        public final setCustomView bind(final ControllerItem controllerItem) {
            setButtonPanelLayoutHint.asBinder(controllerItem, "item");
            ((AutoScrollingTextView) this.itemView.findViewById(2131296478)).setText(controllerItem.getName());
            ((AutoScrollingTextView) this.itemView.findViewById(2131296775)).setVisibility(controllerItem.getEnabled() ? 0 : 4);
            // Views are looked up on every bind, and the listeners set below replace those from
            // whatever item this recycled row showed before, so each lambda captures this holder
            // and the item bound last.
            View findViewById = this.itemView.findViewById(2131296616);
            final ImageView imageView = (ImageView) findViewById;
            imageView.setOnClickListener(view -> bindMenuClick(this, controllerItem, view));
            this.itemView.setOnClickListener(view -> bindRowClick(this, imageView, controllerItem, view));
            View findViewById2 = this.itemView.findViewById(2131296776);
            CompoundButton compoundButton = (MaterialCheckBox) findViewById2;
            // The checkbox state comes from the item on each bind. This overwrites whatever state
            // the recycled view had; the previous item's listener is dropped first, so it is not told.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(controllerItem.getEnabled());
            if (compoundButton == null) {
                return null;
            }
            // Attached only after setChecked, so restoring the item's state on bind never reaches
            // controllerEnabledChanged; only later changes, such as a user tap, do.
            compoundButton.setOnCheckedChangeListener((buttonView, isChecked) -> bindCheckedChange(this, controllerItem, buttonView, isChecked));
            return setCustomView.getDefaultImpl;
        }

        /**
         * Reports the clicked view, which is the menu icon, together with the item captured at
         * bind time.
         */
        private static final void bindMenuClick(ItemViewholder itemViewholder, ControllerItem controllerItem, View view) {
            setButtonPanelLayoutHint.asBinder(itemViewholder, "this$0");
            setButtonPanelLayoutHint.asBinder(controllerItem, "$item");
            ControllerListCallback controllerListCallback = itemViewholder.controllerCallback;
            if (controllerListCallback != null) {
                setButtonPanelLayoutHint.getDefaultImpl(view, "v");
                controllerListCallback.controllerMenuClicked(view, controllerItem);
            }
        }

        // A row click opens the same menu, anchored at the menu icon.
        private static final void bindRowClick(ItemViewholder itemViewholder, ImageView imageView, ControllerItem controllerItem, View view) {
            setButtonPanelLayoutHint.asBinder(itemViewholder, "this$0");
            setButtonPanelLayoutHint.asBinder(controllerItem, "$item");
            // The callback is read at click time, not at bind time, so a callback set after
            // binding is still used.
            ControllerListCallback controllerListCallback = itemViewholder.controllerCallback;
            if (controllerListCallback != null) {
                setButtonPanelLayoutHint.getDefaultImpl(imageView, "controllerMenu");
                controllerListCallback.controllerMenuClicked(imageView, controllerItem);
            }
        }

        /**
         * Example: unticking the box reports false to the callback and then sets the enabled label
         * to INVISIBLE (4), which hides it but keeps its space; ticking reports true and shows it
         * with VISIBLE (0). The label changes even when no callback is set.
         */
        private static final void bindCheckedChange(ItemViewholder itemViewholder, ControllerItem controllerItem, CompoundButton compoundButton, boolean z) {
            setButtonPanelLayoutHint.asBinder(itemViewholder, "this$0");
            setButtonPanelLayoutHint.asBinder(controllerItem, "$item");
            ControllerListCallback controllerListCallback = itemViewholder.controllerCallback;
            if (controllerListCallback != null) {
                controllerListCallback.controllerEnabledChanged(controllerItem, z);
            }
            ((AutoScrollingTextView) itemViewholder.itemView.findViewById(2131296775)).setVisibility(z ? 0 : 4);
        }
    }
}
