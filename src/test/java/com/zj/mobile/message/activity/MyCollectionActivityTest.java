/*
 * Checks the tag count on the collection screen against the contacts server: the count is parsed
 * out of its label, a tag is added through the add-tag screen, and the collection screen is paused
 * and resumed so it reloads and shows the number one higher. openCollection signs in and builds
 * the screen, and is public and static so other tests can reuse it; the @After step logs out of IM
 * and deletes the stored logins.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The collection screen counts the user's tags from the contacts server; a tag added on the add screen counts on return. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Zhang San signs in and opens his collection screen. */
    public static ActivityController<MyCollectionActivity> openCollection() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        return Robolectric.buildActivity(MyCollectionActivity.class).setup();
    }

    @Test
    public void addedTagIsCountedOnReturn() throws Exception {
        ActivityController<MyCollectionActivity> collection = openCollection();
        TextView count = collection.get().findViewById(R.id.tv_num);
        // Polls until the label has its loaded form, so the parse below never sees a placeholder.
        assertTrue(SignIn.await(() -> count.getText().toString().matches("共有\\d+个标签")));
        // Every non-digit is stripped, so for example 共有3个标签 gives 3.
        int before = Integer.parseInt(Screen.text(count).replaceAll("\\D", ""));

        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        // The name carries the current count so each run adds a distinct tag, for example 客户3 when
        // three exist, padded with spaces on both sides.
        Screen.type(add.findViewById(R.id.et_name), "  客户" + before + "  ");
        Screen.tap(add.findViewById(R.id.new_head_right_tv));
        // The add screen finishing is the sign that the save went through.
        assertTrue(SignIn.await(add::isFinishing));

        // Pause then resume stands in for coming back from the add screen.
        collection.pause().resume();
        assertTrue(SignIn.await(() -> ("共有" + (before + 1) + "个标签").contentEquals(count.getText())));
        Screen.shown(count);
    }
}
