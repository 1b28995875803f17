package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.utils.AppGotoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import ixbevio.ApiConfig;
import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.AstListFragment;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: the app signs the user in to the speech server, a recording is uploaded for transcription from the records list, and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AstListActivityTest {

    @After
    public void signOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Writes the audio and registers it with the server as the recorder does; the record's id. */
    private static String registeredRecording(String fileName, String voiceName, byte[] audio) throws Exception {
        File file = new File(PathUtils.getAudioDir() + fileName);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), audio);
        RecordAudioRequest request = new RecordAudioRequest();
        request.setAppFileID(file.getName());
        request.setVoiceName(voiceName);
        request.setVoiceStatus(0);
        String[] id = new String[1];
        AsrApiClient.uploadRecordAudioWithCallback(request, null, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String recordId) {
                id[0] = recordId;
            }
        });
        assertTrue(SignIn.await(() -> id[0] != null));
        return id[0];
    }

    /** Opens the records list's "recorded" tab and waits for the record's row, whose index goes to row[0]. */
    private static AstListFragment recordedList(AboutUsActivity host, String id, int[] row) throws InterruptedException {
        AppGotoUtil.gotoAstListActivity(host, 1);
        AstListActivity screen = Robolectric.buildActivity(AstListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AstListFragment list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AstListFragment) {
                list = (AstListFragment) f;
            }
        }
        AstListFragment fragment = list;
        assertTrue(SignIn.await(() -> {
            List<ConvertRecordEntity> rows = fragment.adapter.getData();
            for (int i = 0; i < rows.size(); i++) {
                if (id.equals(rows.get(i).getId())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }));
        return fragment;
    }

    @Test
    public void recordingIsUploadedFromTheListAndListed() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // The app's speech entry signs in with the stored phone number and opens the speech home.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> {
            Intent i = shadowOf(host).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().startsWith(AstMainActivity.class.getName());
        }));

        // A finished recording, registered with the server as the recorder does before the audio goes up.
        byte[] audio = new byte[4096];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 7);
        }
        String id = registeredRecording("meeting-0612.mp3", "周例会录音", audio);

        // The "recorded" tab lists it.
        int[] row = {-1};
        AstListFragment fragment = recordedList(host, id, row);
        ConvertRecordEntity listed = fragment.adapter.getData().get(row[0]);
        assertEquals("周例会录音", listed.getVoiceName());

        // Transcribe it in Chinese: the row's button, then the first entry of the language menu.
        Screen.shown(fragment.recyclerView);
        Screen.tap(fragment.recyclerView.findViewHolderForAdapterPosition(row[0] + fragment.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.tv_next));
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertTrue(SignIn.await(() -> languages.getChildCount() > 0));
        Screen.tap(languages.getChildAt(0).findViewById(R.id.bt_item));

        // The server holds status 2 once the audio is up. Waited for in real time: moving the clock first
        // could let the list's 15 s poll copy the server's earlier status, and a row out of 2 and 4 is no longer polled.
        // Up to two minutes, for a slow, shared machine.
        for (Instant end = Instant.now().plusSeconds(120); Instant.now().isBefore(end) && serverStatus(id) != 2; ) {
            Thread.sleep(100);
        }
        assertEquals(2, serverStatus(id));
        // The list's status poll shows the record queued for conversion, in the row the list holds now: on a slow
        // run the list's sync lands after the tap and puts the server's rows in place of its cached load's.
        int[] status = {-1};
        boolean queued = SignIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            fragment.adapter.getData().stream().filter(r -> id.equals(r.getId())).forEach(r -> status[0] = r.getVoiceStatus());
            return status[0] == 2;
        });
        assertTrue("the row's status: " + status[0], queued);
        // The server's record points at the stored audio, which downloads back byte for byte.
        Object[] records = new Object[1];
        AsrApiClient.fetchAndCacheResults(new EmptyResultListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                records[0] = o;
            }
        });
        assertTrue(SignIn.await(() -> records[0] != null));
        ConvertRecordEntity record = null;
        for (ConvertRecordEntity r : (List<ConvertRecordEntity>) records[0]) {
            if (id.equals(r.getId())) {
                record = r;
            }
        }
        HttpURLConnection download = (HttpURLConnection) new URL(ApiConfig.baseUrl + "cmmo-mdc/file/download/" + record.getMdcId()).openConnection();
        download.setRequestProperty("Authorization", "ticket " + AsrUtils.getCachedUserName());
        try (InputStream in = download.getInputStream()) {
            assertArrayEquals(audio, in.readAllBytes());
        }
    }

    @Test
    public void longPressOnARecordsNameShowsItsNamePopup() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        String id = registeredRecording("meeting-0615.mp3", "项目评审录音", new byte[2048]);

        int[] row = {-1};
        AstListFragment fragment = recordedList(host, id, row);

        // A long press on the row's name opens the popup with its name.
        Screen.shown(fragment.recyclerView);
        Screen.press(fragment.recyclerView.findViewHolderForAdapterPosition(row[0] + fragment.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.tv_name));
        assertTrue(fragment.adapter.isRenameDialogShowing());
    }

    /** The record's status on the server, fetched as the list's poll does (the main looper idled, its clock kept). */
    private static int serverStatus(String id) throws InterruptedException {
        Object[] records = new Object[1];
        AsrApiClient.fetchByKey(id, new EmptyResultListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                records[0] = o;
            }
        });
        for (int i = 0; i < 300 && records[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return ((List<ConvertRecordEntity>) records[0]).get(0).getVoiceStatus();
    }
}
