/*
 * Checks that the contacts level shown in SubContactActivity survives recreation. One org row and
 * a one-step navigation path are pushed into the activity, the controller recreates it, and the
 * fragment then found in the container must still hold both lists.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;

import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.OrgNavigation;
import com.zj.mobile.message.fragment.SubContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/** A company's or department's contacts level, as the loaded list shows it. */
@RunWith(RobolectricTestRunner.class)
public class SubContactActivityTest {

    @Test
    public void theShownLevelIsRestoredWhenTheActivityIsRecreated() {
        ActivityController<SubContactActivity> controller = Robolectric.buildActivity(SubContactActivity.class).setup();
        ArrayList<OrgNavigation> path = new ArrayList<>(Collections.singletonList(new OrgNavigation("综合部", "C100-01", "1")));
        controller.get().showContactFragment(Collections.singletonList(new ContactPersonInfo.DataBean("党委办公室", "C100-02", "1", "")), path, true);
        // Recreation destroys and rebuilds the activity and its fragments, so the lists read below
        // come from the rebuilt fragment, not from the one filled above.
        controller.recreate();
        SubContactFragment shown = (SubContactFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container);
        assertEquals("党委办公室", shown.getContactList().get(0).getOrgName());
        assertEquals("综合部", shown.getNavigationList().get(0).getOrgName());
    }
}
