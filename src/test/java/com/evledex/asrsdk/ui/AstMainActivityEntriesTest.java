/*
 * Opens the speech home from the home grid as a signed-in user and checks what it shows. Once the
 * empty recent-records text appears, the five entry labels must be there, and the more menu must
 * lead to the server's usage tip. In the third test, two records are saved on the device before
 * the home loads, and loading must delete the one from sixty days back while keeping today's. Each
 * test keeps its activity controller so the teardown can close the activity. The teardown then
 * logs the IM user out and clears the stored logins.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ixbevio.AsrUtils;
import ixbevio.AudioTipPopup;
import ixbevio.RecordRepository;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * Speech: the home grid's 你说我记 opens the speech home, whose entries show for a user without speech records;
 * its ⋯ → 使用说明 shows the speech server's tip.
 */
@RunWith(RobolectricTestRunner.class)
public class AstMainActivityEntriesTest {

    /**
     * This stays null when a test fails before building the activity, hence the check in signOut.
     */
    private ActivityController<AstMainActivity> controller;

    @After
    public void signOut() throws Exception {
        if (controller != null) {
            // Takes the activity down through destroy so it does not outlive the test before the
            // sign-out below.
            controller.pause().stop().destroy();
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        // Clearing the stored logins leaves the next test starting signed out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void homeGridOpensTheSpeechHomeWithItsEntries() throws Exception {
        controller = Robolectric.buildActivity(AstMainActivity.class, HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class)).setup();
        AstMainActivity home = controller.get();
        // The empty-records text shows that the recent list has loaded, so the entries are checked
        // only after it appears.
        assertTrue(SignIn.await(() -> Screen.find(home.getWindow().getDecorView(), "暂无近期记录") != null));
        for (String entry : new String[]{"实时转写", "录音转写", "音频导入", "语音速记", "全部记录"}) {
            assertEquals(entry, Screen.text(Screen.find(home.getWindow().getDecorView(), entry)));
        }
    }

    @Test
    public void moreMenusUsageNoteShowsTheServersTip() throws Exception {
        controller = Robolectric.buildActivity(AstMainActivity.class, HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class)).setup();
        AstMainActivity home = controller.get();
        assertTrue(SignIn.await(() -> Screen.find(home.getWindow().getDecorView(), "暂无近期记录") != null));
        Screen.tap(home.findViewById(R.id.ivMore));
        // The more menu is a popup window, and its 使用说明 item is found by its text inside the
        // latest popup's content.
        Screen.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "使用说明");
        PopupWindow[] tip = new PopupWindow[1];
        // The assignment inside the wait stores the latest popup in tip[0] for the text check
        // below. The wait ends only once that popup is an AudioTipPopup and is showing.
        assertTrue(SignIn.await(() -> (tip[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) instanceof AudioTipPopup && tip[0].isShowing()));
        assertEquals("录音转写：录完自动转成文字，可导入本地音频", Screen.text((TextView) tip[0].getContentView()));
    }

    /** A record the user keeps on the device, made the given number of days ago; waits until it is stored. */
    private static void storedRecord(String id, int daysAgo) throws Exception {
        Calendar made = Calendar.getInstance();
        // For a daysAgo of 60 the date moves back sixty days, and the value is stored as a
        // yyyy-MM-dd HH:mm:ss string.
        made.add(Calendar.DAY_OF_YEAR, -daysAgo);
        ConvertRecordEntity record = new ConvertRecordEntity();
        record.setId(id);
        record.setAppFileID(id + ".mp3");
        record.setVoiceName(id);
        record.setUserId(AsrUtils.getUserId());
        record.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(made.getTime()));
        RecordRepository.saveConvertRecord(record);
        // The save is confirmed by reading the record back by id, so the test does not go on
        // before the store holds it.
        assertTrue(SignIn.await(() -> !RecordRepository.getConvertRecordsById(id).isEmpty()));
    }

    @Test
    public void loadingTheHomeKeepsThisMonthsRecordsAndPurgesOlderOnes() throws Exception {
        // The intent is made before the records are stored, so they take the user id that AsrUtils
        // gives after this call.
        Intent start = HomeGrid.open("13800000002", "Ls123456", "你说我记", AstMainActivity.class);
        storedRecord("kept-today", 0);
        storedRecord("older-than-a-month", 60);
        controller = Robolectric.buildActivity(AstMainActivity.class, start).setup();
        AstMainActivity home = controller.get();
        // The server's list has come in: the home has purged the expired records on the way.
        assertTrue(SignIn.await(() -> Screen.find(home.getWindow().getDecorView(), "暂无近期记录") != null));
        assertFalse(RecordRepository.getConvertRecordsById("kept-today").isEmpty());
        // The record from sixty days back has been removed, while today's record is still stored.
        assertTrue(RecordRepository.getConvertRecordsById("older-than-a-month").isEmpty());
    }
}
