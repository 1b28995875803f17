/*
 * Signs a user in, opens the speech module through the host screen, then starts AstMainActivity
 * with an ACTION_SEND intent whose clip data points at a content URI backed by generated bytes.
 * After the import prompt is confirmed, the test polls the server's voice list until a record
 * appears. It then checks the record's name and that the file saved under the audio folder, named
 * by the record's file id, equals the shared bytes. The @Before folder reset and the @After
 * teardown wrap each run.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import ixbevio.AsrApiClient;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: an audio file shared from another app is imported into the speech home and registered on the server as an imported recording. */
@RunWith(RobolectricTestRunner.class)
public class AstMainActivityImportTest {

    /**
     * Kept as a field so signOut can take the activity through pause, stop and destroy after the
     * test, whether it passed or failed.
     */
    private ActivityController<AstMainActivity> controller;

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        // Still null if the test failed before the activity was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Deleting the stored login means the next test starts signed out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void sharedAudioIsImported() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        // Waits until the host has started the speech activity, which is the sign of the handover
        // to the speech module.
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // The import writes its copy of the audio to device storage, which needs these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Another app shares a recording with the speech home.
        byte[] audio = new byte[3000];
        // Fills the buffer with i*13 cut to a byte (i=20 gives 260, stored as 4), so the data is
        // not all zeros and a copy that drops or shifts bytes fails the final comparison.
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 13);
        }
        Uri shared = Uri.parse("content://recorder.files/recordings/interview-0615.mp3");
        // Opening this URI through the content resolver now yields exactly these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(audio));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstMainActivity.class).setAction(Intent.ACTION_SEND);
        intent.setClipData(ClipData.newRawUri("audio", shared));
        controller = Robolectric.buildActivity(AstMainActivity.class, intent).setup();

        // "Import this audio?" — confirm.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the prompt starts the copy and the server registration.
        Screen.tap(confirm.findViewById(R.id.tvConfirm));

        // A one-element array lets the polling lambda hand its result back out.
        ConvertRecordEntity[] imported = new ConvertRecordEntity[1];
        assertTrue(SignIn.await(() -> {
            // Reads page 1 with up to 100 entries for type 4 and keeps the last entry; the wait
            // ends as soon as any entry exists.
            for (ConvertRecordEntity e : AsrApiClient.getApi().listAllVoices(1, 100, 4).blockingFirst().getResult().getList()) {
                imported[0] = e;
            }
            return imported[0] != null;
        }));
        assertTrue(imported[0].getVoiceName(), imported[0].getVoiceName().contains("音频导入"));
        // The recording is kept on the device under the record's file id.
        assertArrayEquals(audio, Files.readAllBytes(new File(PathUtils.getAudioDir() + imported[0].getAppFileID()).toPath()));
    }
}
