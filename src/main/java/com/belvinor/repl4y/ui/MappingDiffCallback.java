/*
 * Tells DiffUtil that no two mappings are ever the same item or have the same content, so every
 * list update is handled as removing all old rows and inserting all new ones.
 */
package com.belvinor.repl4y.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.belvinor.repl4y.controls.InputMapping;

public final class MappingDiffCallback extends DiffUtil.ItemCallback<InputMapping> {
    public final boolean areItemsTheSame(InputMapping oldItem, InputMapping newItem) {
        return false;
    }

    public final boolean areContentsTheSame(InputMapping oldItem, InputMapping newItem) {
        return false;
    }
}
