package o;

/**
 * What applyDayNight.onTransact hands out (addActiveDelegate, holding nothing, gives null).
 */
public interface applyFixedSizeWindow {
}
