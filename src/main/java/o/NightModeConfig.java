package o;

/**
 * What NightModeHolder keeps (a plain type; nothing reads its members).
 */
public interface NightModeConfig {
}
