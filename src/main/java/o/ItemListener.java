/*
 * Receives an item to show and a signal that it changed.
 */
package o;

public interface ItemListener {
    void setItem(Item item);
    void notifyUpdate();
}
