/*
 * Base for every kind of input binding shown in an expandable list. The group title is the mapping
 * name, and the child count is whatever the subclass's mappingCount returns. It also holds the
 * input the binding targets, which defaults to Unmapped, and an expanded flag marked @JsonExclude.
 */
package com.belvinor.repl4y.controls;

import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup;

import o.JsonExclude;

public abstract class InputMapping extends ExpandableGroup {
    public static final Companion Companion = new Companion((byte) 0);
    public static final String MAPPING_TYPE_KEY = "type";

    @JsonExclude
    private boolean expanded;
    public final boolean getExpanded() { return this.expanded; }
    /**
     * Flips the flag and returns the new state, so one call both toggles the group and reports
     * whether it is now open.
     */
    public final boolean toggleExpanded() { expanded = !expanded; return expanded; }

    private ControllerManager.InputType mapping_id = ControllerManager.InputType.Unmapped;
    public final ControllerManager.InputType getMapping_id() { return this.mapping_id; }
    public final void setMapping_id(ControllerManager.InputType inputType) { mapping_id = inputType; }

    private String mappingName = "";
    public final String getMappingName() { return this.mappingName; }
    public final void setMappingName(String str) { mappingName = str; }

    public abstract int mappingCount();

    @Override
    public String getTitle() { return mappingName; }
    @Override
    public int getItemCount() { return mappingCount(); }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
