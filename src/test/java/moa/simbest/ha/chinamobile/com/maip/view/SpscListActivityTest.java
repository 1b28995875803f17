/*
 * Signs in, opens the snapshot app, switches to the "我的" tab and taps the entry tagged "我的收藏". It
 * checks that the entry starts the list activity and builds that activity from the recorded
 * intent. The list must hold exactly one favourite, the post titled "园区春景". Cancelling it through
 * its delete button and the confirm dialog must empty the list. A detail built for form 14201 must
 * then show 0 in its third count.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** lisi's favourites, from the snapshot app's "我的" tab: the server's favourite is listed, and cancelling it there takes it off the post. */
@RunWith(RobolectricTestRunner.class)
public class SpscListActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aFavouriteIsListedAndCancelled() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        FragmentDeal2Test.tab(app, "我的");
        View[] row = new View[1];
        // The entry is found by its tag; the array carries the view out of the lambda so it can be
        // tapped once it exists.
        assertTrue(SignIn.await(() -> (row[0] = app.getWindow().getDecorView().findViewWithTag("我的收藏")) != null));
        Screen.tap(row[0]);
        Intent toList = shadowOf(app).getNextStartedActivityForResult().intent;
        // The entry must open the list activity and not another screen before the test builds it
        // from that intent.
        assertEquals(SpscListActivity.class.getName(), toList.getComponent().getClassName());
        SpscListActivity favourites = Robolectric.buildActivity(SpscListActivity.class, toList).setup().get();
        RecyclerView list = favourites.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // findContainingItemView climbs from the view showing the title up to its row, so the
        // delete button found next belongs to that post.
        View post14201 = list.findContainingItemView(FragmentDeal2Test.waitFor(list, "园区春景"));

        Screen.tap(post14201.findViewById(R.id.my_favorite_delete));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only after the positive button of the latest dialog is tapped is the single favourite
        // expected to leave, bringing the count to 0.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 0));
        // The post has no favourite left.
        SpscDetailActivity post = Robolectric.buildActivity(SpscDetailActivity.class, new Intent().putExtra("currencyFormId", "14201")).setup().get();
        // The third count text must come to read 0 once the server holds no favourite for the
        // post.
        FragmentDeal2Test.waitFor(((TextView) post.findViewById(R.id.detail_text3)), "0");
    }
}
