/*
 * Drives the repair-order detail screen, built with a user bean and list position 0 in its intent,
 * into the device list its add button opens, and checks that the list loads three devices from the
 * server. The list is then narrowed twice: once by calling the fragment's search directly, and
 * once through the search popup, whose category and use pickers are AlertDialog lists. Loading is
 * asynchronous, so every count check polls the fragment's data until it reaches the expected size.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2CountyTaxCustomersTest;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A new repair order (nothing in the tree starts one): the device list's add button lists the registered devices, filtered by category and state, also through the search popup's pickers. */
@RunWith(RobolectricTestRunner.class)
public class NsbglShebeiListActivityTest {

    /**
     * Deletes every stored LoginPerson after each test, so the next test starts with no stored
     * login and must sign in itself.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theAddButtonListsRegisteredDevicesAndSearchFiltersThem() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        BPSUserInfoBean user = new BPSUserInfoBean();
        user.username = "lisi";
        user.truename = "李四";
        user.belongDepartmentCode = "103";
        NSbglDetailActivity5 detail = Robolectric.buildActivity(NSbglDetailActivity5.class, new Intent().putExtra("user", user).putExtra("pos", 0)).setup().get();
        // The match checks both the addImage id and the title view under the same parent. Only the
        // add button of the section whose caption contains the device-list text is taken.
        View add = FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.addImage
                && ((TextView) ((View) v.getParent()).findViewById(R.id.attatch_title)).getText().toString().contains("设备列表"));
        Screen.tap(add);
        // Robolectric records activities started for a result instead of launching them, and this
        // takes the next recorded one. A null here, failing on the next line, means the tap
        // started nothing.
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(NsbglShebeiListActivity.class.getName(), open.intent.getComponent().getClassName());

        // Built from the very intent the detail screen sent, so the list sees the same extras the
        // app would pass it.
        NsbglShebeiListActivity list = Robolectric.buildActivity(NsbglShebeiListActivity.class, open.intent).setup().get();
        assertTrue(SignIn.await(() -> list.listFragment.getData().size() == 3));
        // Only the second and sixth of the eight positional search arguments are set, and with
        // them the three devices drop to one.
        list.listFragment.searchData("", "h50-cat-pc", "", "", "", "1", "", "");
        assertTrue(SignIn.await(() -> list.listFragment.getData().size() == 1));
        assertEquals("SB-H50-001", list.listFragment.getData().get(0).uniqueNum);
        // The search popup's pickers offer the server's categories and uses; the picks filter the list.
        shadowOf(list).clickMenuItem(R.id.ab_search);
        // Index 0 picks the first entry of each picker dialog, which holds the server's categories
        // and uses.
        pick(list.equipmentCategoryView, 0);
        pick(list.equipmentUsageView, 0);
        assertEquals("计算机", Screen.text(list.equipmentCategoryView));
        // The confirm button belongs to the search popup opened by the menu click above, which
        // Robolectric returns as the latest popup window.
        Screen.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_sf_queding_button));
        // The first category with the first use leaves two of the three devices.
        assertTrue(SignIn.await(() -> list.listFragment.getData().size() == 2));
    }

    /**
     * Taps a picker row, waits until the latest dialog is an AlertDialog that is showing, then
     * taps the zero-based item which in that dialog's list.
     */
    private static void pick(TextView row, int which) throws InterruptedException {
        Screen.tap(row);
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), which);
    }
}
