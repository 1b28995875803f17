/*
 * Drives the real UI under Robolectric from the message tab's add menu, through the contact picker
 * and its search screen, to the confirm dialog, and checks that a contact found by search and
 * ticked, whom the server reports as not open to the user's department, is listed there and then
 * removed from the selection. Each screen is built from the intent the previous screen started, so
 * the taps must happen in this order. SignIn.await polls for views that fill in asynchronously.
 * The ContactCache singleton carries the selection between screens, so both the test and logOut
 * empty it.
 */
package com.zj.mobile.message.activity.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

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
import moa.simbest.ha.chinamobile.com.maip.Screen;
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
        // Teardown empties the shared selection, logs the IM account out, lets pending work settle
        // and deletes the stored login, so the next test starts signed out with nothing picked.
        ContactCache.getInstance().clearContacts();
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aVipWhoClosedMessagesToTheUsersDepartmentIsDropped() throws Exception {
        // The picker's cache is a static: an earlier test's picks stay in it (clear() empties the by-department lists).
        ContactCache.getInstance().clear();
        // clearContacts empties the picked list itself, which the size-one check below relies on.
        ContactCache.getInstance().clearContacts();
        // The returned intent is what MainActivity is built with below, so the activity starts as
        // the signed-in user.
        Intent mainIntent = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());

        // The message tab's add menu: "start a group chat", then the picker's search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        // Index 3 is the message tab, and the same index fetches its fragment from the adapter on
        // the next line.
        pager.setCurrentItem(3, false);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // A one-element array lets the polling lambda hand out the fragment it finds, since a
        // lambda cannot assign a local variable.
        MessageFragment[] messages = new MessageFragment[1];
        assertTrue(SignIn.await(() -> {
            // The MessageFragment exists only once the tab is attached and has a view, so until
            // then the check yields null and await polls again.
            Fragment f = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            messages[0] = f instanceof MessageFragment && f.getView() != null ? (MessageFragment) f : null;
            return messages[0] != null;
        }));
        Screen.tap(messages[0].getView().findViewById(com.zj.mobile.message.R.id.iv_chat_add));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with item 1, the group-chat entry, which starts
        // the picker for a result on MainActivity.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        // The picker is started for a result, so its intent comes from the for-result queue and
        // not from getNextStartedActivity.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick).setup().get();
        // (The app ignores a tap within 900 ms of the last one it took, the menu's included.)
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_search_tv_root));
        Intent search = shadowOf(chooser).getNextStartedActivity();
        ChooseSearchContactsActivity searcher = Robolectric.buildActivity(ChooseSearchContactsActivity.class, search).setup().get();

        // Wang Wu found by name and ticked; confirming asks the server who may be messaged.
        Screen.type(searcher.findViewById(com.zj.mobile.message.R.id.message_search_et), "王五");
        RecyclerView list = searcher.findViewById(com.zj.mobile.message.R.id.message_search_contacts_recyclerview);
        assertTrue(SignIn.await(() -> ChooseContactsActivityTest.row(list, "王五") != null));
        Screen.tap(ChooseContactsActivityTest.row(list, "王五"));
        // Exactly one pick shows that the row tap reached the shared cache before confirming.
        assertEquals(1, ContactCache.getInstance().getAllContacts().size());
        Screen.tap(searcher.findViewById(com.zj.mobile.message.R.id.tv_confirm));

        ChooseContactsConfirmDialog[] dialog = new ChooseContactsConfirmDialog[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : searcher.getSupportFragmentManager().getFragments()) {
                // Only a dialog whose view exists counts, and an earlier match is kept when later
                // fragments are not the dialog.
                dialog[0] = f instanceof ChooseContactsConfirmDialog && f.getView() != null ? (ChooseContactsConfirmDialog) f : dialog[0];
            }
            return dialog[0] != null;
        }));
        RecyclerView names = dialog[0].getView().findViewById(com.zj.mobile.message.R.id.rv_contacts);
        // A single row means only the dropped contact is listed.
        assertTrue(SignIn.await(() -> names.getChildCount() == 1));
        assertEquals("王五", Screen.text(names.getChildAt(0).findViewById(com.zj.mobile.message.R.id.tv_name)));
        Screen.tap(dialog[0].getView().findViewById(com.zj.mobile.message.R.id.dialog_confirm));
        // After the dialog is confirmed the dropped contact has been removed from the cache, so
        // nothing is left to add to the group.
        assertTrue(ContactCache.getInstance().getAllContacts().isEmpty());
    }
}
