package com.belvinor.repl4y;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README), not a test: its name keeps it out of surefire's default run, so it
 * runs alone in its own JVM. The host creates the manifest's application; the launcher activity is
 * found through the package manager and started as Android starts it. Once the screen has settled,
 * the texts on screen are printed and each window is saved as target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then fails with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its window has
        // a decor view to draw.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work that was posted to the main looper during start-up, such as dialogs shown from
        // handlers, before anything is captured.
        shadowOf(Looper.getMainLooper()).idle();
        show("activity " + launcher.getName(), "activity", activity.getWindow().getDecorView());
        // The latest dialog may already have been dismissed, so it is drawn only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("dialog", "dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String title, String name, View root) throws IOException {
        System.out.println("== " + title);
        printTexts(root);
        // createBitmap rejects a width or height of zero, which a view that was never laid out
        // reports, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist for the
        // stream to open.
        File file = new File("target", "start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so only texts that can
        // actually show are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
