package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ixbevio.AsrUtils;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** For the speech and quick-notification job tests: the home grid's cell where the job starts. */
public final class HomeGrid {

    private HomeGrid() {
    }

    /**
     * Signs in, taps the home grid's cell of this name on the main screen and returns the start of the
     * screen of that class it opens (the main screen also signs the user in to IM, which the quick
     * notifications rest on; a test that comes here logs out of IM after).
     */
    public static Intent open(String phone, String password, String cell, Class<?> screen) throws Exception {
        // The speech module keeps its folder and the ticket of its first sign-in in statics.
        PathUtils.setRootDir(null);
        AsrUtils.setUserName("");
        AsrUtils.setUserId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as(phone, password)).setup().get();
        // The 应用 page beside the home page holds cells of the same names: the cell is waited for on the home page.
        assertTrue(SignIn.await(() -> Screen.onPage(Screen.find(main.getWindow().getDecorView(), cell))));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tapText(main, cell);
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                next[0] = screen.getName().equals(i.getComponent().getClassName()) ? i : next[0];
            }
            return next[0] != null;
        }));
        return next[0];
    }
}
