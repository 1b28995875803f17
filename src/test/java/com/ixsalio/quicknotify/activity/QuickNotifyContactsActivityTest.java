package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.ixsalio.quicknotify.widget.TitleInfoArrowView;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.activity.MessageSelectContactsActivity;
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

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A notification to the members of an IM group: the create screen opens the module's own receiver picker
 * with the members. The sender drops 王五 through the search screen and 赵六 on the list of those chosen;
 * the notification then goes to 李四 alone.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyContactsActivityTest {

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    private static Map<String, String> member(String name, String mobile) {
        Map<String, String> m = new HashMap<>();
        m.put("name", name);
        m.put("mobile", mobile);
        return m;
    }

    /** Lays the list out so its rows exist, and returns the view of row i. */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Past ClickUtils' 800 ms guard against double taps (it reads the wall clock). */
    private static void pause() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String selectedCount(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_select_num)).getText().toString();
    }

    @Test
    public void senderNarrowsTheGroupMembersDownToTheReceivers() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertNotNull(IMInitializeTest.imLogin());
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("本周值班安排");
        draft.setGroupoReceiver(new ArrayList<>(java.util.Arrays.asList(
                member("李四", "13800000002"), member("王五", "13800000003"), member("赵六", "13800000004"))));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        TitleInfoArrowView receivers = create.findViewById(R.id.tia_receive);
        assertTrue(SignIn.await(() -> receivers.getMTvInfo().getText().toString().split("、").length == 3));

        receivers.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(QuickNotifyContactsActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<QuickNotifyContactsActivity> contactsScreen = Robolectric.buildActivity(QuickNotifyContactsActivity.class, pick.intent).setup();
        QuickNotifyContactsActivity contacts = contactsScreen.get();
        assertEquals("已选(3人)", selectedCount(contacts));

        // Search: 王五 is found by name and unticked.
        contacts.findViewById(R.id.ll_search).performClick();
        Intent searchIntent = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(QuickNotifyContactsSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        contactsScreen.pause();
        ActivityController<QuickNotifyContactsSearchActivity> searchScreen = Robolectric.buildActivity(QuickNotifyContactsSearchActivity.class, searchIntent).setup();
        QuickNotifyContactsSearchActivity search = searchScreen.get();
        ((EditText) search.findViewById(R.id.et_search)).setText("王");
        RecyclerView found = search.findViewById(R.id.recycler_group_contacts);
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).findViewById(R.id.item_select_contacts_root).performClick();
        assertEquals("已选(2人)", selectedCount(search));
        search.findViewById(R.id.tv_sure).performClick();
        searchScreen.pause().stop().destroy();
        contactsScreen.resume();
        assertEquals("已选(2人)", selectedCount(contacts));

        // The list of those chosen: 赵六 is unticked there.
        pause();
        contacts.findViewById(R.id.ll_select_num).performClick();
        ShadowActivity.IntentForResult chosen = shadowOf(contacts).getNextStartedActivityForResult();
        assertEquals(QuickNotifySelectContactActivity.class.getName(), chosen.intent.getComponent().getClassName());
        QuickNotifySelectContactActivity select = Robolectric.buildActivity(QuickNotifySelectContactActivity.class, chosen.intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        int zhaoliu = "赵六".contentEquals(((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText()) ? 0 : 1;
        row(rows, zhaoliu).findViewById(R.id.rl_parent).performClick();
        pause();
        select.findViewById(R.id.tv_action).performClick();
        assertTrue(select.isFinishing());
        shadowOf(contacts).receiveResult(chosen.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("已选(1人)", selectedCount(contacts));

        contacts.findViewById(R.id.tv_sure).performClick();
        assertTrue(contacts.isFinishing());
        shadowOf(create).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("李四", receivers.getMTvInfo().getText().toString());
    }

    /** Without a group the create screen hands the choice to the app's contact chooser, which answers on the bus. */
    @Test
    public void withoutAGroupTheAppsChooserPicksTheReceivers() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertNotNull(IMInitializeTest.imLogin());
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class).setup().get();
        TitleInfoArrowView receivers = create.findViewById(R.id.tia_receive);
        receivers.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MessageSelectContactsActivity.class.getName(), pick.intent.getComponent().getClassName());

        // What the chooser does on 确定 in its select-user mode.
        InjectionWrapper.getTempInjection().onSelectContactBack(new ArrayList<>(java.util.Arrays.asList(
                member("王五", "13800000003"), member("赵六", "13800000004"))));
        assertEquals("王五、赵六", receivers.getMTvInfo().getText().toString());
    }
}
