/*
 * A signed-in user on a group chat's settings screen taps fold while the test backend is set to
 * maintenance. The app's next request is answered with 503, and the test waits for
 * System503Activity to be started, builds it from that intent and reads its title.
 */
package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static org.junit.Assert.assertEquals;


import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.TestApp;

/** The IM server goes down for maintenance: the next request it answers with 503 opens the maintenance page. */
@RunWith(RobolectricTestRunner.class)
public class System503ActivityTest {

    @After
    public void logOut() throws Exception {
        // Maintenance is switched off before signing out, so later tests in the same process get
        // normal answers.
        TestApp.backend.maintainIm(false);
        IMInitializeTest.signOut();
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenancePage() throws Exception {
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.settings(GroupChatSettingActivityTest.projectGroupChat());

        // The server goes down; folding the group asks it.
        TestApp.backend.maintainIm(true);
        Screen.tap(settings.findViewById(R.id.iv_do_fold_group));
        // The page is built from the intent the app started, since Robolectric records started
        // activities but does not launch them.
        System503Activity page = Robolectric.buildActivity(System503Activity.class, awaitStarted(System503Activity.class)).setup().get();
        assertEquals("系统维护中", Screen.text(page.findViewById(R.id.tv_title)));
    }
}
