/*
 * Signs in, opens the collection screen and waits for its two tags, then opens the second tag's
 * detail screen. The tag is renamed through the menu dialog and the edit screen, then deleted
 * through the menu and a confirmation dialog. Finally the collection's count must drop to one
 * after a resume. Each screen is built by hand from the intent the previous one started, and
 * results are fed back with receiveResult.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/** A tag opened from the collection screen is renamed from its menu, then deleted; the collection counts one tag less. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Logs out of the IM SDK, waits for its work to settle and clears the stored login rows,
        // so the next test signs in from scratch.
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The open dialog fragment's view. */
    private static View dialog(FragmentActivity a) throws InterruptedException {
        // A one-slot array lets the polling lambda hand the found view out. The loop keeps the
        // last showing dialog among the fragments; a fragment that is not a showing dialog leaves
        // an earlier match in place rather than clearing it.
        View[] v = new View[1];
        SignIn.await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                v[0] = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                        ? ((DialogFragment) f).getDialog().getWindow().getDecorView() : v[0];
            }
            return v[0] != null;
        });
        return v[0];
    }

    @Test
    public void tagIsRenamedThenDeleted() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ActivityController<MyCollectionActivity> collection = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        TextView count = collection.get().findViewById(R.id.tv_num);
        assertTrue(SignIn.await(() -> Screen.find(count, "共有2个标签") != null));
        RecyclerView tags = collection.get().findViewById(R.id.rv);
        assertTrue(SignIn.await(() -> tags.getChildCount() == 2));
        // The second row (index 1) is the tag opened here, and the started intent's extra names
        // it.
        Screen.tap(tags.getChildAt(1));
        Intent open = shadowOf(collection.get()).getNextStartedActivity();
        assertEquals("待跟进", open.getStringExtra("tagName"));
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, open).setup().get();

        Screen.tap(detail.findViewById(R.id.new_head_right_img_menu));
        Screen.tap(dialog(detail).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        EditTagActivity editor = Robolectric.buildActivity(EditTagActivity.class, edit).setup().get();
        Screen.type(editor.findViewById(R.id.et_name), "重点客户");
        Screen.tap(editor.findViewById(R.id.new_head_right_tv));
        assertTrue(SignIn.await(editor::isFinishing));
        // Robolectric does not route a finished activity's result to its caller, so the edit
        // screen's result code and intent are handed to the detail screen, which then shows the
        // new name as its title.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("重点客户", Screen.text(detail.findViewById(R.id.new_head_title)));

        Screen.tap(detail.findViewById(R.id.new_head_right_img_menu));
        // Delete first needs the menu dialog's delete item, then a confirmation dialog; each
        // lookup waits for whichever dialog is showing at that moment.
        Screen.tap(dialog(detail).findViewById(R.id.tv_del));
        Screen.tap(dialog(detail).findViewById(R.id.dialog_alert_ok));
        assertTrue(SignIn.await(detail::isFinishing));

        // The collection screen stays created throughout; pausing and resuming it runs its resume
        // path, after which the new count is awaited.
        collection.pause().resume();
        assertTrue(SignIn.await(() -> "共有1个标签".contentEquals(count.getText())));
        Screen.shown(count);
    }
}
