/*
 * Signs an outside account in within the test itself and adds a friend from the empty friend list.
 * The test taps the empty list's add view, searches by mobile number, taps the apply action on the
 * single result, writes a note and confirms the request. Each next screen is built from the intent
 * the previous screen started.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An outside user without friends adds one from the friend list: found by mobile, asked with a request the server takes. */
@RunWith(RobolectricTestRunner.class)
public class ExternalUserSearchFriendListActivityTest {

    @After
    public void logOut() throws Exception {
        // Teardown logs out of IM, waits for pending work, then deletes the saved login so later
        // tests start signed out.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void outsideUserFindsAColleagueByMobileAndAsksThem() throws Exception {
        // The sign-in's return value is not asserted here; the IM login below must still succeed.
        SignIn.as("13800000006", "Zb123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        View add = friends.findViewById(R.id.v_empty_add_friend);
        // Waits until the empty-state add view shows its label before tapping it.
        assertTrue(SignIn.await(() -> "添加好友".contentEquals(((TextView) add).getText())));
        Screen.tap(add);

        // The search screen is built from the intent the friend list recorded, so it gets whatever
        // extras the list put on it.
        ExternalUserSearchFriendListActivity search = Robolectric.buildActivity(ExternalUserSearchFriendListActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        // No editor action is sent after typing; the search is expected to run from the typed text
        // alone.
        Screen.type(search.findViewById(R.id.et_search), "13800000003");
        RecyclerView rows = search.findViewById(R.id.v_datas);
        // getChildCount counts only the row views laid out on screen, so the wait ends once
        // exactly one row is shown.
        assertTrue(SignIn.await(() -> rows.getChildCount() == 1));
        assertEquals("王五", Screen.text(rows.getChildAt(0).findViewById(R.id.tv_name)));
        TextView action = rows.getChildAt(0).findViewById(R.id.tv_action);
        assertEquals("申请", Screen.text(action));
        Screen.tap(action);

        // The search screen opens the request screen for a result, so its intent is taken from the
        // for-result record.
        AddFriendRequestActivity request = Robolectric.buildActivity(AddFriendRequestActivity.class,
                shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        Screen.type(request.findViewById(R.id.et_verify), "我是周八");
        Screen.tap(request.findViewById(R.id.v_accept_request));
        // The latest dialog must be an AlertDialog; its positive button confirms sending the
        // request.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The request screen finishing is the sign that the request was sent.
        assertTrue(SignIn.await(request::isFinishing));
    }
}
