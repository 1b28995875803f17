/*
 * Opens the snapshot app as the apps grid would, waits for the home list to hold exactly two
 * posts, and opens the post at position 1 to check its like count and an existing comment. It then
 * taps the like area and expects the count to go from 2 to 3. Next it posts a comment through the
 * dialog and expects the comment count to read 2 and the new text to be shown. Finally it builds a
 * second detail from the same intent to check that the like came back from the server and was not
 * only shown locally.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Snapshot posts as the apps grid opens them: the home list shows the published posts, and a post's detail takes wangwu's like and comment, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class SpscDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aPostFromTheHomeListTakesALikeAndAComment() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the apps grid opens the app "spsc" (FragmentHome2.APP_SCREENS).
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        RecyclerView list = app.findViewById(R.id.bm_list_rcv);
        // Exactly two posts must be listed; the count together with a bound holder at position 0
        // means the adapter has loaded and laid out its rows.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        // The newest post first.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Approve.shows(row, "园区春景"));
        Screen.tap(row);
        // The row tap starts the detail for a result, and its intent is kept so that the same post
        // can be opened again at the end.
        Intent toDetail = shadowOf(app).getNextStartedActivityForResult().intent;
        SpscDetailActivity detail = Robolectric.buildActivity(SpscDetailActivity.class, toDetail).setup().get();
        TextView likes = detail.findViewById(R.id.detail_text2);
        // The wait's result is not asserted; if it times out, the assertEquals below reports the
        // text actually shown.
        SignIn.await(() -> "2".equals(likes.getText().toString()));
        assertEquals("2", Screen.text(likes));
        assertTrue(Approve.shows(detail, "真好看"));

        // Tapping the like area should raise the count by one, from 2 to 3.
        Screen.tap(detail.findViewById(R.id.detail_layout2));
        SignIn.await(() -> "3".equals(likes.getText().toString()));
        assertEquals("3", Screen.text(likes));
        Screen.tap(detail.findViewById(R.id.detail_updata_layout));
        // The comment input lives in a dialog, so its views are looked up in the latest dialog and
        // not in the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screen.type((EditText) sheet.findViewById(R.id.spsc_detail_pop_edit), "拍得不错");
        Screen.tap(sheet.findViewById(R.id.spsc_detail_pop_upbtn));
        // The comments are read again from the server.
        SignIn.await(() -> "2".equals(((TextView) detail.findViewById(R.id.detail_text1)).getText().toString()));
        assertEquals("2", Screen.text(((TextView) detail.findViewById(R.id.detail_text1))));
        assertTrue(SignIn.await(() -> Approve.shows(detail, "拍得不错")));

        // Opened again, the post has wangwu's like.
        SpscDetailActivity again = Robolectric.buildActivity(SpscDetailActivity.class, toDetail).setup().get();
        // A new activity loads the post again, so a count of 3 here means the like was kept by the
        // server.
        SignIn.await(() -> "3".equals(((TextView) again.findViewById(R.id.detail_text2)).getText().toString()));
        assertEquals("3", Screen.text(((TextView) again.findViewById(R.id.detail_text2))));
    }
}
