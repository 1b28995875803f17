/*
 * Checks that a recording left running in the background brings up the floating recorder bubble,
 * and that tapping the bubble returns to the recorder's tab. Setup signs in, clears the static
 * bubble, grants audio, storage and overlay permissions, replaces the shared toast, and installs a
 * paced silent microphone. The test starts recording in TranscriptionActivity's tab 1, leaves, and
 * confirms the continue dialog. It then builds another app screen and checks the bubble's label
 * and the intent its tap starts. Teardown removes the bubble, stops RecordManager's singleton and
 * clears the audio source, so no state carries into the next test.
 */
package com.evledex.asrsdk.utils.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.ui.TranscriptionActivity;
import com.yhao.floatwindow.FloatWindow;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import ixbevio.PathUtils;
import ixbevio.RecordAudioFragment;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a recording kept going in the background shows the floating recorder bubble over the app; a tap on it goes back to the recorder. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewHelpTest {

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        // The bubble and the recorder are process-wide singletons; destroying and stopping them
        // here keeps a running recording and a shown bubble out of the next test.
        FloatingViewHelp.get().destroy(false);
        RecordManager.getInstance().stop();
        ShadowAudioRecord.clearSource();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void backgroundRecordingShowsTheBubble() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // The bubble lives in a static; this test's app starts without one.
        FloatingViewHelp.get().destroy(false);
        // SYSTEM_ALERT_WINDOW is granted together with setCanDrawOverlays(true), so the overlay
        // checks pass and the bubble can be added over other screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        // Puts a toast made with empty text into ToastUtils2's private static field through
        // reflection before any screen shows a toast.
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        // Each read returns the full requested size without writing into the buffer. The recorder
        // therefore gets whatever the buffer already held, and the sleep paces reads at one
        // millisecond per 32 bytes.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        });

        // Record in the recording tab, then leave: 是否在后台继续录音？ → 继续录音.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptionActivity.class).putExtra("position", 1);
        // The position extra 1 opens the screen on its recording tab, and the same extra is
        // checked on the intent the bubble's tap starts.
        TranscriptionActivity screen = Robolectric.buildActivity(TranscriptionActivity.class, intent).setup().get();
        RecordAudioFragment recorder = null;
        // The last RecordAudioFragment found wins; if none is attached, recorder stays null and
        // the tap below throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordAudioFragment) {
                recorder = (RecordAudioFragment) f;
            }
        }
        Screen.tap(recorder.getView().findViewById(R.id.ivRecordStart));
        // Leaving while recording brings up the dialog that asks whether to keep recording in the
        // background; bt_confirm is its continue button.
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        Screen.tap(ask.findViewById(R.id.bt_confirm));

        // Back in the app, the bubble floats over it while the recording goes on.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        // FloatWindow keeps its window in a static, so it can be queried without a reference to
        // the activity that showed it.
        assertTrue(FloatWindow.get().isShowing());
        assertEquals("录音中", Screen.text(FloatWindow.get().getView().findViewById(R.id.tv_text)));

        Screen.tap(FloatWindow.get().getView());
        // The bubble starts its activity from the application context, so the intent is read from
        // the application's shadow, not from a screen's.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TranscriptionActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", -1));
    }
}
