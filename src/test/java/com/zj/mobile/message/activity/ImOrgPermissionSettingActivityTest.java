/*
 * Drives the organisation-permission screen under Robolectric: a VIP account signs in, reaches the
 * screen through the message-permission settings, reads each organisation's empowerFlag from the
 * adapter, ticks one department, saves, and then reopens the screen to check the tree the server
 * returns. open() builds a fresh host activity and follows two recorded starts to get there. row()
 * finds rows that are on screen by their label, while flag() reads the adapter's data by
 * organisation code. The @After method ends the IM login, waits for queued work and deletes the
 * stored LoginPerson rows, so each test starts signed out.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.ImOrgPermissionAdapter;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A VIP opens messages to one more department of the company; the server keeps it and the screen shows it when opened again. */
@RunWith(RobolectricTestRunner.class)
public class ImOrgPermissionSettingActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static ImOrgPermissionSettingActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // (Entries ignore a second tap within 900 ms.)
        Thread.sleep(1000);
        IMJumpActivityUtils.openImPermissionSettingActivity(host);
        // The settings screen is built from the start the host recorded, and its organisation row
        // is tapped. The next recorded start is checked to target the organisation screen before
        // that screen is built from it.
        ImPermissionSettingActivity settings = Robolectric.buildActivity(ImPermissionSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.tap(settings.findViewById(R.id.ll_im_org_permission));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ImOrgPermissionSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImOrgPermissionSettingActivity.class, intent).setup().get();
    }

    /** The row of the organisation; the header is position 0. */
    private static View row(RecyclerView list, String name) {
        // Only attached child views are scanned, so a row that is not yet bound or is off screen
        // gives null. Callers therefore poll with SignIn.await until the row appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            // The null check skips children without a tv_name label, such as the header.
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the adapter's backing list rather than views, so it sees items whose rows are not laid
     * out. It returns the first item with a matching code, or null if none has it. Every item is
     * cast to Data.
     */
    private static String flag(ImOrgPermissionAdapter adapter, String orgCode) {
        for (Object o : adapter.getData()) {
            ImOrgItemPermissionBean.Data d = (ImOrgItemPermissionBean.Data) o;
            if (orgCode.equals(d.orgCode)) {
                return d.empowerFlag;
            }
        }
        return null;
    }

    @Test
    public void vipOpensMessagesToADepartment() throws Exception {
        // Wang Wu (VIP) has opened messages to the party office (D103) of the provincial company only.
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ImOrgPermissionSettingActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rcv_org);
        ImOrgPermissionAdapter adapter = (ImOrgPermissionAdapter) list.getAdapter();
        assertTrue(SignIn.await(() -> row(list, "省公司") != null));
        // Before expanding, the company's flag is 2, a value distinct from the 1 and 0 its
        // departments show below.
        assertEquals("2", flag(adapter, "C100"));

        // Expand the company and tick the general office (D102), then save.
        Screen.tap(row(list, "省公司").findViewById(R.id.tv_name));
        assertTrue(SignIn.await(() -> row(list, "综合部") != null));
        assertEquals("1", flag(adapter, "D103"));
        assertEquals("0", flag(adapter, "D102"));
        // Tapping the check image changes the item's flag in the adapter at once, from 0 to 1,
        // before anything is saved.
        Screen.tap(row(list, "综合部").findViewById(R.id.iv_check));
        assertEquals("1", flag(adapter, "D102"));
        Screen.tap(screen.findViewById(R.id.new_head_right_tv));
        assertTrue(SignIn.await(screen::isFinishing));
        // The toast is read only after the screen is finishing, because ShadowToast keeps only the
        // latest toast.
        assertEquals("赋权成功！", ShadowToast.getTextOfLatestToast());

        // Opened again, the server's tree has the general office ticked.
        ImOrgPermissionSettingActivity again = open();
        RecyclerView list2 = again.findViewById(R.id.rcv_org);
        assertTrue(SignIn.await(() -> row(list2, "省公司") != null));
        Screen.tap(row(list2, "省公司").findViewById(R.id.tv_name));
        assertTrue(SignIn.await(() -> row(list2, "综合部") != null));
        assertEquals("1", flag((ImOrgPermissionAdapter) list2.getAdapter(), "D102"));
    }
}
