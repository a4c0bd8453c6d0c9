package com.belvinor.repl4y.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence manager is one object for the whole process, whichever name and context ask for it. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {
    @Test
    public void everyNameGivesTheOneInstance() {
        Context app = RuntimeEnvironment.getApplication();
        LicenseManager first = LicenseManager.asBinder.getDefaultImpl(app);

        assertNotNull(first);
        assertSame(first, LicenseManager.getInstance(new ContextWrapper(app)));
        assertSame(first, LicenseManager.companion.getDefaultImpl(app));
    }
}
