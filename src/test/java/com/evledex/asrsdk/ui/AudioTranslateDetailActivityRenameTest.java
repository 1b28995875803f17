package com.evledex.asrsdk.ui;

import static com.evledex.asrsdk.ui.AudioTranslateDetailActivityTest.open;
import static com.evledex.asrsdk.ui.AudioTranslateDetailActivityTest.openSpeech;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.evledex.asrsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import ixbevio.AsrApiClient;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Speech: a recording is renamed from its detail screen (改名); the speech server's record takes the new name. */
@RunWith(RobolectricTestRunner.class)
public class AudioTranslateDetailActivityRenameTest {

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
    public void recordingIsRenamedOnTheServer() throws Exception {
        openSpeech("13800000002", "Ls123456");
        controller = open("team-meeting-0618.mp3", "0618录音", 0, null);
        AudioTranslateDetailActivity screen = controller.get();
        TextView title = screen.findViewById(R.id.tvTitle);
        assertTrue(SignIn.await(() -> "0618录音".equals(title.getText().toString())));

        // 改名 → a new name → confirm. (The app's shared toast is made with null text, which
        // Robolectric's Toast.makeText refuses; it gets one made with empty text.)
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        Screen.tap(screen.findViewById(R.id.tvRightConfirm));
        Dialog rename = ShadowDialog.getLatestDialog();
        Screen.type(rename.findViewById(R.id.etName), "  部门周例会  ");
        Screen.tap(rename.findViewById(R.id.tvConfirm));
        assertTrue(SignIn.await(() -> "部门周例会".equals(title.getText().toString())));
        assertEquals("部门周例会", Screen.text(title));
        String id = screen.getIntent().getStringExtra("record_id");
        assertTrue(AsrApiClient.getApi().listConvertVoices().blockingFirst().getResult().stream()
                .anyMatch(e -> id.equals(e.getId()) && "部门周例会".equals(e.getVoiceName())));
    }
}
