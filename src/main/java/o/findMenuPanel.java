/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package o;

public interface findMenuPanel {
}
