/*
 * Drives the gesture lock end to end under Robolectric. The settings switch starts the set-gesture
 * screen, where a pattern drawn twice is saved, and the unlock screen is then opened with the
 * saved pattern as its password extra. draw turns a digit string into one touch stroke on a lock
 * view, and binding reads the data binding out of an activity's content area. A wrong pattern must
 * show an error and start nothing. The right one must report success, start the main screen and
 * leave the stored login holding a token.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCheck2Binding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureLockBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/** Gesture lock: a gesture set under Mine is required by the unlock screen, and only that gesture signs the saved account in. */
@RunWith(RobolectricTestRunner.class)
public class CheckActivity2Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Reads the binding of the layout placed as content_view's first child. The type parameter
     * comes from the assignment, so a binding of another class fails with a ClassCastException
     * there.
     */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.content_view);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Draws through the points of the 3×3 grid (numbered 1-9 row by row) on the lock view. */
    static void draw(View lock, String path) {
        Screen.shown(lock);
        // Columns and rows are each a third of the view's width, so the view must be laid out
        // first, and the grid is taken as square. With a width of 300, cell is 100 and point 6 (n
        // − 1 = 5) lands at x = 2·100 + 50 = 250, y = 1·100 + 50 = 150.
        float cell = lock.getWidth() / 3f;
        // One down time serves the whole stroke, and each point's event time is offset by its
        // index so the events stay in order.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length(); i++) {
            // Only digits 1-9 map onto the grid. '0' gives n − 1 = −1 and a point left of the
            // view.
            int n = path.charAt(i) - '0';
            float x = ((n - 1) % 3) * cell + cell / 2;
            float y = ((n - 1) / 3) * cell + cell / 2;
            // The first point presses and every later point moves, so the lock sees one continuous
            // stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // The stroke is lifted at its last point, so a one-digit path gets a down followed
            // straight by an up.
            if (i == path.length() - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void setGestureIsRequiredAndOnlyItUnlocks() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Mine → gestures and fingerprint → turn the lock on: no gesture yet, so it asks for one.
        SetGestureActivity settings = Robolectric.buildActivity(SetGestureActivity.class).setup().get();
        ActivitySetGestureBinding settingsBinding = binding(settings);
        // The tap is expected to start the set-gesture screen, which is read back below as the
        // next started activity.
        Screen.tap(settingsBinding.switchView);
        Intent setIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetGestureLockActivity.class.getName(), setIntent.getComponent().getClassName());
        // The set screen is built from the very intent the settings screen started, so it gets
        // whatever extras the switch put in.
        SetGestureLockActivity set = Robolectric.buildActivity(SetGestureLockActivity.class, setIntent).setup().get();
        ActivitySetGestureLockBinding setBinding = binding(set);
        View setLock = setBinding.gestureContainer.getChildAt(0);
        // The same pattern is drawn twice, as entry and as confirmation. The screen finishing
        // afterwards is the sign it was accepted.
        draw(setLock, "12369");
        draw(setLock, "12369");
        assertTrue(set.isFinishing());

        // With the lock on, the start path (SplashActivity.goToLogin, IntroActivity.toLogin) opens the unlock screen with the
        // stored gesture. (The login screen's 解锁登录 entry stays hidden: its binding shows it on LoginInfo.agreed, which nothing sets.)
        Intent unlockIntent = new Intent(settings, CheckActivity2.class).putExtra("password", SpUtils.getString(settings, "clockkey", ""));

        // The unlock screen is given the pattern the set screen saved under clockkey, so it has a
        // stored gesture to compare against.
        CheckActivity2 check = Robolectric.buildActivity(CheckActivity2.class, unlockIntent).setup().get();
        ActivityCheck2Binding checkBinding = binding(check);
        View lock = checkBinding.gestureContainer.getChildAt(0);
        // 147 is the left column, a pattern different from the saved one.
        draw(lock, "147");
        assertEquals("手势密码错误，请重新绘制", Screen.text(checkBinding.textTip));
        // A condition that never holds makes the wait run its full length. That gives a wrongly
        // started activity time to appear before the null check.
        SignIn.await(() -> false);
        assertNull(shadowOf(check).getNextStartedActivity());

        draw(lock, "12369");
        assertEquals("验证成功", Screen.text(checkBinding.textTip));
        Intent[] next = new Intent[1];
        // The main screen can start after the tip is shown, so the start is polled. The one-slot
        // array lets the lambda hand the intent out.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // A token in the stored login shows the unlock signed the saved account in, not just that
        // it opened the main screen.
        assertNotNull(DbHelper.getLoginPerson().token);
    }
}
