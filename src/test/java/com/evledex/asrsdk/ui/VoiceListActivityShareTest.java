/*
 * Checks TXT export from the records history. A record is uploaded for the signed-in user and
 * VoiceListActivity is opened from the speech module's host. The row's 导出 menu item TXT导出 must
 * then start a chooser that wraps an ACTION_SEND intent. The shared Uri names a file in
 * PathUtils.getTextFileDir(), which the tests read back as UTF-8: first for the sentence alone,
 * then for exact sentence order and paragraph layout. ownFiles resets the speech module's root
 * folder before and after every test, and signOut destroys the list and deletes stored sign-ins.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixbevio.AsrApiClient;
import ixbevio.EmptyResultListener;
import ixbevio.IconMenuDialog;
import ixbevio.PathUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a transcript in the records history is exported from its row as a TXT file and offered to share. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityShareTest {

    /**
     * Destroyed in signOut when a test got as far as building it.
     */
    private ActivityController<VoiceListActivity> controller;

    /** The speech module keeps its folder in a static; each Robolectric test has its own files. */
    @Before
    @After
    public void ownFiles() {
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
    public void transcriptIsSharedAsTxtFromItsRow() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        // Waits until the speech module has started an activity before any record is uploaded.
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<Map<String, Object>> words = new ArrayList<>();
        Map<String, Object> w = new HashMap<>();
        w.put("content", "下周一起开展安全检查。");
        w.put("bg", 0);
        w.put("ed", 2000);
        w.put("span", 1);
        w.put("wp", "n");
        w.put("wb", 0);
        w.put("we", 200);
        words.add(w);
        // A one-element array lets the listener report success from the anonymous class.
        boolean[] saved = {false};
        // No file of this name is written; the record carries only the name and a size of 1024.
        AsrApiClient.uploadLiveRecord("安全检查布置会", "safety-0618.mp3", 2000, System.currentTimeMillis() - 3000, System.currentTimeMillis(),
                "1", "1024", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        saved[0] = true;
                    }
                });
        assertTrue(SignIn.await(() -> saved[0]));

        VoiceListActivity.Companion.start(host);
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VoiceListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        // The row shows once the list holds the server's record with its text.
        assertTrue(SignIn.await(() -> Screen.find(list, "下周一起开展安全检查。") != null));

        // The row's 导出 → TXT导出.
        Screen.tap(((View) Screen.find(list, "安全检查布置会").getParent()).findViewById(R.id.tv_import));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof IconMenuDialog));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TXT导出");

        // The started activity is a chooser; the actual share intent travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The exported file is named after the record title plus .txt.
        assertEquals("安全检查布置会.txt", file.getLastPathSegment());
        // The file is read from the text-file folder by the Uri's last segment, decoded as UTF-8.
        String text = new String(Files.readAllBytes(new File(PathUtils.getTextFileDir(), file.getLastPathSegment()).toPath()), "UTF-8");
        assertTrue(text, text.contains("下周一起开展安全检查。"));
    }

    @Test
    public void sharedTxtKeepsTheSentenceOrderAndBreaksAfterAParagraph() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two paragraphs: "g" marks the sentence that ends the first.
        List<Map<String, Object>> words = new ArrayList<>();
        // Sentences span 0–2000, 2000–4000 and 4000–6000 ms, matching the 6000 ms duration
        // uploaded within a 7000 ms window.
        String[][] sentences = {{"项目例会现在开始，", "n"}, {"先请产品组汇报进度。", "g"}, {"下周提交方案。", "n"}};
        for (int i = 0; i < sentences.length; i++) {
            Map<String, Object> w = new HashMap<>();
            w.put("content", sentences[i][0]);
            w.put("bg", i * 2000);
            w.put("ed", i * 2000 + 2000);
            w.put("span", 1);
            w.put("wp", sentences[i][1]);
            w.put("wb", 0);
            w.put("we", 200);
            words.add(w);
        }
        boolean[] saved = {false};
        AsrApiClient.uploadLiveRecord("项目例会", "weekly-0618.mp3", 6000, System.currentTimeMillis() - 7000, System.currentTimeMillis(),
                "1", "1024", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        saved[0] = true;
                    }
                });
        assertTrue(SignIn.await(() -> saved[0]));

        VoiceListActivity.Companion.start(host);
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VoiceListActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        assertTrue(SignIn.await(() -> Screen.find(list, "项目例会") != null));
        Screen.tap(((View) Screen.find(list, "项目例会").getParent()).findViewById(R.id.tv_import));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof IconMenuDialog));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TXT导出");

        // The same chooser unwrapping as the first test in one chain; a missing extra fails here
        // with a NullPointerException.
        Uri file = shadowOf(screen).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        String text = new String(Files.readAllBytes(new File(PathUtils.getTextFileDir(), file.getLastPathSegment()).toPath()), "UTF-8");
        // The sentences in their spoken order, the break after the paragraph's last one.
        assertEquals("项目例会现在开始，先请产品组汇报进度。\r\n\u3000\u3000下周提交方案。", text);
    }
}
