/*
 * Declares one no-argument callback, accountsUpdated, for implementers to receive a notification.
 */
package o;

public interface AccountsListener {

    public void accountsUpdated();

}
