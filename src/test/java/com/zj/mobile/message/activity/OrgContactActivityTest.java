/*
 * Tests the org contacts screen opened at company C100 in department mode. The activity holds an
 * OrgContactFragment in contact_fragment_container, and opening a level puts a new fragment there,
 * so shown() fetches the current one and the tests compare its contact list and navigation path.
 * The first test taps a department and waits for a new fragment holding its people; the second
 * recreates the activity and expects the company level and its path back. names() turns rows into
 * their shown names, a person's or a department's by recordFlag.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.OrgNavigation;
import com.zj.mobile.message.fragment.OrgContactFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The IM contacts tree: a company shows its departments from the contacts server, and a department its people under the path to it. */
@RunWith(RobolectricTestRunner.class)
public class OrgContactActivityTest {

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void companyListsDepartmentsAndADepartmentItsPeople() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // from=department with orgCode=C100 selects the company level; both tests start from this
        // same intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgContactActivity.class)
                .putExtra("from", "department").putExtra("orgCode", "C100");
        OrgContactActivity activity = Robolectric.buildActivity(OrgContactActivity.class, intent).setup().get();
        // The fragment may be added after setup, so it is awaited before its list is read.
        assertTrue(SignIn.await(() -> shown(activity) != null));
        assertEquals(Arrays.asList("综合部", "党委办公室", "财务部"), names(shown(activity).getContactList()));
        // The second department row reports two people, the same two listed when it is opened
        // below.
        assertEquals(2, shown(activity).getContactList().get(1).getAllPersonNumber());

        RecyclerView list = shown(activity).requireView().findViewById(R.id.org_party_contact);
        // The company fragment is kept so the next level can be told apart as a different
        // instance.
        OrgContactFragment company = shown(activity);
        assertTrue(SignIn.await(() -> Screen.find(list, "党委办公室") != null));
        Screen.tapText(list, "党委办公室");
        // Compared by identity: the tap puts a new fragment in the container rather than reloading
        // the old one's list.
        assertTrue(SignIn.await(() -> shown(activity) != company));
        List<String> path = new ArrayList<>();
        for (OrgNavigation n : shown(activity).getNavigationList()) {
            path.add(n.getOrgName());
        }
        // The path starts at the company level and ends at the opened department.
        assertEquals(Arrays.asList("省公司", "党委办公室"), path);
        assertEquals(Arrays.asList("李四", "王五"), names(shown(activity).getContactList()));
        // Rows keep their order, so index 1 is the second name in the list checked above.
        assertEquals("13800000003", shown(activity).getContactList().get(1).getPreferredMobile());
    }

    @Test
    public void theShownLevelIsRestoredWhenTheActivityIsRecreated() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgContactActivity.class)
                .putExtra("from", "department").putExtra("orgCode", "C100");
        ActivityController<OrgContactActivity> controller = Robolectric.buildActivity(OrgContactActivity.class, intent).setup();
        assertTrue(SignIn.await(() -> shown(controller.get()) != null));
        // recreate() destroys and rebuilds the activity; the lists are read again without waiting,
        // so they must be back as soon as it returns.
        controller.recreate();
        assertEquals(Arrays.asList("综合部", "党委办公室", "财务部"), names(shown(controller.get()).getContactList()));
        assertEquals("省公司", shown(controller.get()).getNavigationList().get(0).getOrgName());
    }

    /**
     * Looked up by container id on every call, so it returns the fragment shown now, or null
     * before one is added.
     */
    private static OrgContactFragment shown(OrgContactActivity activity) {
        return (OrgContactFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container);
    }

    /**
     * recordFlag "0" marks a person row, named by staff name; every other value is taken as a
     * department, named by org name.
     */
    private static List<String> names(List<ContactPersonInfo.DataBean> rows) {
        List<String> names = new ArrayList<>();
        for (ContactPersonInfo.DataBean row : rows) {
            names.add("0".equals(row.getRecordFlag()) ? row.getStaffName() : row.getOrgName());
        }
        return names;
    }
}
