package com.zj.mobile.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import moa.simbest.ha.chinamobile.com.maip.SignIn;

/** A tag opened from the collection screen: its contacts tab lists the contacts collected under it. */
@RunWith(RobolectricTestRunner.class)
public class TagContactFragmentTest {

    @After
    public void logOut() throws InterruptedException {
        IMInitializeTest.signOut();
    }

    @Test
    public void contactsTabListsTheTaggedContacts() throws Exception {
        ActivityController<MyCollectionActivity> collection = MyCollectionActivityTest.openCollection();
        RecyclerView tags = collection.get().findViewById(R.id.rv);
        assertTrue(SignIn.await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() >= 2));
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 1920);
        tags.getChildAt(1).performClick();
        Intent open = shadowOf(collection.get()).getNextStartedActivity();
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, open).setup().get();
        ((ViewPager) detail.findViewById(R.id.vp_viewpage)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment tab = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            tab = f instanceof TagContactFragment ? f : tab;
        }
        RecyclerView list = tab.getView().findViewById(R.id.message_list);
        assertTrue(SignIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sender_name)).getText().toString());
    }
}
