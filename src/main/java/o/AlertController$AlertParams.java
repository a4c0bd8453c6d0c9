package o;

/**
 * The supertype of getView, which declares nothing of its own (a plain marker interface).
 */
public interface AlertController$AlertParams {
}
