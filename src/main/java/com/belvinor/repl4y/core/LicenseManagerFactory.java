/*
 * Builds LicenseManager objects for LicenseManager's companion: invoke casts its argument to
 * Context, which throws ClassCastException for anything else, passes it to
 * setButtonPanelLayoutHint.asBinder as "p0", and returns a new LicenseManager that keeps no
 * reference to the context.
 */
package com.belvinor.repl4y.core;

import android.content.Context;

import o.getIconAttributeResId;
import o.setButtonPanelLayoutHint;
import o.setDrawerIndicatorEnabled;

final class LicenseManagerFactory extends getIconAttributeResId implements setDrawerIndicatorEnabled {
    public static final LicenseManagerFactory INSTANCE = new LicenseManagerFactory();

    LicenseManagerFactory() {
        super(1, LicenseManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object context) {
        setButtonPanelLayoutHint.asBinder((Context) context, "p0");
        return new LicenseManager();
    }
}
