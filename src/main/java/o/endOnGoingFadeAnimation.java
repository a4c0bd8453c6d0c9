/*
 * The table is filled once, in the static initializer. The array is sized to the enum's constant
 * count and indexed by ordinal, so PARKING through TERMINATED map to 1 to 5, and any constant not
 * listed keeps the default 0.
 */
package o;

// Maps getWindowCallback.asBinder constants to switch case indices.
public final class endOnGoingFadeAnimation {
    public static final int[] $SwitchMap$o$getWindowCallback$asBinder = new int[getWindowCallback.asBinder.values().length];

    static {
        $SwitchMap$o$getWindowCallback$asBinder[getWindowCallback.asBinder.PARKING.ordinal()] = 1;
        $SwitchMap$o$getWindowCallback$asBinder[getWindowCallback.asBinder.BLOCKING.ordinal()] = 2;
        $SwitchMap$o$getWindowCallback$asBinder[getWindowCallback.asBinder.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$o$getWindowCallback$asBinder[getWindowCallback.asBinder.DORMANT.ordinal()] = 4;
        $SwitchMap$o$getWindowCallback$asBinder[getWindowCallback.asBinder.TERMINATED.ordinal()] = 5;
    }
}
