/*
 * Plain mutable record with no behavior. Its public int, boolean and reference fields are read and
 * written directly, and each starts at the Java default of 0, false or null.
 */
package o;

public final class onProvideKeyboardShortcuts {
    public boolean ActivityViewModelLazyKt;
    /**
     * ActivityViewModelLazyKt$viewModels$1 and initViewTreeOwners both hold
     * dispatchKeyShortcutEvent references.
     */
    public dispatchKeyShortcutEvent ActivityViewModelLazyKt$viewModels$1;
    public int ActivityViewModelLazyKt$viewModels$factoryPromise$1;
    public int Cancellable;
    public boolean ComponentActivity;
    public int access$001;
    public int access$100;
    public boolean addContentView;
    public boolean addOnContextAvailableListener;
    public int asBinder;
    /**
     * Holds the nested getDefaultImpl record declared below, which is null until it is assigned.
     */
    public getDefaultImpl asInterface;
    public boolean cancel;
    public int ensureViewModelStore;
    public int getActivityResultRegistry;
    public boolean getDefaultImpl;
    public dispatchKeyShortcutEvent initViewTreeOwners;
    public int invoke;
    public boolean onConnected;
    public int onConnectionFailed;
    public int onConnectionSuspended;
    public boolean onTransact;
    public generateConfigDelta_colorMode setDefaultImpl;
    public boolean setInternalConnectionCallback;
    public boolean viewModels;
    public boolean viewModels$default;

    /**
     * Nested record of six ints and one boolean, stored in the outer asInterface field.
     */
    public static final class getDefaultImpl {
        public boolean ActivityViewModelLazyKt;
        public int asBinder;
        public int asInterface;
        public int getDefaultImpl;
        public int onTransact;
        public int setDefaultImpl;
        public int setInternalConnectionCallback;
    }
}
