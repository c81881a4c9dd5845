/*
 * Drives the app's launch flow inside Robolectric. start takes the package's launch intent, builds
 * and sets up each activity it names, lets the main looper run, and passes the activity to show.
 * It then waits for the next activity that screen starts. show draws the window's decor view into
 * a bitmap, saves it under target, and prints the activity name, the file path and every visible
 * non-empty text that the recursive collectTexts gathers. The run succeeds at the class named
 * MainActivity, and throws an AssertionError after five screens or when no next activity starts.
 */
package com.talvilin.freeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (Surefire's normal run leaves it out): runs the app as Android does, the
 * Application from the manifest, then the launcher activity, follows the screens it opens until
 * the main screen shows, and writes a PNG and the texts of each screen.
 * Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Screens are counted 0 to 4, and the count also goes into each PNG name, for example
        // target/screen-0-SplashActivity.png for a class with that name.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Half a second of simulated main-looper time lets work the activity posted during
            // setup run before it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(activity, screen);
            // Only the simple class name is compared, so a class named MainActivity in any package
            // ends the run.
            if (type.getSimpleName().equals("MainActivity")) return;
            intent = null;
            // Polls in 100 ms steps of looper time, up to 200 steps or 20 simulated seconds; if no
            // intent turns up, the outer loop ends and the AssertionError is thrown.
            for (int ms = 0; intent == null && ms < 20000; ms += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        throw new AssertionError("the main screen did not show");
    }

    private static void show(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws when the decor view's width or height is still zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " -> " + png + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so texts inside hidden containers
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their texts are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  text: ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
