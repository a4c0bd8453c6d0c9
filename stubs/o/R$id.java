package o;

/**
 * Stand-in for the obfuscator runtime's marker handed to its anti-tamper check; it holds
 * nothing.
 */
public final class R$id {
    private R$id() {
    }

    public static final class onTransact {
    }
}
