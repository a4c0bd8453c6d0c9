/*
 * Marker interface that extends AlertController$AlertParams and declares no members of its own.
 */
package o;

public interface getView extends AlertController$AlertParams {
}
