/*
 * Wraps one string; toString returns it unchanged, including null.
 */
package o;

public final class dismissPopups {
    private final String value;

    public final String toString() {
        return this.value;
    }

    public dismissPopups(String value) {
        this.value = value;
    }
}
