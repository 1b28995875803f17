/*
 * Signs a user in, feeds Robolectric's AudioRecord shadow a synthetic microphone, and opens the
 * quick note screen from the intent its static start helper fires. It presses and holds the talk
 * area, waits until the dictated text shows in the note, releases, and presses back. It then polls
 * the server's voice list of type 3 until an entry appears and compares that entry's content with
 * the note. The controller field lets teardown run the screen through pause, stop and destroy even
 * when an assertion fails midway.
 */
package com.evledex.asrsdk.ui.voicequickinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ListResultEntity;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.ui.voicequickinput.widgets.ActionEditText2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;

import ixbevio.AsrApiClient;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: hold to talk dictates into the note, and leaving the screen saves it as a quick note on the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceQuickInputActivityTest {

    private ActivityController<VoiceQuickInputActivity> controller;

    @After
    public void signOut() {
        // The controller stays null when the test fails before the screen is built, so the
        // lifecycle calls are skipped then.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The source provider lives in a static of ShadowAudioRecord, so it is cleared here;
        // otherwise later tests would hear this clip.
        ShadowAudioRecord.clearSource();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** A microphone that hears a fixed clip (then silence), at about real-time pace. */
    private static ShadowAudioRecord.AudioRecordSource clip() {
        return new ShadowAudioRecord.AudioRecordSource() {
            // Counts bytes handed out over every read, so the pattern and the cut-off continue
            // across calls instead of restarting with each buffer.
            long position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps one millisecond per 32 bytes requested, so a 3200-byte read takes
                    // about 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // On interrupt the read reports 0 bytes and writes nothing into the buffer.
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++, position++) {
                    // Bytes before position 128000 get a pattern computed from the running
                    // position, and every later byte is 0. For example, position 40 gives (40*37)
                    // ^ (40>>5) = 1480 ^ 1 = 1481, which is stored as the low byte 201 (written as
                    // -55).
                    audioData[offsetInBytes + i] = position < 16000 * 2 * 4 ? (byte) ((position * 37) ^ (position >> 5)) : 0;
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Direct-buffer reads report no data, so audio reaches the recorder only through
                // byte-array reads.
                return 0;
            }
        };
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at view coordinates (10, 10) with no meta state; down time and event time
        // are the same moment.
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        Screen.shown(v).dispatchTouchEvent(e);
        // Returns the obtained event to MotionEvent's pool once it has been dispatched.
        e.recycle();
    }

    @Test
    public void dictatedTextIsSavedAsQuickNote() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // Recording and the write to storage both need these runtime permissions; without them the
        // screen would not reach the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSourceProvider(record -> clip());

        // The speech home's quick note entry: VoiceQuickInputActivity.start(context, null).
        VoiceQuickInputActivity.Companion.start(host, null);
        // setup() runs create, start and resume; the controller is kept for teardown.
        controller = Robolectric.buildActivity(VoiceQuickInputActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VoiceQuickInputActivity screen = controller.get();
        ActionEditText2 content = screen.findViewById(R.id.etContent);

        View talk = screen.findViewById(R.id.llInput);
        // The down event starts dictation, and the matching up event ends it. The wait in between
        // gives the paced clip time to be read and its recognized text time to reach the note.
        touch(talk, MotionEvent.ACTION_DOWN);
        assertTrue(SignIn.await(() -> content.getContent().contains("先请产品组汇报进度。")));
        touch(talk, MotionEvent.ACTION_UP);
        assertTrue(Screen.shown(content).getContent().contains("项目例会现在开始，"));

        // Back saves the note.
        screen.onBackPressed();
        ConvertRecordEntity[] saved = new ConvertRecordEntity[1];
        // SignIn.await retries the lambda until it returns true, so the list is fetched again
        // until it has at least one entry; the loop keeps the last entry of the page.
        assertTrue(SignIn.await(() -> {
            ListResultEntity<ConvertRecordEntity> all = AsrApiClient.getApi().listAllVoices(1, 100, 3).blockingFirst().getResult();
            for (ConvertRecordEntity e : all.getList()) {
                saved[0] = e;
            }
            return saved[0] != null;
        }));
        assertEquals(content.getContent(), saved[0].getContent());
    }
}
