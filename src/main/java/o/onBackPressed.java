/*
 * Holds a string and a list of strings in public fields; the nested class holds the same pair and
 * is built through its byte-argument constructor.
 */
package o;

import java.util.List;

public final class onBackPressed {
    public String asBinder;
    public List<String> getDefaultImpl;

    public static final class asInterface {
        public List<String> onTransact;
        public String setDefaultImpl;

        private asInterface() {
        }

        public asInterface(byte b) {
        }
    }
}
