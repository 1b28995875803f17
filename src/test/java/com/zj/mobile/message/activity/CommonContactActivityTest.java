/*
 * Checks starring a profile and the common contacts list. After signing in as one user, the test
 * opens another user's profile through MemberInfoActivity.start, taps the star once the name has
 * loaded, and waits for it to show as selected. It then opens the common contacts screen and waits
 * for two names in the expected order. Finally it taps the second row and confirms it starts the
 * profile for that person's user id.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ContactPersonInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A profile's star adds the person to the common contacts the contacts tab lists; a row opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class CommonContactActivityTest {

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static List<String> names(RecyclerView list) {
        // Reads the adapter's data list rather than the visible rows, so names off screen count
        // too. Each item is cast to ContactPersonInfo.DataBean, and an item of any other type
        // would throw ClassCastException.
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((ContactPersonInfo.DataBean) o).getStaffName());
        }
        return names;
    }

    @Test
    public void starredPersonJoinsTheCommonContacts() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Li Si's profile: not yet a common contact (Zhang San has Wang Wu, data.json topContacts.h39).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is empty, followed by the profile person's phone number twice.
        MemberInfoActivity.start(host, "", "13800000002", "13800000002");
        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View star = member.findViewById(R.id.iv_add_common_contact);
        assertTrue(SignIn.await(() -> Screen.find(member.findViewById(R.id.tv_name), "李四") != null));
        // The star starts unselected, so the tap below adds the person rather than removing them.
        assertTrue(!star.isSelected());
        Screen.tap(star);
        assertTrue(SignIn.await(star::isSelected));

        // The contacts tab's 常用联系人 row opens the list: sorted by initials.
        CommonContactActivity common = Robolectric.buildActivity(CommonContactActivity.class).setup().get();
        RecyclerView list = common.findViewById(R.id.rv_contact);
        assertTrue(SignIn.await(() -> names(list).size() == 2));
        // Two entries, the new star and the contact already there, with 李四 before 王五.
        assertEquals(List.of("李四", "王五"), names(list));

        assertTrue(SignIn.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        Screen.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent profile = shadowOf(common).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Row 1 is 王五, whose profile is opened with user id 1003.
        assertEquals("1003", profile.getStringExtra("userId"));
    }
}
