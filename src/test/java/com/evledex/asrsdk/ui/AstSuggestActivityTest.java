/*
 * Signs a user in, opens the speech module through the host screen, then starts AstSuggestActivity
 * through its companion start and builds it from the intent the host recorded. The test types a
 * word into the first row of the hot-word list, submits it, waits for the status view to show, and
 * then checks that the server's hot-word list holds exactly that one word.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evledex.asrsdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ixbevio.AsrApiClient;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: the user suggests a hot word for recognition; the speech server keeps it and the screen shows it as sent. */
@RunWith(RobolectricTestRunner.class)
public class AstSuggestActivityTest {

    /**
     * Held so signOut can end the activity's lifecycle after the test.
     */
    private ActivityController<AstSuggestActivity> controller;

    @After
    public void signOut() {
        // Null if the test failed before the activity was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the stored login so the next test starts signed out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void suggestedHotWordIsSubmitted() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));

        // The speech home's hot word entry.
        AstSuggestActivity.Companion.start(host);
        // Builds the screen from the intent that start recorded on the host, so it sees the same
        // extras as in the app.
        controller = Robolectric.buildActivity(AstSuggestActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        AstSuggestActivity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.rvHotWordList);
        // Rows are created asynchronously, so the test waits for at least one before typing into
        // it.
        assertTrue(SignIn.await(() -> rows.getChildCount() > 0));
        Screen.type(rows.getChildAt(0).findViewById(R.id.et_content), "产品路线图");

        Screen.tap(screen.findViewById(R.id.tvSubmit));
        // The status view turning visible marks that the submit call has returned.
        assertTrue(SignIn.await(() -> screen.findViewById(R.id.statusView).getVisibility() == View.VISIBLE));
        Screen.shown(screen.findViewById(R.id.statusView));
        List<String> kept = AsrApiClient.getApi().queryAllHotwords().blockingFirst().getResult();
        // Exactly one entry shows that the submit stored just the typed word.
        assertEquals(1, kept.size());
        assertEquals("产品路线图", kept.get(0));
    }
}
