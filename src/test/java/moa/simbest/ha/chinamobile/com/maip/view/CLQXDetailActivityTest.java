package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.CLQXListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** zhangsan's car-wash bookings by status: the booking still to be washed opens its details, read-only. */
@RunWith(RobolectricTestRunner.class)
public class CLQXDetailActivityTest {

    /** One tab a status (0: to be washed, 1: washed), as the app's tab-list screens host a list fragment. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待清洗", "已清洗"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return CLQXListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theBookingToBeWashedOpensItsDetails() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CLQXDetailActivity.class.getName(), intent.getComponent().getClassName());
        CLQXDetailActivity detail = Robolectric.buildActivity(CLQXDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "豫A7C401".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(detail, "09:00-10:00"));
        assertTrue(Approve.shows(detail, "待清洗"));
    }
}
