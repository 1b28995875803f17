/*
 * Checks the company-wide person search used when handing work to someone. The test signs in and
 * starts the search with only an appCode extra, then types a name and taps search. It waits for
 * exactly one match, checks the row's label, taps it, and reads the person returned in the
 * activity's result. The @After step deletes the stored LoginPerson rows, ending the session so it
 * does not leak into other tests.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectPeopleAdapter2;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Searching the whole company for a person to hand work to: the match shows with its department path and is handed back by name. */
@RunWith(RobolectricTestRunner.class)
public class AllPeopleSearchActivityCommonTest {

    @After
    public void logOut() {
        // Clears every LoginPerson row from the local database, which is what signing in stored.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void findsAPersonAndHandsThemBack() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the group picker starts it: no local people, the app code of the request being handled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPeopleSearchActivityCommon.class).putExtra("appCode", "ndwyz");
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        AllPeopleSearchActivityCommon search = Robolectric.buildActivity(AllPeopleSearchActivityCommon.class, intent).setup().get();
        Screen.type(search.findViewById(R.id.et_search), "王五");
        Screen.tap(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.rcv_result);
        SelectPeopleAdapter2 adapter = (SelectPeopleAdapter2) list.getAdapter();
        // The search answers asynchronously. The wait ends only when the adapter holds exactly one
        // item.
        assertTrue(SignIn.await(() -> adapter.getItemCount() == 1));
        // In the list, an item's name field carries the company and department path joined by
        // hyphens. The returned model below carries only the bare name.
        assertEquals("省公司-党委办公室-王五", adapter.getItems().get(0).name);
        Screen.tapText(list, "省公司-党委办公室-王五");
        // Tapping a row finishes the search with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The chosen person comes back as a parcelable extra under "selectedPeople".
        SelectPeopleModel chosen = shadowOf(search).getResultIntent().getParcelableExtra("selectedPeople");
        assertEquals("王五", chosen.name);
        // The username is returned alongside the display name, so the caller gets the account and
        // not just a label.
        assertEquals("wangwu", chosen.username);
    }
}
