package o;

/**
 * Stand-in for the tables and key schedule of the obfuscator's block-cipher stream
 * (initializeReflectiveFields: its S-box, four round tables and round keys), which decrypts the program's hidden data. By the owner's
 * rule nothing is decoded: reading any table or expanding a key throws, and the path behind it stops there.
 */
public final class ComponentActivity$NonConfigurationInstances {
    public static final byte[] onTransact = notDecoded();
    public static final int[] asBinder = notDecoded();
    public static final int[] setDefaultImpl = notDecoded();
    public static final int[] asInterface = notDecoded();
    public static final int[] getDefaultImpl = notDecoded();

    private ComponentActivity$NonConfigurationInstances() {
    }

    public static int[] asBinder(byte[] key, int rounds) {
        return notDecoded();
    }

    private static <T> T notDecoded() {
        throw new UnsupportedOperationException("the hidden data's cipher tables are not rebuilt");
    }
}
