/*
 * Immutable wrapper around a single NightModeConfig, fixed at construction.
 */
package o;

final class NightModeHolder {
    public final NightModeConfig config;

    public NightModeHolder(NightModeConfig nightModeConfig) {
        this.config = nightModeConfig;
    }
}
