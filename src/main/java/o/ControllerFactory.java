package o;

/**
 * Hands out the one instance of T that a SingletonHolder keeps, made from the given argument.
 */
public interface ControllerFactory<T, A> {
    T create(A arg);
}
