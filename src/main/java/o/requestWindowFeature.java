/*
 * Abstract class that only passes its J factory to the parent constructor.
 */
package o;

public abstract class requestWindowFeature<J extends installViewFactory> extends setHandleNativeActionModesEnabled<J> {
    public requestWindowFeature(J factory) {
        super(factory);
    }
}
