/*
 * Runs an imported recording end to end against the test speech server. It signs in, enters the
 * speech module through the About screen, writes a recording into the module's audio folder and
 * registers it with the server. It then finds that record's row on the speech home, picks the
 * first language in the 转写 dialog, and builds the detail screen the home asked to start. The test
 * passes once the detail screen's sections hold both transcript phrases and the server's record
 * reads status 1. @Before resets the module's static folder, and @After destroys the detail screen
 * and deletes the signed-in person.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.SectionBean;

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
import java.lang.reflect.Field;
import java.nio.file.Files;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: an imported recording is transcribed from the speech home's list: the detail screen uploads it for conversion and shows the transcript. */
@RunWith(RobolectricTestRunner.class)
public class ImportAudioDetailActivityTest {

    /**
     * Kept in a field so signOut can destroy the detail screen even when an assertion fails later;
     * it stays null if the test fails before the screen is built.
     */
    private ActivityController<ImportAudioDetailActivity> controller;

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
    public void importedAudioIsConvertedAndShown() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        // startAsrActivity starts its screen asynchronously, so SignIn.await polls until the
        // shadow has recorded a started activity before the test goes on.
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // Granted before the speech home is built, so any permission check it makes while being
        // created already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's shared toast is made with null text, which Robolectric's Toast.makeText refuses;
        // it gets one made with empty text.
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        // setAccessible is needed because the field is not public, and set(null, ...) works only
        // because the field is static.
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));

        // An imported recording, kept on the device and registered as the importer registers it.
        byte[] audio = new byte[5000];
        // Fills 5000 bytes with i * 17 + 5, truncated to a byte: i = 0 gives 5, i = 1 gives 22,
        // and i = 15 gives 260, which wraps to 4; the transcript checked at the end is tied to
        // these contents.
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 17 + 5);
        }
        File file = new File(PathUtils.getAudioDir() + "import-0619.mp3");
        // mkdirs creates the audio folder under the freshly reset root when it is missing; without
        // it, Files.write would throw NoSuchFileException.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), audio);
        // Robolectric's media player knows a duration only for sources registered here, so the
        // detail screen can treat the file as a readable 5000 ms recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        RecordAudioRequest request = new RecordAudioRequest();
        request.setAppFileID(file.getName());
        request.setVoiceName("6月19日音频导入0930");
        request.setVoiceStatus(0);
        request.setFileType("1");
        // A one-element array, because the anonymous listener can only write through an
        // effectively final reference; saved[0] flips once the server answers with an id.
        boolean[] saved = {false};
        AsrApiClient.uploadRecordAudioWithCallback(request, null, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String recordId) {
                saved[0] = true;
            }
        });
        // The home is built only after the server holds the record, so its first list load already
        // includes it.
        assertTrue(SignIn.await(() -> saved[0]));

        // The speech home lists the server's record as an imported file; 转写 → 中文.
        AstMainActivity home = Robolectric.buildActivity(AstMainActivity.class).setup().get();
        RecyclerView main = home.findViewById(R.id.rvMain);
        // (Once the server's record is in: the row then offers 转写.)
        assertTrue(SignIn.await(() -> Screen.find(main, request.getVoiceName()) != null
                && ((View) Screen.find(main, request.getVoiceName()).getParent()).findViewById(R.id.tv_translate).isShown()));
        // Screen.find returns the view showing the name; its parent is the row layout that also
        // holds the 转写 button.
        View row = (View) Screen.find(main, request.getVoiceName()).getParent();
        Screen.tap(row.findViewById(R.id.tv_translate));
        // Tapping 转写 opens a dialog whose list holds the language choices; the first child is the
        // one tapped.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertTrue(SignIn.await(() -> items.getChildCount() > 0));
        Screen.tap(items.getChildAt(0).findViewById(R.id.bt_item));

        // Robolectric does not start the next screen itself, so the intent the home asked for is
        // read back, checked for its target class and built by hand.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ImportAudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        controller = Robolectric.buildActivity(ImportAudioDetailActivity.class, detail).setup();
        ImportAudioDetailActivity screen = controller.get();
        // The adapter fills only after the upload and conversion finish; until then its data is
        // empty.
        assertTrue(SignIn.await(() -> !screen.sectionAdapter.getData().isEmpty()));
        StringBuilder text = new StringBuilder();
        // The transcript can be split across sections, so their contents are joined before the two
        // phrases are looked for; on failure the assertion message shows the whole text.
        for (Object section : screen.sectionAdapter.getData()) {
            text.append(((SectionBean) section).getSectionContent());
        }
        assertTrue(text.toString(), text.toString().contains("新办公楼下月启用，") && text.toString().contains("各部门按楼层表搬迁。"));
        // Takes the first record the server lists for arguments 1, 10 and 4 and expects status 1,
        // the value the device-recording detail test waits for as converted.
        ConvertRecordEntity kept = AsrApiClient.getApi().listAllVoices(1, 10, 4).blockingFirst().getResult().getList().get(0);
        assertEquals(1, kept.getVoiceStatus());
    }
}
