/*
 * Drives the UI from the collection screen to a tag's detail screen and checks that the contacts
 * tab shows a contact filed under that tag. The collection activity is opened by a helper from
 * another test, and the tag label is tapped once it renders. Robolectric records started
 * activities instead of launching them, so the intent that the tap starts is fed by hand into a
 * built TagDetailActivity.
 */
package com.zj.mobile.message.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MyCollectionActivity;
import com.zj.mobile.message.activity.MyCollectionActivityTest;
import com.zj.mobile.message.activity.TagDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;

/** A tag opened from the collection screen: its contacts tab lists the contacts collected under it. */
@RunWith(RobolectricTestRunner.class)
public class TagContactFragmentTest {

    @After
    public void logOut() throws InterruptedException {
        // Runs after each test so the next one starts signed out.
        IMInitializeTest.signOut();
    }

    @Test
    public void contactsTabListsTheTaggedContacts() throws Exception {
        ActivityController<MyCollectionActivity> collection = MyCollectionActivityTest.openCollection();
        // The tag list loads asynchronously, so tapping before the label exists would find
        // nothing.
        assertTrue(SignIn.await(() -> Screen.find(collection.get().getWindow().getDecorView(), "待跟进") != null));
        Screen.tapText(collection.get(), "待跟进");
        Intent open = shadowOf(collection.get()).getNextStartedActivity();
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, open).setup().get();
        Screen.tapText(detail, "联系人");
        assertTrue(SignIn.await(() -> Screen.find(detail.getWindow().getDecorView(), "王五") != null));
    }
}
