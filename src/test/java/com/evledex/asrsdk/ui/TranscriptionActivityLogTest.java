/*
 * Checks the speech server's log for a realtime transcription made from a fake microphone. The
 * test opens the transcription screen on tab 0, finds its RealtimeTranscribeFragment and taps
 * record. It then polls the server's live list for the fragment's current title until that
 * record's log holds a fileId beginning with ast. After save is tapped, the log must gain
 * handleStatus 9 and also hold handleStatus 1. The microphone plays a fixed byte pattern and then
 * silence, paced by how many bytes are read. @Before resets the static folder; @After stops the
 * recorder, clears the audio source and signs out.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.google.gson.JsonArray;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;

import ixbevio.AsrApiClient;
import ixbevio.PathUtils;
import ixbevio.RealtimeTranscribeFragment;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a realtime transcription logs its steps (start, save) and its recognizer session with the speech server (saveLogVoiceResult). */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionActivityLogTest {

    private ActivityController<TranscriptionActivity> controller;

    @Before
    public void ownFiles() {
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // RecordManager is reached through getInstance and outlives the activity, so it is stopped
        // here as well as destroying the screen.
        RecordManager.getInstance().stop();
        // ShadowAudioRecord's source provider is static, so it is cleared to keep this microphone
        // out of other tests.
        ShadowAudioRecord.clearSource();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void realtimeStepsAreLogged() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A microphone that hears the clip the server's recognizer knows, at about real-time pace.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            // A byte offset kept across reads, so the pattern continues from one call to the next
            // instead of restarting.
            long position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps one millisecond per 32 bytes: a 3200-byte read blocks for 100 ms,
                    // which keeps the recorder near real time.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the read reports 0 bytes instead of throwing.
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++, position++) {
                    // The first 16000 * 2 * 4 = 128000 bytes follow the pattern; every byte after
                    // that is 0.
                    audioData[offsetInBytes + i] = position < 16000 * 2 * 4 ? (byte) ((position * 37) ^ (position >> 5)) : 0;
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Only byte-array reads are served; a direct-buffer read gets no data.
                return 0;
            }
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptionActivity.class).putExtra("position", 0);
        controller = Robolectric.buildActivity(TranscriptionActivity.class, intent).setup();
        // The fragment is found by type among the activity's fragments; if none matches, the
        // getView call below fails on null.
        RealtimeTranscribeFragment realtime = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RealtimeTranscribeFragment) {
                realtime = (RealtimeTranscribeFragment) f;
            }
        }
        View root = realtime.getView();
        Screen.tap(root.findViewById(R.id.bt_record));
        // currentVoiceName is static on the fragment, so it is read right after record is tapped,
        // while it holds this session's title.
        String title = RealtimeTranscribeFragment.currentVoiceName;
        String[] id = new String[1];
        assertTrue(SignIn.await(() -> {
            // Keeps the last id listed for the title; the wait retries until an id exists and its
            // log holds a fileId beginning with ast.
            for (ConvertRecordEntity e : AsrApiClient.getApi().queryLiveVoiceList(title, "1", "10").blockingFirst().getResult().getList()) {
                id[0] = e.getId();
            }
            return id[0] != null && log(id[0]).contains("\"fileId\":\"ast");
        }));
        Screen.tap(root.findViewById(R.id.bt_save));
        // Saving is asynchronous, so the handleStatus 9 entry is awaited; the handleStatus 1 entry
        // is then expected to be in the log already.
        assertTrue(SignIn.await(() -> log(id[0]).contains("\"handleStatus\":\"9\"")));
        assertTrue(log(id[0]).contains("\"handleStatus\":\"1\""));
    }

    private static String log(String recordId) {
        // Reads the log straight from the test app's backend rather than through the API client.
        JsonArray log = TestApp.backend.speechLiveLog(recordId);
        return log.toString();
    }
}
