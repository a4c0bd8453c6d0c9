package o;

/**
 * Stand-in for the S-boxes of the obfuscator's string cipher (OnBackPressedCallback), which
 * decrypts the program's hidden strings. By the owner's rule nothing is decoded: reading the
 * S-boxes throws, and the path behind it stops there.
 */
public final class ComponentActivity$6 {
    private ComponentActivity$6() {
    }

    public static final class onTransact {
        public static final int[][] setDefaultImpl = notDecoded();

        private onTransact() {
        }

        private static int[][] notDecoded() {
            throw new UnsupportedOperationException("the hidden strings' cipher tables are not rebuilt");
        }
    }
}
