/*
 * Supplies the construction step for ApkParser's companion: invoke casts its argument to Context,
 * which throws ClassCastException for anything else, passes it to
 * setButtonPanelLayoutHint.asBinder as "p0", and returns a new ApkParser.
 */
package com.belvinor.repl4y.core;

import android.content.Context;

import o.getIconAttributeResId;
import o.setButtonPanelLayoutHint;
import o.setDrawerIndicatorEnabled;

final class ApkParserFactory extends getIconAttributeResId implements setDrawerIndicatorEnabled {
    public static final ApkParserFactory INSTANCE = new ApkParserFactory();

    ApkParserFactory() {
        // The super call gets ApkParser's class and the JVM descriptor of a constructor with one
        // Context parameter.
        super(1, ApkParser.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object context) {
        setButtonPanelLayoutHint.asBinder((Context) context, "p0");
        // The context is not kept, since ApkParser is built with no arguments.
        return new ApkParser();
    }
}
