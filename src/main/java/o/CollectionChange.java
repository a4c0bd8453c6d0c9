package o;

/**
 * The change that a live collection (LiveCollection) reports.
 */
public enum CollectionChange {
    /**
     * Reordering these constants changes their ordinal values.
     */
    Add, Remove, Clear
}
