/*
 * Binds a single key code to an input. The key code starts at 0, mappingCount is always 1 and the
 * icon is the gamepad drawable.
 */
package com.belvinor.repl4y.controls;

import com.belvinor.repl4y.R;

public final class ButtonMapping extends InputMapping {
    public static final Companion Companion = new Companion((byte) 0);
    public static final String KEY_TYPE = "BUTTON";

    private int keyCode;
    public final int getKeyCode() { return this.keyCode; }
    public final void setKeyCode(int i) { keyCode = i; }

    @Override
    public final int getIcon() { return R.drawable.ic_gamepad; }
    public final int mappingCount() { return 1; }

    public static final class Companion {
        private Companion() { }

        public Companion(byte b) { this(); }
    }
}
