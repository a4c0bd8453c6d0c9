/*
 * Holds one analog-axis binding: an axis index that stays at -1 until set, a deadzone that
 * defaults to 0.1, an inverted flag and a current value marked @JsonExclude. It always reports one
 * mapping and a fixed icon id.
 */
package com.belvinor.repl4y.controls;

import o.JsonExclude;

public final class AxisMapping extends InputMapping {
    public static final Companion Companion = new Companion((byte) 0);
    public static final String KEY_TYPE = "AXIS";

    private int axis_id = -1;
    public final int getAxis_id() { return this.axis_id; }
    public final void setAxis_id(int i) { axis_id = i; }

    @JsonExclude
    private float axisValue;

    private float deadzone = 0.1f;
    public final float getDeadzone() { return this.deadzone; }
    public final void setDeadzone(float f) { deadzone = f; }

    private boolean inverted;
    public final boolean getInverted() { return this.inverted; }
    public final void setInverted(boolean z) { inverted = z; }

    @Override
    public final int getIcon() { return 2131230984; }
    public final int mappingCount() { return 1; }

    public static final class Companion {
        private Companion() { }

        public Companion(byte b) { this(); }
    }
}
