package o;

/**
 * A function of no arguments: kotlin.jvm.functions.Function0. Raw, so that Kotlin code can name
 * it without type arguments and Java lambdas based on setMessage can implement it.
 */
@SuppressWarnings("rawtypes")
public interface syncState extends kotlin.jvm.functions.Function0 {
}
