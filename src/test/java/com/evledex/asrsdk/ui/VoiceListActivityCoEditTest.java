/*
 * Checks that a transcript dispatched to the second user shows in that user's records with a 协同编辑
 * action that shares a co-editing link. The speech SDK caches its user in statics. So the test
 * first clears the root folder, user name and user id, then signs in, starts the speech module
 * from AboutUsActivity and waits until the cached id is the new user's. VoiceListActivity is then
 * built from the intent the host started, and the row titled 安全生产月部署会 is found and its action
 * tapped.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ixbevio.AsrUtils;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a transcript Sun Qi dispatched to Wang Wu shows in his records as 协同编辑, and its row shares the co-editing link. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityCoEditTest {

    private ActivityController<VoiceListActivity> controller;

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void dispatchedTranscriptSharesItsCoEditingLink() throws Exception {
        // The speech SDK keeps the user of its first sign-in in statics; Wang Wu's list needs his own.
        PathUtils.setRootDir(null);
        AsrUtils.setUserName("");
        AsrUtils.setUserId("");
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        // Both must hold: an activity was started, and the SDK now caches this user's id, so the
        // list below loads this user's records.
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null && "wangwu".equals(AsrUtils.getCachedUserId())));

        VoiceListActivity.Companion.start(host);
        // Robolectric records the started intent without launching it, so the activity is built
        // from it here.
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VoiceListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        assertTrue(SignIn.await(() -> Screen.find(list, "安全生产月部署会") != null));
        // The action is looked up in the row that holds the title view, through the title's
        // parent.
        TextView coEdit = ((View) Screen.find(list, "安全生产月部署会").getParent()).findViewById(R.id.tv_dispatch);
        assertEquals("协同编辑", Screen.text(coEdit));
        Screen.tap(coEdit);

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // The link must end with the user id and the record id as query parameters; the link
        // itself is the failure message.
        assertTrue(link, link.endsWith("cmmo_voice_h5/#/index?id2=wangwu&id=h36-701"));
    }
}
