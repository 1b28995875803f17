package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import androidx.recyclerview.widget.RecyclerView;

import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginNewEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;

/** Speech: a saved realtime transcript opens from the list with its text, keyword search and player; it is renamed, exported as Word and mailed. */
@RunWith(RobolectricTestRunner.class)
public class AstResultActivity2Test {

    private ActivityController<AstResultActivity2> controller;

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

    private static Map<String, Object> word(String content, int bg, int ed, int span, String wp) {
        Map<String, Object> w = new HashMap<>();
        w.put("content", content);
        w.put("bg", bg);
        w.put("ed", ed);
        w.put("span", span);
        w.put("wp", wp);
        w.put("wb", 0);
        w.put("we", (ed - bg) / 10);
        return w;
    }

    /** Signs in, saves a realtime recording the way the realtime screen saves it (its audio on the device) and opens it as the realtime list does. */
    private AstResultActivity2 openSavedRecording(String phone, String password, String fileName) throws Exception {
        List<Map<String, Object>> words = new ArrayList<>();
        words.add(word("季度预算已经下达，", 0, 1800, 1, "n"));
        words.add(word("请各组按预算执行。", 1800, 3600, 2, "g"));
        AstResultActivity2 screen = openSavedRecording(phone, password, fileName, words);
        assertTrue(SignIn.await(() -> screen.sectionAdapter.getItemCount() > 0));
        return screen;
    }

    private AstResultActivity2 openSavedRecording(String phone, String password, String fileName, List<Map<String, Object>> words) throws Exception {
        if (!"13800000004".equals(phone)) {
            SignIn.as(phone, password);
        } else {
            // Zhao Liu is on a new device: he signs in with the SMS code sent to him, in place of his old phone (9001).
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
            LoginNewEvent zhaoliu = new LoginNewEvent(login, phone, password, false, null);
            zhaoliu.login("login", null);
            assertTrue(SignIn.await(() -> TestApp.backend.lastSmsCode(phone) != null));
            zhaoliu.login("deleteDevice", "zhaoliu", TestApp.backend.lastSmsCode(phone), "9001");
            assertTrue(SignIn.await(() -> shadowOf(login).getNextStartedActivity() != null));
        }
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));

        File audio = new File(PathUtils.getAudioDir() + fileName);
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3600, 0));
        String[] id = new String[1];
        AsrApiClient.uploadLiveRecord("6月13日实时转写0930", audio.getName(), 3600, System.currentTimeMillis() - 4000,
                System.currentTimeMillis(), "1", "2048", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        id[0] = String.valueOf(o);
                    }
                });
        assertTrue(SignIn.await(() -> id[0] != null));
        ConvertRecordEntity row = null;
        for (ConvertRecordEntity e : AsrApiClient.getApi().queryLiveVoiceList("", "1", "10").blockingFirst().getResult().getList()) {
            if (id[0].equals(e.getId())) {
                row = e;
            }
        }

        // The realtime list opens a row this way (AstListFragment2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstResultActivity2.class);
        intent.putExtra("activity_data", row);
        intent.putExtra("position", 0);
        controller = Robolectric.buildActivity(AstResultActivity2.class, intent).setup();
        return controller.get();
    }

    @Test
    public void transcriptOpensWithTextAndKeywordSearch() throws Exception {
        AstResultActivity2 screen = openSavedRecording("13800000002", "Ls123456", "live-0613.mp3");
        File audio = new File(screen.record.getVoiceFilePath());
        assertTrue(((com.evledex.asrsdk.bean.ast.SectionBean) screen.sectionAdapter.getData().get(0)).getSectionContent().contains("季度预算已经下达"));

        // Keyword search over the transcript. (The app's shared toast is made with null text, which
        // Robolectric's Toast.makeText refuses; it gets one made with empty text.)
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        Screen.tap(screen.findViewById(R.id.ll_search_icon));
        EditText input = screen.findViewById(R.id.et_ast_input);
        Screen.type(input, "预算");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.shown(screen.findViewById(R.id.searchIndexView));
        assertEquals(2, screen.sectionAdapter.getMatchCount());
        assertEquals("本次搜索共 2 条结果", ShadowToast.getTextOfLatestToast());

        // The player holds the recording, prepared for playback (Robolectric's MediaPlayer has no
        // PlaybackParams, through which the screen starts playing on API 23+).
        assertEquals(DataSource.toDataSource(audio.getAbsolutePath()), shadowOf(screen.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.mediaPlayer).getState());
    }

    /** A transcript whose only paragraph was deleted (the app saves one empty paragraph break in its place) opens with no paragraphs. */
    @Test
    public void transcriptWithItsOnlyParagraphDeletedOpensEmpty() throws Exception {
        List<Map<String, Object>> words = new ArrayList<>();
        words.add(word("", 0, 0, 1, "g"));
        AstResultActivity2 screen = openSavedRecording("13800000003", "Ww123456", "live-0616.mp3", words);
        assertTrue(SignIn.await(() -> ((ixbevio.AstResultPresenter) screen.presenter).isLoaded));
        assertEquals(0, screen.sectionAdapter.getItemCount());
        assertEquals(android.view.View.GONE, screen.tipText.getVisibility());
    }

    @Test
    public void transcriptIsRenamedAndExportedAsWord() throws Exception {
        AstResultActivity2 screen = openSavedRecording("13800000004", "Zl123456", "live-0614.mp3");
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));

        // Rename from the title bar.
        Screen.tap(screen.findViewById(R.id.bt_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        Screen.type(rename.findViewById(R.id.et_input), "预算执行例会");
        Screen.tap(rename.findViewById(R.id.bt_next));
        assertTrue(SignIn.await(() -> "预算执行例会".equals(((TextView) screen.findViewById(R.id.tvTitle)).getText().toString())));
        assertEquals("预算执行例会", Screen.text(screen.findViewById(R.id.tvTitle)));
        ConvertRecordEntity renamed = null;
        for (ConvertRecordEntity e : AsrApiClient.getApi().queryLiveVoiceList("", "1", "10").blockingFirst().getResult().getList()) {
            if (screen.record.getId().equals(e.getId())) {
                renamed = e;
            }
        }
        assertEquals("预算执行例会", renamed.getVoiceName());

        // Export → Word: the server's document is saved and offered to share.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(screen.storagePermissions);
        screen.exportRecord();
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() != null && Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Word导出") != null));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Word导出");
        Intent[] share = new Intent[1];
        assertTrue(SignIn.await(() -> (share[0] = shadowOf(screen).getNextStartedActivity()) != null));
        File word = new File(screen.record.getWordFilePath());
        StringBuilder document = new StringBuilder();
        try (ZipFile zip = new ZipFile(word)) {
            document.append(new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), "UTF-8"));
        }
        assertTrue(document.toString(), document.toString().contains("季度预算已经下达，") && document.toString().contains("请各组按预算执行。"));
        assertTrue(document.toString().contains("预算执行例会"));

        // Export → e-mail: an address typed in is mailed the transcript.
        screen.exportRecord();
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() != null && Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邮件导出") != null));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邮件导出");
        Dialog mail = ShadowDialog.getLatestDialog();
        EditText address = mail.findViewById(R.id.et_search);
        Screen.type(address, "finance.team@example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView send = mail.findViewById(R.id.tv_send);
        Screen.tap(send);
        assertTrue(SignIn.await(() -> "完成".equals(send.getText().toString())));
        List<ContactUserEntity> recent = AsrApiClient.getApi().listRecentContacts().blockingFirst().getResult();
        assertEquals("finance.team@example.com", recent.get(0).getEmail());
    }

    @Test
    public void paragraphsAreDispatchedToAMemberGroup() throws Exception {
        // The speech SDK keeps the ticket of its first sign-in in statics; Li Si's groups need his own.
        AsrUtils.setUserName("");
        AsrUtils.setUserId("");
        AstResultActivity2 screen = openSavedRecording("13800000002", "Ls123456", "live-0615.mp3");
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
        Screen.tap(screen.findViewById(R.id.ivRightMore));
        Screen.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "任务分派");
        assertTrue(SignIn.await(() -> screen.dispatchPopup != null && screen.dispatchPopup.isShowing()));
        Dialog dispatch = screen.dispatchPopup;

        // Li Si's saved group takes the transcript's paragraph until the deadline picked.
        RecyclerView groups = dispatch.findViewById(R.id.rvCombination);
        // the directory and title headers (one header row), the group, the "new group" footer
        assertTrue(SignIn.await(() -> groups.getAdapter().getItemCount() == 3));
        Screen.tapText(groups, "预算执行小组");
        TextView next = dispatch.findViewById(R.id.tv_next_step);
        Screen.tap(next);
        assertEquals(2, screen.dispatchPopup.splitAdapter.getData().size());
        Screen.tap(next);
        assertEquals("开始分派", Screen.text(next));
        Screen.tap(next);

        // The server keeps the dispatch: the paragraph with its deadline for Wang Wu; Zhao Liu, one
        // member more than there are paragraphs, is told he has none.
        DispatchDetailBean[] kept = new DispatchDetailBean[1];
        assertTrue(SignIn.await(() -> !(kept[0] = AsrApiClient.getApi().getNowTaskDetails(new DispatchTaskRequest(screen.record.getId(), "1"))
                .blockingFirst().getResult()).getEdit().isEmpty()));
        assertEquals("王五", kept[0].getEdit().get(0).getUserName());
        assertEquals("季度预算已经下达，请各组按预算执行。", kept[0].getEdit().get(0).getDetails());
        // the wheels start on the next day, at the last hour offered
        assertTrue(kept[0].getEdit().get(0).getDeadlines().endsWith("18:00:00"));
        assertEquals("赵六", kept[0].getNotEdit().get(0).getUserName());
    }
}
