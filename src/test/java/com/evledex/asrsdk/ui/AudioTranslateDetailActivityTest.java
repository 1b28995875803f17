package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.RecordRepository;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a recording on the device is uploaded from its detail screen and converted; the screen then shows the transcript. */
@RunWith(RobolectricTestRunner.class)
public class AudioTranslateDetailActivityTest {

    private ActivityController<AudioTranslateDetailActivity> controller;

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
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void recordingIsUploadedConvertedAndShown() throws Exception {
        openSpeech("13800000003", "Ww123456");
        File file = recording("visit-report-0616.mp3", 6000, 11, 3, 4200);
        controller = open(file.getName(), "客户拜访周报", 0, null);
        AudioTranslateDetailActivity screen = controller.get();
        TextView action = screen.findViewById(R.id.tvExportText);
        assertTrue(SignIn.await(() -> screen.getString(R.string.translate_word).equals(action.getText().toString())));
        // The screen's first load ends (its loading dialog goes) before the user converts: a late answer to it would end the refreshes.
        String recordId = screen.getIntent().getStringExtra("record_id");
        assertTrue(SignIn.await(() -> RecordRepository.findRecordDetail(recordId + "_1") != null
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())));

        // Convert, in Chinese.
        assertEquals(screen.getString(R.string.translate_word), Screen.text(action));
        Screen.tap(action);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertTrue(SignIn.await(() -> items.getChildCount() > 0));
        Screen.tap(items.getChildAt(0).findViewById(R.id.bt_item));
        // On a phone the upload takes far longer than the screen's "uploading" report (status 4); this 6 KB one does not, so its
        // answer (which saves status 2, and the server converts) is let through only once the server holds that report.
        for (int i = 0; i < 300 && status(recordId) != 4; i++) {
            Thread.sleep(100);
        }

        // The upload and the conversion take real time; the screen's refresh ticks wait on the
        // looper's clock, so it stays put until the server holds the transcript (SignIn.await would
        // move the clock, and a refresh that still sees the upload's status 0 ends the refreshes).
        boolean converted = false;
        for (int i = 0; i < 300 && !converted; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            converted = status(recordId) == 1;
        }
        assertTrue(converted);
        TextView content = screen.findViewById(R.id.tv_content);
        assertTrue(SignIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            return content.getText().toString().contains("下周重点跟进两家续约。");
        }));
        assertTrue(Screen.text(content).contains("本周客户拜访共十二家，"));
    }

    @Test
    public void unreadableRecordingIsMarkedInvalidAndDoesNotPlay() throws Exception {
        openSpeech("13800000003", "Ww123456");
        // A recording on the device that the player cannot read.
        File file = new File(PathUtils.getAudioDir() + "broken-0617.mp3");
        Files.write(file.toPath(), new byte[2048]);
        controller = open(file.getName(), "损坏的录音", 0, null);
        AudioTranslateDetailActivity screen = controller.get();
        TextView audioState = screen.findViewById(R.id.tvAudioInvalid);
        assertTrue(SignIn.await(() -> screen.getString(R.string.audio_invalid).equals(audioState.getText().toString())));

        // Play stays off.
        ImageView play = screen.findViewById(R.id.ivPlay);
        Screen.tap(play);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(R.mipmap.icon_pause_black, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /** The record's status on the server. */
    private static int status(String recordId) {
        return AsrApiClient.getApi().listConvertVoices().blockingFirst().getResult().stream()
                .filter(e -> recordId.equals(e.getId())).findFirst().get().getVoiceStatus();
    }

    /** Signs in and opens the speech home as the About screen does. */
    static void openSpeech(String phone, String password) throws Exception {
        SignIn.as(phone, password);
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
    }

    /** A recording on the device; its bytes (size, i * step + start) are those the speech server's transcripts name. */
    static File recording(String name, int size, int step, int start, int millis) throws Exception {
        byte[] audio = new byte[size];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * step + start);
        }
        File file = new File(PathUtils.getAudioDir() + name);
        Files.write(file.toPath(), audio);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file;
    }

    /** Registers a recording with the server as the recorder does, and opens it as the recordings list opens a row (AstListFragment). */
    static ActivityController<AudioTranslateDetailActivity> open(String appFileId, String name, int status, String path) throws Exception {
        RecordAudioRequest request = new RecordAudioRequest();
        request.setAppFileID(appFileId);
        request.setVoiceName(name);
        request.setVoiceStatus(status);
        request.setPath(path);
        String[] id = new String[1];
        AsrApiClient.uploadRecordAudioWithCallback(request, null, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String recordId) {
                id[0] = recordId;
            }
        });
        assertTrue(SignIn.await(() -> id[0] != null));
        ConvertRecordEntity row = AsrApiClient.getApi().listConvertVoices().blockingFirst().getResult().stream()
                .filter(e -> id[0].equals(e.getId())).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioTranslateDetailActivity.class);
        intent.putExtra("record_id", row.getId());
        intent.putExtra("activity_data", row);
        return Robolectric.buildActivity(AudioTranslateDetailActivity.class, intent).setup();
    }
}
