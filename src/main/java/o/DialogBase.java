package o;

/**
 * A container of declarations (functions, properties): what DialogFunctionReference is given
 * as the owner of the function it refers to.
 */
public interface DialogBase {
}
