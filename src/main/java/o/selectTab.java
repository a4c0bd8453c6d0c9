/*
 * Unchecked exception, thrown with or without a message and needing no throws clause.
 */
package o;

public final class selectTab extends RuntimeException {
    public selectTab() {
    }

    public selectTab(String message) {
        super(message);
    }
}
