package o;

/**
 * The change that a live collection (getDisplayOptions) reports.
 */
public enum getTabAt {
    Add, Remove, Clear
}
