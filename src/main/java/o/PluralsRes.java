package o;

/**
 * Callback notified through accountsUpdated.
 */
public interface PluralsRes {

    public void accountsUpdated();

}
