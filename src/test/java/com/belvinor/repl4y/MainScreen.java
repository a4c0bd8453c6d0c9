package com.belvinor.repl4y;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.belvinor.repl4y.controls.ControllerManager;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import o.R$interpolator;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The main screen as far as its start-up runs: onCreate and the setup action each stop at their hidden lookup. */
final class MainScreen {
    static ActivityController<Ps4ViewActivity> controller;

    private MainScreen() {
    }

    static Ps4ViewActivity start() {
        return start(new Intent());
    }

    static Ps4ViewActivity start(Intent intent) {
        // Loaded before create, so native calls made during start-up find the library.
        System.loadLibrary("SDL2");
        controller = Robolectric.buildActivity(Ps4ViewActivity.class, intent);
        try {
            // create throws at the hidden lookup. The rest of onCreate is repeated by hand below.
            controller.create();
        } catch (Exception hiddenLookup) {
        }
        Ps4ViewActivity activity = controller.get();
        // Each test is a fresh start of the app: the manager, one per process, is this test's.
        try {
            // Replaces the process-wide manager through the holder's private field, so no manager
            // state carries over from an earlier test.
            Field instance = R$interpolator.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(ControllerManager.instanceHolder, new ControllerManager(activity.getApplicationContext()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // What onCreate does after its lookup, done the way onCreate does it.
        new File(activity.getFilesDir(), "InputMappings").mkdir();
        // Uses the manager just installed, in the same way onCreate does.
        ReflectionHelpers.setField(activity, "gamepadManager", ControllerManager.instanceHolder.getDefaultImpl(activity.getApplicationContext()));
        try {
            // The setup action also throws at its lookup; whatever it did before that point stays
            // done.
            new Ps4ViewActivitySetupAction(activity, null).invoke();
        } catch (Exception hiddenLookup) {
        }
        return activity;
    }

    /** Picks an item of the popup menu now on screen (the last window), as a tap on it does. */
    static void chooseFromMenu(Ps4ViewActivity activity, int itemId) {
        // Runs pending posts so that the popup window is added before the search.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The window added last is the newest popup.
        ListView menu = list(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == itemId) {
                // There is no break: every item carrying that id is clicked.
                menu.performItemClick(null, i, 0);
            }
        }
    }

    /**
     * Depth-first search for the first ListView; gives null when the tree has none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
