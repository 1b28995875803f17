/*
 * Checks the my-groups screen against the IM server's groups: the third account signs in, the
 * screen is opened through IMJumpActivityUtils.openMyGroupList as from the message tab's menu, and
 * the adapter's data is polled until both groups load. Then the list size and member counts are
 * checked, and a tap on a group name must start MessageChatActivity with that group's id and name.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.GroupBean;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.MyGroupListAdapter;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** "My groups" from the message tab's menu lists the groups the IM server has the user in; a tap opens the group chat. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupListActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Linear search of the adapter's current data by exact name; null when absent, which the
     * polling below treats as not loaded yet.
     */
    private static GroupBean find(MyGroupListAdapter adapter, String name) {
        for (GroupBean g : adapter.getData()) {
            if (name.equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void myGroupsListsTheServersGroupsAndOpensOne() throws Exception {
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMJumpActivityUtils.openMyGroupList(host);
        // The intent the helper started is taken from the host and used to build the screen, so
        // the screen gets the helper's extras.
        Intent open = shadowOf(host).getNextStartedActivity();
        MyGroupListActivity screen = Robolectric.buildActivity(MyGroupListActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_group_chat_list);
        MyGroupListAdapter adapter = (MyGroupListAdapter) list.getAdapter();

        // Wang Wu is in both groups of the starting data.
        assertTrue(SignIn.await(() -> find(adapter, "综合部工作群") != null && find(adapter, "党务工作群") != null));
        // Exactly two: an extra or duplicate group fails here even though both names were found.
        assertEquals(2, adapter.getData().size());
        // memberCount is an Integer, so the expected value is boxed for assertEquals to compare
        // equal objects.
        assertEquals(Integer.valueOf(4), find(adapter, "综合部工作群").memberCount);
        assertEquals(Integer.valueOf(3), find(adapter, "党务工作群").memberCount);

        // The adapter can hold data before the RecyclerView has bound rows, so the text is awaited
        // before tapping it.
        assertTrue(SignIn.await(() -> Screen.find(list, "综合部工作群") != null));
        Screen.tapText(list, "综合部工作群");
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is expected to carry the group's id and name as string extras under these keys.
        assertEquals("6001", chat.getStringExtra("groupId"));
        assertEquals("综合部工作群", chat.getStringExtra("name"));
    }
}
