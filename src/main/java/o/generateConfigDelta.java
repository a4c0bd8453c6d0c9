/*
 * Per-thread holder for an applyDayNightToActiveDelegates. On the first call on a thread,
 * asInterface creates an onPanelClosed bound to that thread and caches it in the ThreadLocal.
 * Later calls on the same thread return that object until getDefaultImpl clears it or asBinder
 * replaces it. Values stored on one thread are not visible to other threads.
 */
package o;

public final class generateConfigDelta {
    public static final generateConfigDelta getDefaultImpl = new generateConfigDelta();
    private static final ThreadLocal<applyDayNightToActiveDelegates> delegatesHolder = new ThreadLocal<>();

    private generateConfigDelta() {
    }

    public static applyDayNightToActiveDelegates asInterface() {
        ThreadLocal<applyDayNightToActiveDelegates> threadLocal = delegatesHolder;
        applyDayNightToActiveDelegates delegates = threadLocal.get();
        if (delegates == null) {
            delegates = new onPanelClosed(Thread.currentThread());
            threadLocal.set(delegates);
        }
        return delegates;
    }

    public static void getDefaultImpl() {
        delegatesHolder.set(null);
    }

    public static void asBinder(applyDayNightToActiveDelegates delegates) {
        delegatesHolder.set(delegates);
    }
}
