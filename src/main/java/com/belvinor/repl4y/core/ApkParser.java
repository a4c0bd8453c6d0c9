/*
 * Declares three native methods that each take a byte array and return one computed in native
 * code, plus a static companion typed on ApkParser and Context and built with ApkParserFactory.
 */
package com.belvinor.repl4y.core;

import android.content.Context;

import o.R$interpolator;

/**
 * ApkParser provides wrapped native methods for parsing APK data.
 */
public final class ApkParser {

    public final native byte[] parsev28(byte[] apkData);
    public final native byte[] parsev30(byte[] apkData);
    public final native byte[] parsev40(byte[] apkData);
    public static final Companion companion = new Companion();

    public static final class Companion extends R$interpolator<ApkParser, Context> {
        private Companion() {
            super(ApkParserFactory.INSTANCE);
        }

        /**
         * The byte argument is ignored and this constructor only chains to the private one, so any
         * Companion is built with ApkParserFactory.
         */
        public Companion(byte b) {
            this();
        }
    }
}
