/*
 * Builds function references for AbstractFunctionReference, either without a receiver or with an
 * explicit one.
 */
package o;

public class DialogFunctionReference extends AbstractFunctionReference {
    public DialogFunctionReference(int arity, DialogBase item, String name, String signature) {
        // The item must also be a DialogButtonOwner or the cast throws; flags are 0 for a
        // DeclarationMarker, otherwise 1.
        super(arity, NO_RECEIVER, ((DialogButtonOwner) item).getOwner(),
                name, signature, item instanceof DeclarationMarker ? 0 : 1);
    }

    public DialogFunctionReference(int arity, Class type, String name, String sig, int flags) {
        super(arity, NO_RECEIVER, type, name, sig, flags);
    }

    public DialogFunctionReference(int arity, Object receiver, Class type, String name, String sig, int flags) {
        super(arity, receiver, type, name, sig, flags);
    }
}
