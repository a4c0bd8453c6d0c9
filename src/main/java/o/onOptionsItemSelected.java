/*
 * Extends setActionBarDescription without adding or overriding any members.
 */
package o;

public class onOptionsItemSelected extends setActionBarDescription {
}
