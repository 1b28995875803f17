/*
 * Tests the favourites detail screen. Each test signs in to the app and IM, then reaches the
 * favourites list: the jump helper opens MyCollectionActivity, and that screen's header button
 * starts CollectionActivity. The test waits until the expected rows are laid out and opens one.
 * One test removes a text favourite through the detail menu and reopens the list to see the count
 * drop; the other opens a picture favourite full screen and waits for its bitmap. The static
 * helpers read rows and counts straight from the list's RecyclerView.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;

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

/** A favourite opened from the favourites list shows the saved text; removing it there takes it off the server's list. */
@RunWith(RobolectricTestRunner.class)
public class CollectionDetailActivityTest {

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The favourites' row at position, once shown. */
    static View row(Activity a, int position) {
        // Null until the RecyclerView has laid out a holder for that position, so callers poll it
        // inside await.
        RecyclerView.ViewHolder row = ((RecyclerView) a.findViewById(R.id.collection_recyclerview)).findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    static int count(Activity a) {
        // Counts the adapter's items, which can be more than the rows laid out on screen.
        return ((RecyclerView) a.findViewById(R.id.collection_recyclerview)).getAdapter().getItemCount();
    }

    static CollectionActivity favourites() throws Exception {
        // A bare activity serves as the caller; the intent it starts is captured, not launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMJumpActivityUtils.openMyCollectionActivity(host);
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The header's right text button starts the full favourites list. Its intent is checked to
        // target CollectionActivity before that screen is built.
        Screen.tap(mine.findViewById(R.id.new_head_right_tv));
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
    }

    @Test
    public void opensAFavouriteAndRemovesIt() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        CollectionActivity list = favourites();
        // Newest first: Li Si's note, then Wang Wu's (data.json collections.h69).
        assertTrue(SignIn.await(() -> count(list) == 2 && row(list, 1) != null));
        Thread.sleep(1000);
        Screen.tap(row(list, 1));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectionDetailActivity.class.getName(), open.getComponent().getClassName());
        CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class, open).setup().get();
        // Row 1 is Wang Wu's text note, since the list is newest first.
        assertEquals("下周二上午十点在五楼会议室评审三季度预算", Screen.text(detail.findViewById(R.id.collection_detail_text_content)));
        assertEquals("王五", Screen.text(detail.findViewById(R.id.collection_detail_text_name)));

        // Menu → remove: the detail closes and the list drops the row; the server no longer has it.
        Screen.tap(detail.findViewById(R.id.new_head_right_img_menu));
        // The menu is a Dialog, so the latest dialog is the one the menu button just showed.
        Dialog menu = ShadowDialog.getLatestDialog();
        Screen.tap(menu.findViewById(R.id.collection_popup_delete));
        // Removing the favourite finishes the detail screen; await waits for that.
        assertTrue(SignIn.await(detail::isFinishing));
        // The list that is still open drops from 2 items to 1 without being rebuilt.
        assertEquals(1, count(list));
        // A freshly opened list, loaded again, must also show a single item.
        CollectionActivity again = favourites();
        assertTrue(SignIn.await(() -> count(again) == 1));
    }

    @Test
    public void aFavouritePictureOpensFullScreen() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        CollectionActivity list = favourites();
        // Li Si kept Zhang San's photo of the seal register (data.json collections.h69, files img-3003).
        assertTrue(SignIn.await(() -> count(list) == 1 && row(list, 0) != null));
        Thread.sleep(1000);
        Screen.tap(row(list, 0));
        // This user has one favourite, so the next started intent is its detail screen.
        CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("张三", Screen.text(detail.findViewById(R.id.collection_detail_text_name)));

        // A tap on the picture shows it full screen, fetched from the server.
        Screen.tap(detail.findViewById(R.id.collection_detail_image_resource));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), open.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        android.widget.ImageView photo = preview.findViewById(R.id.photo_preview_view);
        // The image view holds a BitmapDrawable only once the picture has loaded, which await
        // polls for.
        assertTrue(SignIn.await(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        Screen.shown(photo);
    }
}
