/*
 * Single instance whose setDefaultImpl does nothing and whose getDefaultImpl returns false for any
 * cause; toString gives "NonDisposableHandle".
 */
package o;

public final class createOverrideConfigurationForDayNight implements onPrepareSupportNavigateUpTaskStack {
    public static final createOverrideConfigurationForDayNight asBinder = new createOverrideConfigurationForDayNight();

    public final void setDefaultImpl() {
    }

    public final boolean getDefaultImpl(Throwable cause) {
        return false;
    }

    public final String toString() {
        return "NonDisposableHandle";
    }

    private createOverrideConfigurationForDayNight() {
    }
}
