/*
 * Declares the native console and licensing calls as instance methods, which answer with int
 * codes, booleans or a String from native code. Instances come from getInstance, which hands the
 * Context to a static companion built with LicenseManagerFactory and returns what its
 * getDefaultImpl gives back.
 */
package com.belvinor.repl4y.core;

import android.content.Context;

import o.R$interpolator;

public final class LicenseManager {

    public final native int pingConsole(boolean ps5, String consoleIp, String pin);
    public final native int login(String username, String password);
    public final native int haveWebLogin(boolean webLogin);
    public final native String licenseInfo();
    public final native int checkOrder(String orderId, String secret);
    public final native int verifyStorePurchase(String orderId, String productId);
    public final native boolean hasPs4License();
    public final native boolean hasPs5License();
    public final native boolean isDrmSupported();
    public static final Companion companion = new Companion();
    // The name most callers use for the companion.
    public static final Companion asBinder = companion;

    public static LicenseManager getInstance(Context context) {
        return companion.getDefaultImpl(context);
    }

    public static final class Companion extends R$interpolator<LicenseManager, Context> {
        private Companion() {
            super(LicenseManagerFactory.INSTANCE);
        }

        /**
         * The byte argument is ignored; any Companion made here is still built with
         * LicenseManagerFactory.
         */
        public Companion(byte b) {
            this();
        }
    }
}
