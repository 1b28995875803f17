/*
 * Exports a converted recording's transcript from AudioTranslateDetailActivity, first as a Word
 * file and then by e-mail. The test uploads a recording made on the device, opens the detail
 * screen for it through helpers shared with AudioTranslateDetailActivityTest, and waits for the
 * transcript text. It then goes through the export dialog twice. The first pass checks that the
 * saved .docx holds the title and the text and that a share activity starts. The second pass
 * checks that the typed address becomes the first recent contact on the server.
 */
package com.evledex.asrsdk.ui;

import static com.evledex.asrsdk.ui.AudioTranslateDetailActivityTest.open;
import static com.evledex.asrsdk.ui.AudioTranslateDetailActivityTest.openSpeech;
import static com.evledex.asrsdk.ui.AudioTranslateDetailActivityTest.recording;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import ixbevio.ApiConfig;
import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Speech: a converted recording's transcript is exported from its detail screen as Word, offered to share, and mailed. */
@RunWith(RobolectricTestRunner.class)
public class AudioTranslateDetailActivityExportTest {

    /**
     * Held so signOut can pause, stop and destroy the activity after the test.
     */
    private ActivityController<AudioTranslateDetailActivity> controller;

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        // Null if the test failed before the activity was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void convertedRecordingIsExportedAsWordAndMailed() throws Exception {
        // Signs in and opens the speech module, as in the shared helper class.
        openSpeech("13800000005", "Sq123456");

        // A recording on the device, uploaded and registered for conversion as the detail screen's upload does;
        // the transcript is there, so the button exports.
        File file = recording("safety-check-0617.mp3", 5000, 7, 5, 5000);
        // A one-element array lets the upload listener hand the result back to the test.
        UploadFileEntity[] up = new UploadFileEntity[1];
        // Uses the same upload endpoint as the detail screen's own upload; the returned file URL
        // is passed on to the screen below.
        AsrApiClient.uploadFile(ApiConfig.baseUrl + "cmmo-mdc/file/upload", file, new EmptyResultListener<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity uploaded) {
                up[0] = uploaded;
            }
        });
        // The upload completes asynchronously, so the test waits for the listener to fire.
        assertTrue(SignIn.await(() -> up[0] != null));
        // Opens the detail screen with the file name, a title, state 2 and the uploaded URL; with
        // the transcript already present, the action button reads as export.
        controller = open(file.getName(), "安全检查通报", 2, up[0].getFileUrl());
        AudioTranslateDetailActivity screen = controller.get();
        TextView action = screen.findViewById(R.id.tvExportText);
        TextView content = screen.findViewById(R.id.tv_content);
        // Waits for the transcript text to load before touching the export button.
        assertTrue(SignIn.await(() -> content.getText().toString().contains("本周五前整改完毕。")));
        // The label shows that the button is in export mode rather than upload or convert mode.
        assertEquals(screen.getString(R.string.export_text), Screen.text(action));

        // 导出 → Word导出: the server's document is saved and offered to share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the export dialog; the dialog is found by its option labels because it has no id
        // the test can use.
        Screen.tap(action);
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() != null && Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Word导出") != null));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Word导出");
        // A started activity means the Word file was saved and offered for sharing.
        assertTrue(SignIn.await(() -> shadowOf(screen).getNextStartedActivity() != null));
        String document;
        // Reads the path from the intent's record, which the export is expected to have filled in,
        // and opens the .docx as a zip to read its main XML part.
        try (ZipFile zip = new ZipFile(((ConvertRecordEntity) screen.getIntent().getSerializableExtra("activity_data")).getWordFilePath())) {
            document = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), "UTF-8");
        }
        // The document text is also the failure message.
        assertTrue(document, document.contains("安全检查通报") && document.contains("安全生产检查发现三处隐患，本周五前整改完毕。"));

        // 导出 → 邮件导出: an address typed in is mailed the transcript.
        Screen.tap(action);
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() != null && Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邮件导出") != null));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邮件导出");
        // Picking the mail option opens a new dialog, which is now the latest one.
        Dialog mail = ShadowDialog.getLatestDialog();
        EditText address = mail.findViewById(R.id.et_search);
        Screen.type(address, "safety.office@example.com");
        // The done action commits the typed address before sending.
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView send = mail.findViewById(R.id.tv_send);
        Screen.tap(send);
        // The send button's text changing to the done label marks that the mail request has
        // finished.
        assertTrue(SignIn.await(() -> "完成".equals(send.getText().toString())));
        // The address typed in becomes the first entry in the server's recent contacts.
        assertEquals("safety.office@example.com", AsrApiClient.getApi().listRecentContacts().blockingFirst().getResult().get(0).getEmail());
    }
}
