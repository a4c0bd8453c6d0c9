/*
 * Abstract JNA Structure base, so subclasses map Java fields onto native memory.
 */
package o;

import com.sun.jna.Structure;

abstract public class ActivityResult extends Structure {
  protected ActivityResult() {
    super();
  }
}
