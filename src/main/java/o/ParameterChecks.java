package o;

/**
 * The parameter null check and equality under the names AbstractContextElement calls; they
 * hand on to Preconditions and ObjectChecks.
 */
public final class ParameterChecks {
    /**
     * Only static forwarders, so it has no instances.
     */
    private ParameterChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        Preconditions.checkParameterNotNull(value, paramName);
    }

    /**
     * Same null-safe equality as ObjectChecks.areEqual.
     */
    public static boolean areEqual(Object first, Object second) {
        return ObjectChecks.areEqual(first, second);
    }
}
