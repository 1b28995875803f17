/*
 * Follows a device-registration to-do from the list into its detail, then from one device row into
 * that device's own record. Routing is asserted on the Intent's class name. The device table is
 * found and awaited once its data is non-empty. Its click listener is then called directly, and
 * the screen it starts is built from the intent the detail recorded, so the record's loaded text
 * can be waited for.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NSbglDetailActivity5;
import moa.simbest.ha.chinamobile.com.maip.view.NsbglOtherDetailActivity;

/** A new-equipment registration (pmInsType B) waiting for lisi lists its devices, and 【查看】 on one opens that device's record. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2NewEquipmentTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aRegisteredDeviceOpensItsRecord() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1078;
        item.title = "综合部新增设备登记申请";
        // The link carries pmInsType=B alongside process and work-item ids; the assertion below
        // expects NSbglDetailActivity5 as the target.
        item.url = "processInstId=h37-pi-5&workItemId=h37-wi-11&processDefName=nsbgl_maintain_apply&location=nsbgl.deptLeader&pmInsType=B&currentState=running";
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(NSbglDetailActivity5.class.getName(), open.getComponent().getClassName());

        NSbglDetailActivity5 detail = Approval.openDetail(NSbglDetailActivity5.class, open);
        // A one-element array is the mutable holder the lambda below writes the found table into,
        // because a lambda may only capture effectively final locals.
        SmartTable<?>[] table = new SmartTable<?>[1];
        // The form's section is laid out once before the device list has come (an empty table) and again after it.
        assertTrue(SignIn.await(() -> (table[0] = detail.findViewById(R.id.table)) != null && table[0].getTableData() != null
                && !table[0].getTableData().getT().isEmpty()));
        // The listener is called directly instead of tapping a drawn cell, passing the 【查看】 column
        // text with the other arguments as given.
        table[0].getTableData().getOnItemClickListener().onClick(null, "【查看】", null, 5, 0);
        // The listener's startActivity is only recorded by the shadow; this reads back the intent
        // it sent.
        Intent record = shadowOf(detail).getNextStartedActivity();
        assertEquals(NsbglOtherDetailActivity.class.getName(), record.getComponent().getClassName());

        NsbglOtherDetailActivity device = Robolectric.buildActivity(NsbglOtherDetailActivity.class, record).setup().get();
        // The decor view spans the whole window, so the wait searches every view for the device
        // name.
        FragmentDeal2Test.waitFor(device.getWindow().getDecorView(), "综合部办公台式机");
    }
}
