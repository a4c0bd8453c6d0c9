package o;

/**
 * Stand-in for the obfuscator runtime's deferred start-up hook. It keeps the initializer it is
 * given; nothing here runs it.
 */
public final class Startup {
    private static Object initializer;

    private Startup() {
    }

    public static void setInitializer(Object function) {
        initializer = function;
    }
}
