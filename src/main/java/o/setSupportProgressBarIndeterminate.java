package o;

/**
 * A coroutine dispatcher (the base of applyDayNightToActiveDelegates; a plain supertype).
 */
public abstract class setSupportProgressBarIndeterminate {
}
