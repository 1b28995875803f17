/*
 * Drives the PC login screen under Robolectric. Each test signs a user in through the shared
 * meeting sign-in helper and opens the screen with a code token in its intent. It then waits for
 * the confirm button to become enabled and taps confirm or cancel. The @After hook logs out of
 * meetings, turns the meeting flag off and deletes stored logins, so each test starts signed out.
 * The second test reopens the same token after cancelling and checks that the screen closes itself
 * with a status toast and keeps confirm disabled.
 */
package cn.valvalio.xtsdk.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The PC login screen, opened with the token of the code the PC shows, marks the code scanned and
 * lets the user confirm (the PC is logged in) or cancel it; a code already answered is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class PCLoginActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Puts the token in the "token" extra and runs the activity through create, start and resume
     * with setup(). The callers poll state with SignIn.await instead of asserting right after this
     * returns.
     */
    private static PCLoginActivity open(String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCLoginActivity.class);
        intent.putExtra("token", token);
        return Robolectric.buildActivity(PCLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingTheScannedCodeLogsThePcIn() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        PCLoginActivity pc = open("pc7f3a91");
        Button confirm = pc.findViewById(R.id.confirmButton);
        // Waiting until confirm is enabled is the precondition for the tap below. Tapping earlier
        // would test a button that is not yet active.
        assertTrue(SignIn.await(confirm::isEnabled));
        Screen.tap(confirm);
        // Success is seen as the activity finishing; the toast is read only after that, so it is
        // the one shown for the confirm.
        assertTrue(SignIn.await(pc::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledCodeIsNotOfferedAgain() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        PCLoginActivity pc = open("pc2c5e08");
        Button confirm = pc.findViewById(R.id.confirmButton);
        assertTrue(SignIn.await(confirm::isEnabled));
        Screen.tap(pc.findViewById(R.id.cancelButton));
        assertTrue(SignIn.await(pc::isFinishing));

        // Same token as the cancelled screen above, so this screen sees a code already answered
        // and finishes with no tap at all.
        PCLoginActivity again = open("pc2c5e08");
        assertTrue(SignIn.await(again::isFinishing));
        assertEquals("status: 3", ShadowToast.getTextOfLatestToast());
        // Confirm stays disabled on the answered code, so a cancelled code cannot be confirmed
        // later.
        assertFalse(((Button) again.findViewById(R.id.confirmButton)).isEnabled());
    }
}
