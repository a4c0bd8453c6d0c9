/*
 * Tells the adapter's list differ how to match old and new ControllerItem lists: rows are matched
 * by GUID, and matched rows are then compared as whole items to decide whether they need
 * rebinding.
 */
package com.belvinor.repl4y.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.belvinor.repl4y.ControllerItem;

import o.setButtonPanelLayoutHint;

public final class ControllerDiffCallback extends DiffUtil.ItemCallback<ControllerItem> {
    @Override
    public final boolean areContentsTheSame(ControllerItem controllerItem, ControllerItem newItem) {
        setButtonPanelLayoutHint.asBinder(controllerItem, "oldItem");
        setButtonPanelLayoutHint.asBinder(newItem, "newItem");
        return setButtonPanelLayoutHint.getDefaultImpl(controllerItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(ControllerItem controllerItem, ControllerItem newItem) {
        setButtonPanelLayoutHint.asBinder(controllerItem, "oldItem");
        setButtonPanelLayoutHint.asBinder(newItem, "newItem");
        // Only the GUIDs enter this check, so an item whose name changed but whose GUID stayed is
        // still matched as the same row and then goes to areContentsTheSame.
        return setButtonPanelLayoutHint.getDefaultImpl((Object) controllerItem.getGuid(), (Object) newItem.getGuid());
    }
}
