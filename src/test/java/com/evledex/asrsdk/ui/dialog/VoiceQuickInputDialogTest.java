package com.evledex.asrsdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evledex.asrsdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: the quick voice input's send button hands the typed text to its listener and closes; it opens and closes again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceQuickInputDialogTest {

    @After
    public void signOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void sendHandsTheTextToTheListener() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));

        String[] sent = {null};
        VoiceQuickInputDialog dialog = new VoiceQuickInputDialog(host).setVoiceQuickDoneClickConfirmListener(content -> sent[0] = content);
        dialog.show();
        Screen.type(dialog.findViewById(R.id.etContent), "明天上午九点开会");
        // The layout in the build is a plain stand-in that leaves the send button no room on screen.
        dialog.findViewById(R.id.tvComplete).performClick();
        assertEquals("明天上午九点开会", sent[0]);
        assertFalse(dialog.isShowing());
        // Opened again, it closes again.
        dialog.show();
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
