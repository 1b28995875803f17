/*
 * Robolectric tests of the tender-listing list reached from a DICT bid opening. Both tests open
 * the opening to-do from DictDetailActivity3OpeningTest, wait for guabiaoDataView, tap it and take
 * the Intent it starts for DictShangJiListActivity. One builds the list, expects one row, and
 * checks that the row opens DictSJDetailActivity showing the listing's name and number. The other
 * builds the list, saves its state and destroys it, then clears every non-final static field of
 * DictShangJiListFragment as a fresh process would start. It then rebuilds the list from the saved
 * Bundle and expects the same single row.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.DictShangJiListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** From a DICT bid opening, the county admin lists the city's and county's approved tender listings (挂标数据) and opens one. */
@RunWith(RobolectricTestRunner.class)
public class DictSJDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aTenderListingOfTheOpeningsCountyOpensItsDetail() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        DictDetailActivity3 opening = Approval.openDetail(DictDetailActivity3.class, DictDetailActivity3OpeningTest.openingTodo());
        // The test polls until the activity's guabiaoDataView field is set, then taps that view.
        assertTrue(SignIn.await(() -> opening.guabiaoDataView != null));
        Screen.tap(opening.guabiaoDataView);
        // The tap must start the list for a result; its Intent is reused to build the list.
        Intent toList = shadowOf(opening).getNextStartedActivityForResult().intent;
        DictShangJiListActivity list = Robolectric.buildActivity(DictShangJiListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // Only the listing of 金水区 (郑州) is offered.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The row's tap must start DictSJDetailActivity, which is then built from that same
        // Intent.
        assertEquals(DictSJDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DictSJDetailActivity detail = Robolectric.buildActivity(DictSJDetailActivity.class, toDetail).setup().get();
        // Both the listing's name and its number must show in the detail.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "金水区智慧社区商机") && Approve.shows(detail, "SJ-2023-0412")));
    }

    /** The list brought back after the system ended the app's process in the background offers the same listing. */
    @Test
    public void theTenderListingsAreOfferedAgainAfterTheProcessIsRecreated() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        DictDetailActivity3 opening = Approval.openDetail(DictDetailActivity3.class, DictDetailActivity3OpeningTest.openingTodo());
        assertTrue(SignIn.await(() -> opening.guabiaoDataView != null));
        Screen.tap(opening.guabiaoDataView);
        Intent toList = shadowOf(opening).getNextStartedActivityForResult().intent;
        ActivityController<DictShangJiListActivity> before = Robolectric.buildActivity(DictShangJiListActivity.class, toList).setup();
        Bundle saved = new Bundle();
        // Pause, save and stop come before destroy, the lifecycle order Android follows when it
        // keeps state for an activity whose process it ends; saved receives that state.
        before.pause().saveInstanceState(saved).stop().destroy();
        // A new process: the list's statics start empty.
        for (Field f : DictShangJiListFragment.class.getDeclaredFields()) {
            // Only non-final statics are reset, and set(null, null) needs no instance because the
            // fields are static; a primitive static among them would make set throw on null.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        // setup(saved) hands the Bundle to the new activity, so the list rebuilds only from the
        // Intent and the saved state.
        DictShangJiListActivity list = Robolectric.buildActivity(DictShangJiListActivity.class, toList).setup(saved).get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // One row must come back, the same count as before the process ended.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
    }
}
