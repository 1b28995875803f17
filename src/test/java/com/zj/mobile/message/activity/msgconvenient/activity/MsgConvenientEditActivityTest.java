package com.zj.mobile.message.activity.msgconvenient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.EditMsgConvenientAdapter;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The message quick entries (@me, to-do later, files) switched on and off in the message settings. */
@RunWith(RobolectricTestRunner.class)
public class MsgConvenientEditActivityTest {

    @Before
    public void logIn() throws Exception {
        // Wang Wu's own settings record: no other test changes it.
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens the settings as the message settings screen does, once the server's switches are shown. */
    private MsgConvenientEditActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MsgConvenientEditActivity.Companion.start(host, false);
        MsgConvenientEditActivity edit = Robolectric.buildActivity(MsgConvenientEditActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = edit.findViewById(R.id.rv_msg_convenient);
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() >= 3));
        return edit;
    }

    @Test
    public void switchingAnEntryIsSavedOnLeaving() throws Exception {
        MsgConvenientEditActivity edit = open();
        EditMsgConvenientAdapter adapter = (EditMsgConvenientAdapter) ((RecyclerView) edit.findViewById(R.id.rv_msg_convenient)).getAdapter();
        int at = adapter.getData().get(0).getOpenCollection();
        int late = adapter.getData().get(1).getOpenCollection();

        // The first entry (@me) flipped; leaving saves it on the server and remembers it on the device.
        Screen.tapText(edit, "@我的");
        assertEquals(1 - at, adapter.getData().get(0).getOpenCollection());
        // Taps less than 0.9 s apart (by the wall clock) count as one: the user leaves a moment later.
        Thread.sleep(1000);
        Screen.tap(edit.findViewById(R.id.new_head_back_ll));
        assertTrue(SignIn.await(edit::isFinishing));
        assertEquals(1 - at, MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt("openConvententAt", -1));

        // Opened again, the server's record shows the change and keeps the others.
        MsgConvenientEditActivity reopened = open();
        EditMsgConvenientAdapter again = (EditMsgConvenientAdapter) ((RecyclerView) reopened.findViewById(R.id.rv_msg_convenient)).getAdapter();
        assertEquals(1 - at, again.getData().get(0).getOpenCollection());
        assertEquals(late, again.getData().get(1).getOpenCollection());
        // The master switch is on while any entry is.
        boolean anyOn = again.getData().get(0).getOpenCollection() == 1 || late == 1 || again.getData().get(2).getOpenCollection() == 1;
        assertEquals(anyOn, Screen.shown((Switch) reopened.findViewById(R.id.switch_convenient_power)).isChecked());
    }
}
