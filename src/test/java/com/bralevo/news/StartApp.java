/*
 * Runs the app in Robolectric from its manifest launcher activity. The main looper is idled past
 * the start page's 2000 ms delay, and the activity that page started is built from its intent. The
 * looper is then pumped for about five wall-clock seconds so that work posted late can land. The
 * visible texts are printed and the decor view is drawn into target/screenshot.png. A marker file
 * in target/ carries the first-start decision from one run to the next through Hawk.
 */
package com.bralevo.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the launcher activity from the manifest against the
 * server replacement, lets the 2-s start page run into the next screen, prints what shows and saves a screenshot.
 * The first run shows the guide; later runs (the flag is kept in target/) show the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        File started = new File("target/started-once");
        // The marker is only created at the end of a run that got as far as the second screen.
        // Writing false under FIRST_START_KEY before the launcher activity is built is what steers
        // the start page past the guide.
        if (started.exists()) {
            Hawk.put(AppConstants.FIRST_START_KEY, false);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the activity class, so the class comes from the manifest and
        // not from an import.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Idling exactly the 2000 ms delay lets the start page post its next intent. With less,
        // getNextStartedActivity returns null and next.getComponent() throws.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Each pass advances looper time by 100 ms and sleeps 50 ms of real time. Work coming back
        // from other threads therefore gets both real time to finish and looper time to be
        // delivered.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Created after both screens were built, so a run that fails earlier still shows the guide
        // next time.
        started.createNewFile();

        System.out.println("Started " + start.getClass().getSimpleName() + " (finished: " + start.isFinishing()
                + "), now showing " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. A view that was never measured would
        // have zero width or height here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks depth-first and prints every TextView subclass with non-empty text, including buttons.
     * isShown is false when the view or any ancestor is not visible, so returning there skips the
     * whole hidden subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
