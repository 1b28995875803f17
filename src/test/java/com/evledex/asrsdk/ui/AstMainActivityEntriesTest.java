package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evledex.asrsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech job: the speech home of a user without speech records shows its entries. */
@RunWith(RobolectricTestRunner.class)
public class AstMainActivityEntriesTest {

    private ActivityController<AstMainActivity> controller;

    @Before
    public void ownFiles() {
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void newUserSeesEntries() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        controller = Robolectric.buildActivity(AstMainActivity.class).setup();
        AstMainActivity home = controller.get();
        // A user without speech records: the entries show, above the home's own empty hint.
        assertTrue(SignIn.await(() -> home.findViewById(R.id.realtime_view) != null && home.findViewById(R.id.realtime_view).isShown()));
    }
}
