package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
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

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An outside user without friends adds one from the friend list: found by mobile, asked with a request the server takes. */
@RunWith(RobolectricTestRunner.class)
public class ExternalUserSearchFriendListActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void outsideUserFindsAColleagueByMobileAndAsksThem() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        View add = friends.findViewById(R.id.v_empty_add_friend);
        assertTrue(SignIn.await(() -> "添加好友".contentEquals(((TextView) add).getText())));
        add.performClick();

        ExternalUserSearchFriendListActivity search = Robolectric.buildActivity(ExternalUserSearchFriendListActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("13800000003");
        RecyclerView rows = search.findViewById(R.id.v_datas);
        assertTrue(SignIn.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        }));
        assertEquals("王五", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        TextView action = rows.getChildAt(0).findViewById(R.id.tv_action);
        assertEquals("申请", action.getText().toString());
        action.performClick();

        AddFriendRequestActivity request = Robolectric.buildActivity(AddFriendRequestActivity.class,
                shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) request.findViewById(R.id.et_verify)).setText("我是周八");
        request.findViewById(R.id.v_accept_request).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SignIn.await(request::isFinishing));
    }
}
