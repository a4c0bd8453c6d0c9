package o;

/**
 * The supertype of setAdapter, which declares nothing of its own (a plain marker interface).
 */
public interface getItemId {
}
