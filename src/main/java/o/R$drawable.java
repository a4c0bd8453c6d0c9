package o;

/**
 * The supertype of writeToParcel, which declares nothing of its own (a plain marker interface).
 */
public interface R$drawable {
}
