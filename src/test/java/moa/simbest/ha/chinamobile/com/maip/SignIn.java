package moa.simbest.ha.chinamobile.com.maip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import moa.simbest.ha.chinamobile.com.maip.model.login.LoginNewEvent;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;

/** For the job tests: signs a user in through the app's own login code against the backend stand-in. */
public final class SignIn {

    private SignIn() {
    }

    /** Logs in with phone and password; returns the intent of the main screen the login starts (null if none). */
    public static Intent as(String phone, String password) throws InterruptedException {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A start still queued from before (a second sign-in in one test) is not the main screen this one waits for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        new LoginNewEvent(login, phone, password, false, null).login("login", null);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The screens started on the way in are not the ones a test waits for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return next[0];
    }

    /**
     * Lets the main looper and the background threads work until done holds (at most 30 s, for a loaded machine); returns done's last value.
     * A Screen check that fails while the screen still loads (a view not shown yet) counts as not done, until the last try.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (Instant end = Instant.now().plusSeconds(30); Instant.now().isBefore(end); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (done.getAsBoolean()) {
                    return true;
                }
            } catch (AssertionError notYet) {
                // Tried again below.
            }
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }
}
