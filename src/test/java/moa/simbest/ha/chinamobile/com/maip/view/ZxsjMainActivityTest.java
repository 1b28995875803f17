package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjProjectFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjProjectListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The audit system the apps grid opens (app "zxsj"): my projects are listed, and a project opens with its audit steps. */
@RunWith(RobolectricTestRunner.class)
public class ZxsjMainActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void myProjectOpensWithItsSteps() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.content_zxsj_main)).setCurrentItem(2);
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(SignIn.await(() -> (rows[0] = projectList(main)) != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 1));
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows[0].layout(0, 0, 480, 800);
        View row = rows[0].findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Approve.shows(row, "2026年采购管理专项审计"));
        row.findViewById(R.id.item_pm_button).performClick();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(ZxsjMyProjectActivity.class.getName(), next[0].intent.getComponent().getClassName());

        ZxsjMyProjectActivity project = Robolectric.buildActivity(ZxsjMyProjectActivity.class, next[0].intent).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(project, "审计底稿")));
        assertTrue(Approve.shows(project, "项目关闭"));
    }

    private static RecyclerView projectList(ZxsjMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZxsjProjectFragment) {
                for (Fragment list : f.getChildFragmentManager().getFragments()) {
                    if (list instanceof ZxsjProjectListFragment && list.getView() != null) {
                        return list.getView().findViewById(R.id.bm_list_rcv);
                    }
                }
            }
        }
        return null;
    }
}
