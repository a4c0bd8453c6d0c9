package o;

/**
 * A continuation under its readable name, as Interceptor wraps and releases it (a plain type
 * here; the obfuscated code's continuation is getTag).
 */
public interface Continuation<T> {
}
