/*
 * Exercises dispatching a saved transcript from the records history into DispatchDialog, and the
 * address-book flows inside it. Each test signs in through the home grid and uploads a realtime
 * record with a local audio file. It then opens 全部记录 from the speech home and taps the record's
 * dispatch action once the list shows it; openDispatchOf packs these steps for three of the four
 * tests. The dialogs are driven by tapping visible texts, then checked on what the server keeps,
 * what the dialog shows or whether it closed. signOut destroys both screens, ends the IM session
 * and clears stored sign-ins after every test.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.utils.ToolUtils;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.DispatchTaskRequest;
import com.evledex.asrsdk.ui.dispatch.widget.CombinationDetailView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixbevio.AsrApiClient;
import ixbevio.ContactSelectDialog;
import ixbevio.DispatchDialog;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;
import ixbevio.ToastUtils2;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Speech: a transcript in the records history is dispatched from its row (众包精校) to a colleague picked in the address book. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityDispatchTest {

    /**
     * The records list that hosts the dispatch dialog; keyboardRises is given its activity.
     */
    private ActivityController<VoiceListActivity> controller;
    private ActivityController<AstMainActivity> home;

    @After
    public void signOut() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        // The IM session is ended after the screens go down; idle lets its queued work run before
        // stored sign-ins are deleted.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void transcriptIsDispatchedFromItsRowToAColleague() throws Exception {
        // The speech-home intent is prepared first with the user's credentials; the home itself is
        // started from it only after the upload below.
        Intent speechHome = HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Reflection puts a Toast built on the test application into ToastUtils2's static toast
        // field before any screen shows a message.
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));

        // A saved realtime transcript with its audio on the device.
        File audio = new File(PathUtils.getAudioDir() + "audit-0620.mp3");
        // A 2048-byte file of zeros, matching the "2048" size argument of the upload; only its
        // name is passed to the server.
        Files.write(audio.toPath(), new byte[2048]);
        List<Map<String, Object>> words = new ArrayList<>();
        String[][] sentences = {{"审计整改本月底前完成，", "n"}, {"请各部门按期报送。", "g"}};
        // Each sentence takes 1200 ms: bg/ed run 0–1200, then 1200–2400, and 2400 is the duration
        // uploaded; span counts 1 and 2, and "g" closes the paragraph on the second.
        for (int i = 0; i < sentences.length; i++) {
            Map<String, Object> w = new HashMap<>();
            w.put("content", sentences[i][0]);
            w.put("bg", i * 1200);
            w.put("ed", i * 1200 + 1200);
            w.put("span", i + 1);
            w.put("wp", sentences[i][1]);
            w.put("wb", 0);
            w.put("we", 120);
            words.add(w);
        }
        // A one-element array lets the anonymous listener hand back the new record id, since a
        // captured local must be effectively final.
        String[] id = new String[1];
        AsrApiClient.uploadLiveRecord("审计整改例会", audio.getName(), 2400, System.currentTimeMillis() - 3000, System.currentTimeMillis(),
                "1", "2048", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        id[0] = String.valueOf(o);
                    }
                });
        // The record id is needed for the task query at the end.
        assertTrue(SignIn.await(() -> id[0] != null));

        // The speech home's 全部记录, the transcript's row there, its 众包精校.
        home = Robolectric.buildActivity(AstMainActivity.class, speechHome).setup();
        Screen.tap(home.get().findViewById(R.id.tvAllRecord));
        // The intent that 全部记录 started is replayed into a real VoiceListActivity.
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvList);
        // The list may bind its rows again as it refreshes: the row is tapped once it offers 分派.
        assertTrue(SignIn.await(() -> Screen.find(list, "审计整改例会") != null
                && ((View) Screen.find(list, "审计整改例会").getParent()).findViewById(R.id.tv_dispatch).isShown()));
        Screen.tap(((View) Screen.find(list, "审计整改例会").getParent()).findViewById(R.id.tv_dispatch));
        // The dispatch dialog is found as Robolectric's latest dialog, not through the activity.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DispatchDialog));
        Dialog dispatch = ShadowDialog.getLatestDialog();

        // From the company's address book, 党委办公室: Wang Wu takes the paragraph.
        View page = dispatch.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> Screen.find(page, "企业通讯录") != null));
        Screen.tapText(page, "企业通讯录");
        assertTrue(SignIn.await(() -> Screen.find(page, "党委办公室") != null));
        Screen.tapText(page, "党委办公室");
        assertTrue(SignIn.await(() -> Screen.find(page, "王五<13800000003>") != null));
        Screen.tapText(page, "王五<13800000003>");
        TextView next = dispatch.findViewById(R.id.tv_next_step);
        // Three taps on the same button step through the dialog's pages; its label must then read
        // 开始分派, and the fourth tap starts the dispatch.
        for (int step = 0; step < 3; step++) {
            Screen.tap(next);
        }
        assertEquals("开始分派", Screen.text(next));
        Screen.tap(next);

        DispatchDetailBean[] kept = new DispatchDetailBean[1];
        // Each fetched detail is stored in kept[0], and the wait ends once its edit list is
        // non-empty, so the assertions below read the last fetch.
        assertTrue(SignIn.await(() -> !(kept[0] = AsrApiClient.getApi().getNowTaskDetails(new DispatchTaskRequest(id[0], "1"))
                .blockingFirst().getResult()).getEdit().isEmpty()));
        // The first edit assignment must name the picked colleague with staff code 1003 and hold
        // both sentences joined.
        assertEquals("王五", kept[0].getEdit().get(0).getUserName());
        assertEquals("1003", kept[0].getEdit().get(0).getStaffCode());
        assertEquals("审计整改本月底前完成，请各部门按期报送。", kept[0].getEdit().get(0).getDetails());
    }

    @Test
    public void backClosesTheDialogOnceTheDispatchIsDone() throws Exception {
        // The same picking as the first test, on a record made by openDispatchOf; 分派完成 marks the
        // finished dispatch.
        Dialog dispatch = openDispatchOf("周例会纪要");
        View page = dispatch.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> Screen.find(page, "企业通讯录") != null));
        Screen.tapText(page, "企业通讯录");
        assertTrue(SignIn.await(() -> Screen.find(page, "党委办公室") != null));
        Screen.tapText(page, "党委办公室");
        assertTrue(SignIn.await(() -> Screen.find(page, "王五<13800000003>") != null));
        Screen.tapText(page, "王五<13800000003>");
        TextView next = dispatch.findViewById(R.id.tv_next_step);
        for (int step = 0; step < 3; step++) {
            Screen.tap(next);
        }
        Screen.tap(next);
        assertTrue(SignIn.await(() -> Screen.find(page, "分派完成") != null));

        // Back, like the 关闭 beside it, closes the finished dispatch.
        dispatch.onBackPressed();
        // Runs the queued main-looper work so the dismissal has happened before isShowing is read.
        IMInitializeTest.idle();
        assertFalse(dispatch.isShowing());
    }

    @Test
    public void customMembersOfANewGroupArePickedFromTheAddressBook() throws Exception {
        Dialog dispatch = openDispatchOf("班组会纪要");
        View page = dispatch.getWindow().getDecorView();

        // 新建组合, then 自定义成员 opens the address-book picker over the dispatch.
        assertTrue(SignIn.await(() -> Screen.find(page, "新建组合") != null));
        Screen.tapText(page, "新建组合");
        assertTrue(SignIn.await(() -> Screen.find(page, "自定义成员") != null));
        Screen.tapText(page, "自定义成员");
        // The picker is its own dialog, so it becomes the latest one while the dispatch dialog
        // stays beneath it.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ContactSelectDialog));
        Dialog picker = ShadowDialog.getLatestDialog();
        View book = picker.getWindow().getDecorView();

        // 党委办公室: Wang Wu is picked and confirmed.
        assertTrue(SignIn.await(() -> Screen.find(book, "党委办公室") != null));
        Screen.tapText(book, "党委办公室");
        assertTrue(SignIn.await(() -> Screen.find(book, "王五<13800000003>") != null));
        Screen.tapText(book, "王五<13800000003>");
        // Confirming must close the picker.
        Screen.tap(picker.findViewById(R.id.tv_confirm));
        IMInitializeTest.idle();
        assertFalse(picker.isShowing());

        // The new group now lists Wang Wu as its member.
        assertTrue(SignIn.await(() -> Screen.find(page, "王五") != null));
        // The group's members are read from the view itself: exactly one, with the picked name and
        // uid.
        CombinationDetailView detail = dispatch.findViewById(R.id.combinationDetailView);
        assertEquals(1, detail.getCombinationMembers().size());
        assertEquals("王五", detail.getCombinationMembers().get(0).getUserName());
        assertEquals("13800000003", detail.getCombinationMembers().get(0).getSmapUid());
    }

    @Test
    public void aColleagueFoundByNameInTheAddressBookIsCountedAsSelected() throws Exception {
        Dialog dispatch = openDispatchOf("党支部会纪要");
        View page = dispatch.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> Screen.find(page, "企业通讯录") != null));
        Screen.tapText(page, "企业通讯录");

        // The search box: the keyboard rises and the page turns to search results; 王五 is searched and picked.
        EditText search = dispatch.findViewById(R.id.et_search);
        Screen.tap(search);
        // Runs after the search box is tapped, with the activity hosting the dialog; controller
        // was set by openDispatchOf.
        keyboardRises(controller.get());
        Screen.type(search, "王五");
        // The IME search action is sent directly, as there is no soft keyboard to press it on.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(SignIn.await(() -> Screen.find(page, "王五<13800000003>") != null));
        Screen.tapText(page, "王五<13800000003>");
        // The counter in the selected-members button must read 1 after the single pick.
        assertEquals("查看已选成员（1）", Screen.text(dispatch.findViewById(R.id.tv_show_selected)));
    }

    /** The soft keyboard rising (Robolectric shows none): activity's window sees only the screen above it as it lays out; then it goes down. */
    private static void keyboardRises(Activity activity) throws Exception {
        Display display = ShadowDisplay.getDefaultDisplay();
        Rect screen = new Rect();
        display.getRectSize(screen);
        // The display height drops to two fifths (a 2000-pixel-tall display becomes 800) for one
        // global-layout pass and is then restored, so layout listeners see the lost space once.
        shadowOf(display).setHeight(screen.height() * 2 / 5);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(display).setHeight(screen.height());
        // Lets work posted by the layout listeners run before the test goes on typing.
        IMInitializeTest.idle();
    }

    /** Signs in as Li Si, saves a realtime transcript titled title and opens the dispatch dialog from its row in 全部记录. */
    private Dialog openDispatchOf(String title) throws Exception {
        // The steps mirror the first test, with one sentence of 1200 ms uploaded as duration 1200
        // in a 2000 ms window, and the audio file under its own name.
        Intent speechHome = HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));

        File audio = new File(PathUtils.getAudioDir() + "weekly-0620.mp3");
        Files.write(audio.toPath(), new byte[2048]);
        List<Map<String, Object>> words = new ArrayList<>();
        Map<String, Object> w = new HashMap<>();
        w.put("content", "下周一前提交周报。");
        w.put("bg", 0);
        w.put("ed", 1200);
        w.put("span", 1);
        w.put("wp", "n");
        w.put("wb", 0);
        w.put("we", 120);
        words.add(w);
        String[] id = new String[1];
        AsrApiClient.uploadLiveRecord(title, audio.getName(), 1200, System.currentTimeMillis() - 2000, System.currentTimeMillis(),
                "1", "2048", words, null, new EmptyResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        id[0] = String.valueOf(o);
                    }
                });
        assertTrue(SignIn.await(() -> id[0] != null));

        home = Robolectric.buildActivity(AstMainActivity.class, speechHome).setup();
        Screen.tap(home.get().findViewById(R.id.tvAllRecord));
        controller = Robolectric.buildActivity(VoiceListActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvList);
        // Waits until the row for title exists and shows its dispatch action, as the list may
        // rebind while refreshing.
        assertTrue(SignIn.await(() -> Screen.find(list, title) != null
                && ((View) Screen.find(list, title).getParent()).findViewById(R.id.tv_dispatch).isShown()));
        Screen.tap(((View) Screen.find(list, title).getParent()).findViewById(R.id.tv_dispatch));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof DispatchDialog));
        // Returns the DispatchDialog just confirmed as the latest dialog; home and controller stay
        // set for signOut.
        return ShadowDialog.getLatestDialog();
    }
}
