package o;

/**
 * A child job, as installViewFactory.setDefaultImpl attaches it to its parent.
 */
public interface onStart {
}
