/*
 * Drives the quick notification flow across several screens built one by one. Results are handed
 * back with receiveResult, because Robolectric does not pass them between separately built
 * activities. The first test starts the create screen with a draft carrying three group members,
 * narrows them through the module's picker, search and chosen-list screens, and checks that one
 * receiver remains. The second starts from the list screen without a group, picks two people in
 * the app's contact chooser, sends, and checks the sent entry. Taps that ClickUtils could reject
 * as too fast are preceded by pause(), and teardown logs out of IM and clears stored login and
 * notification data.
 */
package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.ui.HomeGrid;
import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.ixsalio.quicknotify.widget.TitleInfoArrowView;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.activity.MessageSelectContactsActivity;
import com.zj.mobile.message.activity.SearchContactsActivity;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A notification to the members of an IM group: the create screen opens the module's own receiver picker
 * with the members. The sender drops 王五 through the search screen and 赵六 on the list of those chosen;
 * the notification then goes to 李四 alone. Without a group the app's contact chooser picks them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyContactsActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Logs the IM user out, and idle() lets that work finish before the stored login rows and
        // cached notification info are removed.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    /**
     * Each member is a map with name and mobile keys, the shape the draft's group receiver list
     * takes.
     */
    private static Map<String, String> member(String name, String mobile) {
        Map<String, String> m = new HashMap<>();
        m.put("name", name);
        m.put("mobile", mobile);
        return m;
    }

    /** Past ClickUtils' 800 ms guard against double taps (it reads the wall clock). */
    private static void pause() throws InterruptedException {
        Thread.sleep(1000);
        // After the wall-clock sleep, idling the main looper runs whatever the previous taps
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String selectedCount(Activity a) {
        return Screen.text(a.findViewById(R.id.tv_select_num));
    }

    @Test
    public void senderNarrowsTheGroupMembersDownToTheReceivers() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertNotNull(IMInitializeTest.imLogin());
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("本周值班安排");
        // The method name setGroupoReceiver is used as it stands; a non-empty member list makes
        // the create screen open the module's own picker.
        draft.setGroupoReceiver(new ArrayList<>(java.util.Arrays.asList(
                member("李四", "13800000002"), member("王五", "13800000003"), member("赵六", "13800000004"))));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        TitleInfoArrowView receivers = create.findViewById(R.id.tia_receive);
        // The receiver row joins names with 、, so three parts mean all three members were
        // preselected.
        assertTrue(SignIn.await(() -> receivers.getMTvInfo().getText().toString().split("、").length == 3));
        // The first time, the screen shows its guide over the form; a tap puts it away.
        Screen.tap(create.findViewById(R.id.iv_new_bird));

        Screen.tap(receivers);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(QuickNotifyContactsActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<QuickNotifyContactsActivity> contactsScreen = Robolectric.buildActivity(QuickNotifyContactsActivity.class, pick.intent).setup();
        QuickNotifyContactsActivity contacts = contactsScreen.get();
        assertEquals("已选(3人)", selectedCount(contacts));

        // Search: 王五 is found by name and unticked.
        Screen.tap(contacts.findViewById(R.id.ll_search));
        Intent searchIntent = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(QuickNotifyContactsSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // Pausing the picker while search is in front follows the lifecycle a real switch would
        // give it.
        contactsScreen.pause();
        ActivityController<QuickNotifyContactsSearchActivity> searchScreen = Robolectric.buildActivity(QuickNotifyContactsSearchActivity.class, searchIntent).setup();
        QuickNotifyContactsSearchActivity search = searchScreen.get();
        Screen.type(search.findViewById(R.id.et_search), "王");
        RecyclerView found = search.findViewById(R.id.recycler_group_contacts);
        // Typing the single character 王 leaves one match among the three members.
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(SignIn.await(() -> Screen.find(found, "王五") != null));
        Screen.tapText(found, "王五");
        // The search screen's count already falls to 2 after the untick, so it reads the same
        // selection the picker uses.
        assertEquals("已选(2人)", selectedCount(search));
        Screen.tap(search.findViewById(R.id.tv_sure));
        searchScreen.pause().stop().destroy();
        contactsScreen.resume();
        // No result is delivered from search; the picker shows the reduced count once it resumes.
        assertEquals("已选(2人)", selectedCount(contacts));

        // The list of those chosen: 赵六 is unticked there.
        pause();
        Screen.tap(contacts.findViewById(R.id.ll_select_num));
        ShadowActivity.IntentForResult chosen = shadowOf(contacts).getNextStartedActivityForResult();
        assertEquals(QuickNotifySelectContactActivity.class.getName(), chosen.intent.getComponent().getClassName());
        QuickNotifySelectContactActivity select = Robolectric.buildActivity(QuickNotifySelectContactActivity.class, chosen.intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.recycler);
        // Only the two members still chosen are listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(SignIn.await(() -> Screen.find(rows, "赵六") != null));
        Screen.tapText(rows, "赵六");
        pause();
        Screen.tap(select.findViewById(R.id.tv_action));
        assertTrue(select.isFinishing());
        // Hands the chosen-list screen's result to the picker by hand, which brings the count down
        // from 2 to 1.
        shadowOf(contacts).receiveResult(chosen.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("已选(1人)", selectedCount(contacts));

        Screen.tap(contacts.findViewById(R.id.tv_sure));
        assertTrue(contacts.isFinishing());
        // The picker's result goes back to the create screen, whose receiver row then shows the
        // single remaining name.
        shadowOf(create).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("李四", Screen.text(receivers.getMTvInfo()));
    }

    /**
     * From the home grid's 快通知, 新建通知 without a group: the receivers are picked in the app's contact chooser,
     * 王五 in the sender's department and 赵六 in 财务部 of the company's address book; the notification goes to both.
     */
    @Test
    public void receiversPickedInTheAppsChooserGetTheNotification() throws Exception {
        // HomeGrid.open supplies the intent the list screen is built with, signing in as a
        // different user from the first test.
        QuickNotifyListActivity list = Robolectric.buildActivity(QuickNotifyListActivity.class,
                HomeGrid.open("13800000002", "Ls123456", "快通知", QuickNotifyListActivity.class)).setup().get();
        Screen.tap(list.findViewById(R.id.tv_action));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TitleInfoArrowView receivers = create.findViewById(R.id.tia_receive);
        // The guide overlay is dismissed first, and pause() then gets past the double-tap guard
        // before the receiver row is tapped.
        Screen.tap(create.findViewById(R.id.iv_new_bird));
        pause();
        Screen.tap(receivers);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // Without a group on the draft, the receiver row opens the app's message contact chooser
        // instead of the module's picker.
        assertEquals(MessageSelectContactsActivity.class.getName(), pick.intent.getComponent().getClassName());
        MessageSelectContactsActivity chooser = Robolectric.buildActivity(MessageSelectContactsActivity.class, pick.intent).setup().get();
        // The decor view covers the whole window, so names can be found in whichever page the
        // chooser shows.
        View screen = chooser.getWindow().getDecorView();
        // 王五 through the chooser's search: typed, found, ticked and handed back with 确定.
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_search_tv_root));
        // (The selection goes over as a copy, as through the system: Robolectric would hand over the same list.)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(chooser).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing the intent to a parcel and reading it back gives the search screen its own copy
        // of the extras.
        Intent searchIntent = Intent.CREATOR.createFromParcel(parcel);
        assertEquals(SearchContactsActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<SearchContactsActivity> searchScreen = Robolectric.buildActivity(SearchContactsActivity.class, searchIntent).setup();
        SearchContactsActivity search = searchScreen.get();
        Screen.type(search.findViewById(com.zj.mobile.message.R.id.message_search_et), "王五");
        RecyclerView found = search.findViewById(com.zj.mobile.message.R.id.message_search_contacts_recyclerview);
        // Search results show the department in full-width brackets after the name, so the row is
        // found by that whole text.
        assertTrue(SignIn.await(() -> Screen.find(found, "王五（党委办公室）") != null));
        Screen.tapText(found, "王五（党委办公室）");
        Screen.tap(search.findViewById(com.zj.mobile.message.R.id.new_head_right_tv));
        assertTrue(search.isFinishing());
        searchScreen.pause().stop().destroy();
        // The chooser's counter shows 1 after search returns, without any receiveResult call.
        assertEquals("已选(1)", Screen.text(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_num)));
        // A null entry means tapping back in the chooser's header; each other entry is waited for
        // and then tapped, walking into the company address book, its finance department, and the
        // person there.
        for (String[] step : new String[][]{{null, "本单位通讯录", "财务部", "赵六"}}) {
            for (String name : step) {
                if (name == null) {
                    // Up from the sender's department to the chooser's entries.
                    Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.new_head_back_ll));
                    continue;
                }
                // name is final per iteration, so the lambda can capture it; the assertion message
                // names the entry that never appeared.
                assertTrue(name, SignIn.await(() -> Screen.find(screen, name) != null));
                Screen.tapText(chooser, name);
            }
        }
        assertEquals("已选(2)", Screen.text(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_num)));
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_btn));
        assertTrue(chooser.isFinishing());
        // Both chosen names reach the create screen joined by 、 once the chooser finishes.
        assertEquals("王五、赵六", Screen.text(receivers.getMTvInfo()));

        Screen.type(create.findViewById(R.id.et_title), "部门例会改期");
        Screen.type(create.findViewById(R.id.et_content), "本周例会改到周四上午十点。");
        // (发送 takes no tap within 800 ms of the 接收人 tap, ClickUtils.isFastClick)
        pause();
        Screen.tap(create.findViewById(R.id.tv_action));
        // The create screen finishes once the send succeeds, and await polls until then.
        assertTrue(SignIn.await(create::isFinishing));
        QuickNotifyListActivity mine = Robolectric.buildActivity(QuickNotifyListActivity.class).setup().get();
        RecyclerView sent = mine.findViewById(R.id.recycler);
        assertTrue(SignIn.await(() -> Screen.find(sent, "部门例会改期") != null));
        // The sent row is located through its title's parent, and its tv_send_to summary gives the
        // receiver count and the joined names.
        assertEquals("共2人：王五、赵六", Screen.text(((View) Screen.find(sent, "部门例会改期").getParent()).findViewById(R.id.tv_send_to)));
    }

}
