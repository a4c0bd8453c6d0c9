package o;

/**
 * Billing results handed to a listener; the one used is "service disconnected".
 */
public final class onRetainNonConfigurationInstance {
    /**
     * Response code -1 marks the service as disconnected.
     */
    public static final getOnBackPressedDispatcher ActivityViewModelLazyKt$viewModels$1 = new getOnBackPressedDispatcher(-1);
}
