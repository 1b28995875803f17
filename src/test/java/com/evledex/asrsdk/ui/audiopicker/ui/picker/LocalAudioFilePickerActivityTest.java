package com.evledex.asrsdk.ui.audiopicker.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.ui.AstMainActivity;
import com.evledex.asrsdk.ui.audiopicker.ui.LocalAudioFilePickerImportGuideActivity;
import com.evledex.asrsdk.ui.audiopicker.ui.browser.LocalAudioBrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: an audio file found on the device is picked from the speech home's import entry and registered on the server as an imported recording. */
@RunWith(RobolectricTestRunner.class)
public class LocalAudioFilePickerActivityTest {

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Signs sunqi in to the app and, as the app's speech entry does, to the speech module, and puts an audio file on the device. */
    private static void signInWithAudio(String path) throws Exception {
        SignIn.as("13800000005", "Sq123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's shared toast is made with null text, which Robolectric's Toast.makeText refuses;
        // it gets one made with empty text.
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        File audio = new File(Environment.getExternalStorageDirectory(), path);
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[2500]);
    }

    @Test
    public void deviceAudioIsPickedAndImported() throws Exception {
        signInWithAudio("board-meeting-0617.mp3");

        // The user has a recording already, so the speech home lists it under its entries.
        boolean[] saved = {false};
        AsrApiClient.uploadLiveRecord("部门周会", "weekly-0617.mp3", 2000, System.currentTimeMillis() - 3000, System.currentTimeMillis(),
                "1", "1024", new ArrayList<>(), null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        saved[0] = true;
                    }
                });
        assertTrue(SignIn.await(() -> saved[0]));

        // Speech home → 音频导入 → 本地音频.
        AstMainActivity home = Robolectric.buildActivity(AstMainActivity.class).setup().get();
        RecyclerView main = home.findViewById(R.id.rvMain);
        assertTrue(SignIn.await(() -> Screen.find(main, "部门周会") != null));
        Screen.tap(home.findViewById(R.id.audio_import_view));
        LocalAudioFilePickerImportGuideActivity guide = Robolectric.buildActivity(LocalAudioFilePickerImportGuideActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Screen.tap(guide.findViewById(R.id.llImportLocalAudio));
        LocalAudioFilePickerActivity picker = Robolectric.buildActivity(LocalAudioFilePickerActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();

        // The scan lists the file under its month; a tap asks to import it.
        RecyclerView rows = picker.findViewById(R.id.rvAudio);
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 2));
        Screen.shown(rows);
        Screen.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));

        assertTrue(SignIn.await(picker::isFinishing));
        assertEquals("导入成功,请查看最新记录", ShadowToast.getTextOfLatestToast());
        ConvertRecordEntity imported = AsrApiClient.getApi().listAllVoices(1, 100, 4).blockingFirst().getResult().getList().get(0);
        assertTrue(imported.getVoiceName(), imported.getVoiceName().contains("音频导入"));
        assertTrue(new File(PathUtils.getAudioDir() + imported.getAppFileID()).isFile());
    }

    /** The picker's 浏览 walks the device's folders: an audio file in a folder is imported from there. */
    @Test
    public void audioInAFolderIsImportedFromTheBrowser() throws Exception {
        signInWithAudio("Recordings/site-visit-0618.mp3");
        LocalAudioFilePickerActivity picker = Robolectric.buildActivity(LocalAudioFilePickerActivity.class).setup().get();
        Screen.tap(picker.findViewById(R.id.tvBrowse));
        LocalAudioBrowserActivity browser = Robolectric.buildActivity(LocalAudioBrowserActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        tapRow(browser, "Recordings");
        tapRow(browser, "site-visit-0618.mp3");
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));

        assertTrue(SignIn.await(browser::isFinishing));
        ConvertRecordEntity imported = AsrApiClient.getApi().listAllVoices(1, 100, 4).blockingFirst().getResult().getList().get(0);
        assertTrue(new File(PathUtils.getAudioDir() + imported.getAppFileID()).isFile());
    }

    /** Taps the browser's row that shows text, once the folder's list shows it. */
    private static void tapRow(LocalAudioBrowserActivity browser, String text) throws InterruptedException {
        RecyclerView rows = browser.findViewById(R.id.rvFolder);
        assertTrue(SignIn.await(() -> Screen.find(rows, text) != null));
        Screen.tapText(rows, text);
    }
}
