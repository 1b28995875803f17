/*
 * Records about a second from a fake microphone on the recording tab, saves it, and checks the
 * result on the speech server and on the device. The test opens the transcription screen on tab 1,
 * finds its RecordAudioFragment, taps start, advances the main looper's clock and real time so
 * audio is captured, and then taps save. It polls the server's list until a record with the
 * fragment's display name and a positive duration appears, expects status 0, and waits for a
 * non-empty file at the record's path. @Before resets the module's static folder; @After stops the
 * recorder, clears the audio source and signs out.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;

import ixbevio.AsrApiClient;
import ixbevio.PathUtils;
import ixbevio.RecordAudioFragment;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a recording made in the recording tab is saved on the device and registered with the speech server for transcription. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionActivityRecordTest {

    private ActivityController<TranscriptionActivity> controller;

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RecordManager.getInstance().stop();
        ShadowAudioRecord.clearSource();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void recordingIsSavedAndRegistered() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's Toast.makeText refuses the null text the app's shared toast is built with,
        // so the static field is given an empty-text toast before any screen uses it.
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        // A microphone that hears a tone, at about real-time pace.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            // A byte offset kept across reads, so the tone continues from one call to the next.
            long position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // One millisecond per 32 bytes: a 6400-byte read blocks for 200 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++, position++) {
                    // This pattern never goes silent: position * 29 is XORed with position shifted
                    // right by 6 and then truncated to a byte.
                    audioData[offsetInBytes + i] = (byte) ((position * 29) ^ (position >> 6));
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Only byte-array reads are served; a direct-buffer read gets no data.
                return 0;
            }
        });

        // The speech home's "recording" entry: AppGotoUtil.gotoTranscription(1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptionActivity.class).putExtra("position", 1);
        controller = Robolectric.buildActivity(TranscriptionActivity.class, intent).setup();
        // Found by type among the activity's fragments; if none matches, getView below fails on
        // null.
        RecordAudioFragment recorder = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordAudioFragment) {
                recorder = (RecordAudioFragment) f;
            }
        }
        View root = recorder.getView();
        Screen.tap(root.findViewById(R.id.ivRecordStart));
        // Read right after start and before save, because the server record is later matched by
        // this name.
        String name = recorder.getDisplayName();
        // idleFor moves the looper's clock 2 seconds so the fragment's timed steps run; the real
        // 1000 ms sleep then lets the microphone deliver about 32000 bytes at 32 bytes per
        // millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        Screen.tap(root.findViewById(R.id.ivRecordSave));

        ConvertRecordEntity[] saved = new ConvertRecordEntity[1];
        assertTrue(SignIn.await(() -> {
            // Lists the server's records for arguments 1, 10 and 2; only a record with this name
            // and a duration above 0 ends the wait, so a match with zero duration keeps it
            // polling.
            List<ConvertRecordEntity> all = AsrApiClient.getApi().listAllVoices(1, 10, 2).blockingFirst().getResult().getList();
            for (ConvertRecordEntity e : all) {
                if (name.equals(e.getVoiceName()) && e.getVoiceTime() > 0) {
                    saved[0] = e;
                }
            }
            return saved[0] != null;
        }));
        // The record is registered but not yet converted: status 0, the same status the detail
        // test's open helper registers recordings with.
        assertEquals(0, saved[0].getVoiceStatus());
        // The recording is moved to where the records list plays and uploads it from, after the upload.
        File audio = new File(saved[0].getVoiceFilePath());
        // The file's length is polled rather than read once; File.length returns 0 both for a
        // missing file and for one with no bytes yet.
        assertTrue(audio.getPath(), SignIn.await(() -> audio.length() > 0));
    }
}
