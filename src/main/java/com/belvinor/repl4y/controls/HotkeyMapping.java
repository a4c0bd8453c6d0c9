/*
 * Binds a combination of button codes to an input. The item count shown in the expandable list is
 * the number of codes held, so an empty list shows no children.
 */
package com.belvinor.repl4y.controls;

import java.util.ArrayList;

import com.belvinor.repl4y.R;

public final class HotkeyMapping extends InputMapping {
    public static final Companion Companion = new Companion((byte) 0);
    public static final String KEY_TYPE = "HOTKEY";

    private ArrayList<Integer> buttons = new ArrayList<>(0);
    public final ArrayList<Integer> getButtons() { return this.buttons; }
    /**
     * Must not be given null: mappingCount calls size() on this list, and
     * InputMapping.getItemCount goes through mappingCount.
     */
    public final void setButtons(ArrayList<Integer> arrayList) { buttons = arrayList; }

    public final int mappingCount() { return buttons.size(); }

    @Override
    public final int getIcon() { return R.drawable.ic_gamepad_hotkey; }

    public static final class Companion {
        private Companion() { }

        public Companion(byte b) { this(); }
    }
}
