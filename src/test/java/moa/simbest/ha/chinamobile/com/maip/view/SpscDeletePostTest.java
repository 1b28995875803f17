/*
 * Signs in, opens the snapshot app's main activity with appCode "spsc", slides to the pager's
 * third page and opens the "我的发布" entry, found by view tag. The list activity is built from the
 * intent the main screen started for a result. Deleting the single row through its delete button
 * and the confirm dialog must empty the adapter. The test then asks the server directly for the
 * user's own forms and expects zero.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** lisi takes one of her published posts down from 我的 → 我的发布: the row goes and the server no longer lists it. */
@RunWith(RobolectricTestRunner.class)
public class SpscDeletePostTest {

    @After
    public void logOut() {
        // Deleting every stored LoginPerson signs the account out, so the next test's sign-in
        // starts from nothing.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void herPostIsDeletedFromHerList() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        // Page index 2 is the third page; openTab waits until the pager has scrolled twice its
        // width.
        SpscPostTest.openTab(app, "我的", 2);
        View[] entry = new View[1];
        // The one-element array lets the lambda hand out the view it finds, since a lambda may
        // only capture effectively final locals.
        assertTrue(SignIn.await(() -> (entry[0] = app.getWindow().getDecorView().findViewWithTag("我的发布")) != null));
        Screen.tap(entry[0]);
        SpscListActivity posts = Robolectric.buildActivity(SpscListActivity.class, shadowOf(app).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = posts.findViewById(R.id.bm_list_rcv);
        // Waiting for a bound holder at position 0, and not just a count of 1, makes sure the row
        // is laid out before its delete button is looked up.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));

        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        // The delete asks for confirmation first; the row can only go once the latest dialog's
        // positive button is tapped.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 0));
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "spsc");
        params.put("kv", new HashMap<>());
        // toBlocking().first() waits on this thread for the call's first answer; a totalElements
        // of 0 shows the server no longer lists the post, not just the screen.
        assertEquals(0, ApiClient.getTokenApi().getSpscUpdataList("currencyForm$api$findMyCurrencyForm", params).toBlocking().first().data.totalElements);
    }
}
