/*
 * Builds a boolean constant when the interface initializes, by running begin$(). That method fills
 * two maps pairing "type-mapper" and "function-mapper" keys with values from other classes, then
 * returns true.
 */
package o;

import java.util.Collections;
import java.util.HashMap;

public interface ActivityResult$1 extends toString {
  /**
   * Set once at interface initialization; begin$() returns only true.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    // The mapper option maps are built but not kept
    Collections.unmodifiableMap(new HashMap<String, Object>() {
      {
        put("type-mapper", newArray.asInterface);
        put("function-mapper", createFromParcel.onTransact);
      }
    });

    Collections.unmodifiableMap(new HashMap<String, Object>() {
      {
        put("type-mapper", newArray.onTransact);
        put("function-mapper", createFromParcel.asBinder);
      }
    });

    return true;
  }
}
