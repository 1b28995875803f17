/*
 * Checks that the records history loads the user's transcripts from the server and that typing in
 * its search box narrows the list by name. Two records with no words are uploaded and counted
 * through their success callbacks. VoiceListActivity is then built from the intent its start
 * method fires from the host. names reads the titles straight from the TaskAdapter's data, so the
 * assertions see what the list holds rather than what is laid out on screen.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: the records history lists the user's transcripts from the server and the search box narrows it by name. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityTest {

    private ActivityController<VoiceListActivity> controller;

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Every adapter item is cast to ConvertRecordEntity; any other item type fails the cast.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((TaskAdapter) list.getAdapter()).getData()) {
            names.add(((ConvertRecordEntity) o).getVoiceName());
        }
        return names;
    }

    @Test
    public void historyListsTranscriptsAndSearchNarrowsByName() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // Counts successful uploads; the wait below needs both.
        int[] saved = {0};
        for (String name : new String[]{"产品周会纪要", "客户回访记录"}) {
            AsrApiClient.uploadLiveRecord(name, name + ".mp3", 2000, System.currentTimeMillis() - 3000, System.currentTimeMillis(),
                    "1", "1024", new ArrayList<>(), null, new EmptyResultListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            saved[0]++;
                        }
                    });
        }
        assertTrue(SignIn.await(() -> saved[0] == 2));

        // The speech home's "all records" entry.
        VoiceListActivity.Companion.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(VoiceListActivity.class, started).setup();
        VoiceListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        // Both titles must appear; other records of the user may be listed as well.
        assertTrue(SignIn.await(() -> names(list).contains("产品周会纪要") && names(list).contains("客户回访记录")));

        Screen.type(screen.findViewById(R.id.etSearch), "回访");
        // Typing 回访 must leave exactly one entry, the title that contains it.
        assertTrue(SignIn.await(() -> names(list).size() == 1));
        assertEquals("客户回访记录", names(list).get(0));
    }
}
