/*
 * Drives the realtime transcription flow end to end under Robolectric. A speech home opened from
 * the home grid starts TranscriptionActivity, and its realtime fragment records from a shadowed
 * microphone that clip() feeds. The test waits for the recognised text, saves, and checks through
 * AsrApiClient that exactly one record carries the fragment's static currentVoiceName, with its
 * audio file on disk. A freshly built speech home must then list that title once, show its joined
 * text and open a DispatchDialog from the row. The controllers are fields so signOut can tear them
 * down with the IM login, recorder, audio source and stored sign-ins.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.utils.ToolUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import ixbevio.AsrApiClient;
import ixbevio.DispatchDialog;
import ixbevio.RealtimeTranscribeFragment;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * Speech: from the home grid's 你说我记, record in the realtime tab; the speech server's recognizer streams the
 * text back, and the saved transcript is listed once on the speech home, ready to dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionActivityTest {

    /**
     * Set to null once the test destroys it itself, so signOut does not destroy it a second time.
     */
    private ActivityController<TranscriptionActivity> controller;
    /**
     * Replaced mid-test by a rebuilt speech home; signOut destroys whichever instance is current.
     */
    private ActivityController<AstMainActivity> home;

    @After
    public void signOut() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        // Screens are destroyed before the IM session, recorder and audio source they used are
        // reset.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        RecordManager.getInstance().stop();
        // The source provider set in the test is held statically by Robolectric's shadow, so it is
        // cleared to keep the clip from feeding later tests.
        ShadowAudioRecord.clearSource();
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** A microphone that hears a fixed clip (then silence), at about real-time pace. */
    private static ShadowAudioRecord.AudioRecordSource clip() {
        return new ShadowAudioRecord.AudioRecordSource() {
            // Bytes handed out so far across all reads; it decides where the clip ends.
            long position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps one millisecond per 32 bytes, the rate of 16000 two-byte samples a
                    // second: a 3200-byte read takes about 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    // An interrupted read reports no bytes rather than throwing.
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++, position++) {
                    // The first 16000 * 2 * 4 = 128000 bytes, about four seconds at that rate,
                    // carry a computed pattern; every byte after that is 0, i.e. silence.
                    audioData[offsetInBytes + i] = position < 16000 * 2 * 4 ? (byte) ((position * 37) ^ (position >> 5)) : 0;
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Direct-buffer reads get no data; the clip is served only through
                // readInByteArray.
                return 0;
            }
        };
    }

    @Test
    public void speechIsTranscribedWhileRecordingAndSavedOnceForDispatch() throws Exception {
        // Recording and storage permissions are granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each AudioRecord the app opens gets its own fresh clip, with position starting at 0.
        ShadowAudioRecord.setSourceProvider(record -> clip());
        home = Robolectric.buildActivity(AstMainActivity.class, HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class)).setup();
        Screen.tap(home.get().findViewById(R.id.realtime_view));
        // The intent the realtime tile started is replayed into a real TranscriptionActivity,
        // since Robolectric only records it.
        controller = Robolectric.buildActivity(TranscriptionActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        RealtimeTranscribeFragment realtime = null;
        // If no RealtimeTranscribeFragment is attached, realtime stays null and the next line
        // fails with a NullPointerException; if several are attached, the last one wins.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RealtimeTranscribeFragment) {
                realtime = (RealtimeTranscribeFragment) f;
            }
        }
        View root = realtime.getView();
        Screen.tap(root.findViewById(R.id.bt_record));
        // The recorder must already be RECORDING right after the tap.
        assertEquals(RecordHelper.RecordState.RECORDING, RecordManager.getInstance().getState());

        TextView content = root.findViewById(R.id.tv_content);
        // Waits for the second sentence; the next assertion then checks the first is still shown,
        // so the text accumulates rather than being replaced.
        assertTrue(SignIn.await(() -> content.getText().toString().contains("先请产品组汇报进度。")));
        assertTrue(Screen.text(content).contains("项目例会现在开始，"));
        // This static title is the key used to find the saved record on the server and in the
        // list.
        String title = RealtimeTranscribeFragment.currentVoiceName;

        // Save: the transcript goes to the record the recording started, which the speech home then
        // lists once, with its text; its audio is where the rows dispatch it from.
        Screen.tap(root.findViewById(R.id.bt_save));
        // Asks the server for page 1, size 10 of records named title; it must hold exactly one,
        // with status 1 and an audio path that exists as a file.
        assertTrue(SignIn.await(() -> {
            List<ConvertRecordEntity> rows = AsrApiClient.getApi().queryLiveVoiceList(title, "1", "10").blockingFirst().getResult().getList();
            return rows.size() == 1 && rows.get(0).getVoiceStatus() == 1 && new File(rows.get(0).getVoiceFilePath()).isFile();
        }));
        controller.pause().stop().destroy();
        // Cleared so signOut skips the controller already destroyed here.
        controller = null;
        home.pause().stop().destroy();
        // Rebuilt without an intent so the list is loaded anew after the save.
        home = Robolectric.buildActivity(AstMainActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.rvMain);
        assertTrue(SignIn.await(() -> Screen.find(list, title) != null));
        int rows = 0;
        // Counts adapter items whose name equals title; a duplicate saved record would make this
        // 2.
        for (Object o : ((TaskAdapter) list.getAdapter()).getData()) {
            rows += title.equals(((ConvertRecordEntity) o).getVoiceName()) ? 1 : 0;
        }
        assertEquals(1, rows);
        // The list may bind its rows again as it refreshes: the row is read once it offers 分派.
        assertTrue(SignIn.await(() -> Screen.find(list, title) != null
                && ((View) Screen.find(list, title).getParent()).findViewById(R.id.tv_dispatch).isShown()));
        View row = (View) Screen.find(list, title).getParent();
        // The row shows both sentences joined in spoken order.
        assertEquals("项目例会现在开始，先请产品组汇报进度。", Screen.text(row.findViewById(R.id.tv_content)));
        Screen.tap(row.findViewById(R.id.tv_dispatch));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DispatchDialog));
    }
}
