package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHome2;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The demand-management app (需求管理, app code urmp): zhangsan's demand to-dos, the first opened in its system's detail. */
@RunWith(RobolectricTestRunner.class)
public class UrmpHomeActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theDemandAppListsMyDemandsAndOpensOne() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        ChannelItem app = new ChannelItem();
        app.applicationCode = "urmp";
        FragmentHome2.openApp(host, host.findViewById(R.id.vp), app);
        Intent toList = shadowOf(host).getNextStartedActivity();
        assertEquals(UrmpHomeActivity.class.getName(), toList.getComponent().getClassName());
        UrmpHomeActivity list = Robolectric.buildActivity(UrmpHomeActivity.class, toList).setup().get();
        // The eight demands of the stand-in that wait for zhangsan, of every kind.
        assertTrue(SignIn.await(() -> "需求管理待办(8)".equals(list.getTitle().toString())));
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        assertTrue(Approve.shows(list, "移动办公待办列表性能优化需求"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(GuanxinDetailActivity2.class.getName(), toDetail.getComponent().getClassName());
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class, toDetail).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "GX-2026-0017")));
    }
}
