package com.zj.mobile.message.activity.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.activity.choose.common.ChooseContactsConfirmDialog;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.fragment.MessageFragment;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * Org message permissions: the VIP Wang Wu opened messages only to his own office (vipEmpower.h57), so when Zhang San
 * (综合部) picks him for a group the picker shows him in its confirm dialog and drops him.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSearchContactsActivityTest {

    @After
    public void logOut() throws Exception {
        ContactCache.getInstance().clearContacts();
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(com.zj.mobile.message.R.id.item_select_contacts_name);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i).findViewById(com.zj.mobile.message.R.id.item_select_contacts_root);
            }
        }
        return null;
    }

    @Test
    public void aVipWhoClosedMessagesToTheUsersDepartmentIsDropped() throws Exception {
        // The picker's cache is a static: an earlier test's picks stay in it (clear() empties the by-department lists).
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
        Intent mainIntent = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());

        // The message tab's add menu: "start a group chat", then the picker's search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        pager.setCurrentItem(3);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        MessageFragment[] messages = new MessageFragment[1];
        assertTrue(SignIn.await(() -> {
            Fragment f = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            messages[0] = f instanceof MessageFragment && f.getView() != null ? (MessageFragment) f : null;
            return messages[0] != null;
        }));
        messages[0].onClick(messages[0].getView().findViewById(com.zj.mobile.message.R.id.iv_chat_add));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick).setup().get();
        // (The app ignores a tap within 900 ms of the last one it took, the menu's included.)
        Thread.sleep(1000);
        chooser.findViewById(com.zj.mobile.message.R.id.message_select_search_tv_root).performClick();
        Intent search = shadowOf(chooser).getNextStartedActivity();
        ChooseSearchContactsActivity searcher = Robolectric.buildActivity(ChooseSearchContactsActivity.class, search).setup().get();

        // Wang Wu found by name and ticked; confirming asks the server who may be messaged.
        ((EditText) searcher.findViewById(com.zj.mobile.message.R.id.message_search_et)).setText("王五");
        RecyclerView list = searcher.findViewById(com.zj.mobile.message.R.id.message_search_contacts_recyclerview);
        assertTrue(SignIn.await(() -> row(list, "王五") != null));
        row(list, "王五").performClick();
        assertEquals(1, ContactCache.getInstance().getAllContacts().size());
        searcher.findViewById(com.zj.mobile.message.R.id.tv_confirm).performClick();

        ChooseContactsConfirmDialog[] dialog = new ChooseContactsConfirmDialog[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : searcher.getSupportFragmentManager().getFragments()) {
                dialog[0] = f instanceof ChooseContactsConfirmDialog && f.getView() != null ? (ChooseContactsConfirmDialog) f : dialog[0];
            }
            return dialog[0] != null;
        }));
        RecyclerView names = dialog[0].getView().findViewById(com.zj.mobile.message.R.id.rv_contacts);
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        assertEquals(1, names.getChildCount());
        assertEquals("王五", ((TextView) names.getChildAt(0).findViewById(com.zj.mobile.message.R.id.tv_name)).getText().toString());
        dialog[0].getView().findViewById(com.zj.mobile.message.R.id.dialog_confirm).performClick();
        assertTrue(ContactCache.getInstance().getAllContacts().isEmpty());
    }
}
