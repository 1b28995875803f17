/*
 * Signs in, opens the car-wash bookings list with its two status tabs, and goes from it to one
 * booking's detail screen. It then checks that the plate, the time slot and the status appear.
 * Each test ends by deleting the stored login, so the next test starts signed out.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.CLQXListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** zhangsan's car-wash bookings by status: the booking still to be washed opens its details, read-only. */
@RunWith(RobolectricTestRunner.class)
public class CLQXDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theBookingToBeWashedOpensItsDetails() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        CLQXDetailActivity detail = Approve.openFromList(new String[]{"待清洗", "已清洗"}, CLQXListFragment::newInstance, CLQXDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // Only this first check waits. Once the plate is shown the detail has loaded, so the later
        // checks read the screen at once.
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "豫A7C401")));
        assertTrue(Approve.shows(detail, "09:00-10:00"));
        assertTrue(Approve.shows(detail, "待清洗"));
    }
}
