/*
 * Crawls the app's screens in one Robolectric test. Each pass builds the current intent's
 * activity, idles the main looper, draws the activity into a PNG, then takes the next queued start
 * whose class has not been visited yet.
 */
package moa.simbest.ha.chinamobile.com.maip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the program under Robolectric: the launcher activity of the manifest (or the activity named
 * by -Dlaunch.activity, with string extras from -Dlaunch.extras=key=value;key=value), lets the main
 * looper run, follows every activity the app starts itself, and writes a PNG of each screen to
 * target/screens/. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Caps the crawl, so screens that keep starting others still end; file prefixes run from 01 to
     * 12.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A name starting with a dot is relative to the app's package, so the package name is
            // put in front of it.
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            for (String pair : System.getProperty("launch.extras", "").split(";")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs with no '=' or an empty key, such as the lone empty string
                // that split gives when no extras are set; the value keeps any later '='.
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        File dir = new File(System.getProperty("screenshotDir", "target"), "screens");
        dir.mkdirs();
        Set<String> seen = new HashSet<>();
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            settle();
            Activity activity = controller.get();
            File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
            snapshot(activity, png);
            System.out.println("screen " + n + ": " + cls.getName() + (activity.isFinishing() ? " (finished)" : "")
                    + " -> " + png.getPath());
            seen.add(cls.getName());
            intent = shadowOf(app).getNextStartedActivity();
            // Starts with no component or an already captured class are drained; once the queue is
            // empty, intent is null and the loop ends.
            while (intent != null && (intent.getComponent() == null || seen.contains(intent.getComponent().getClassName()))) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void settle() {
        // Twenty idles of 500 ms advance the looper clock by 10 s, so delayed posts run before the
        // capture.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    private static void snapshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has a width or height of 0, which createBitmap rejects, so
        // 480x800 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
