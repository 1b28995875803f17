package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ListResultEntity;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;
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

import java.nio.ByteBuffer;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.RealtimeTranscribeFragment;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech job 1: record in the realtime tab; the speech server's recognizer streams the text back and the saved transcript is listed. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionActivityTest {

    private ActivityController<TranscriptionActivity> controller;

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RecordManager.getInstance().stop();
        ShadowAudioRecord.clearSource();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** A microphone that hears a fixed clip (then silence), at about real-time pace. */
    private static ShadowAudioRecord.AudioRecordSource clip() {
        return new ShadowAudioRecord.AudioRecordSource() {
            long position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++, position++) {
                    audioData[offsetInBytes + i] = position < 16000 * 2 * 4 ? (byte) ((position * 37) ^ (position >> 5)) : 0;
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        };
    }

    @Test
    public void speechIsTranscribedWhileRecordingAndSaved() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSourceProvider(record -> clip());

        // The speech home's "realtime" entry: AppGotoUtil.gotoTranscription(0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptionActivity.class).putExtra("position", 0);
        controller = Robolectric.buildActivity(TranscriptionActivity.class, intent).setup();
        TranscriptionActivity screen = controller.get();
        RealtimeTranscribeFragment realtime = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RealtimeTranscribeFragment) {
                realtime = (RealtimeTranscribeFragment) f;
            }
        }
        View root = realtime.getView();
        root.findViewById(R.id.bt_record).performClick();
        assertEquals(RecordHelper.RecordState.RECORDING, RecordManager.getInstance().getState());

        TextView content = root.findViewById(R.id.tv_content);
        assertTrue(SignIn.await(() -> content.getText().toString().contains("先请产品组汇报进度。")));
        assertTrue(content.getText().toString().contains("项目例会现在开始，"));
        String title = RealtimeTranscribeFragment.currentVoiceName;

        // Save: the transcript goes to the server and the realtime list holds it.
        root.findViewById(R.id.bt_save).performClick();
        ConvertRecordEntity[] saved = new ConvertRecordEntity[1];
        assertTrue(SignIn.await(() -> {
            AsrApiClient.getApi().queryLiveVoiceList(title, "1", "10").subscribe(r -> {
                ListResultEntity<ConvertRecordEntity> page = r.getResult();
                for (ConvertRecordEntity e : page.getList()) {
                    if (e.getVoiceStatus() == 1) {
                        saved[0] = e;
                    }
                }
            }, e -> { });
            return saved[0] != null;
        }));
        ResultVoice voice = AsrApiClient.getApi().getLiveResultVoice(saved[0].getId()).blockingFirst().getResult();
        StringBuilder text = new StringBuilder();
        for (ResultVoice.ResultDtoListBean sentence : voice.getResultDtoList()) {
            text.append(sentence.getContent());
        }
        assertEquals("项目例会现在开始，先请产品组汇报进度。", text.toString());
    }
}
