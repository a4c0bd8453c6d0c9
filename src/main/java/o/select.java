/*
 * Declares the three states COROUTINE_SUSPENDED, UNDECIDED and RESUMED, with no behaviour.
 */
package o;

public enum select {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
