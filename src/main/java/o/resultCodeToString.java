/*
 * Empty subinterface of JNA's Callback, marking a type for native callbacks.
 */
package o;

import com.sun.jna.Callback;

public interface resultCodeToString extends Callback {
}
