/*
 * Callback taking a dialog, an int index and an array of selected Integers.
 */
package o;

import android.content.DialogInterface;

public interface reportFullyDrawn {
      void asInterface(DialogInterface dialog, int which, Integer[] selected);
}
