/*
 * Covers the snapshot app's "我的" tab for two accounts. The first test opens the comments list
 * through open, taps its row to get the post id passed on, and then opens the posts list through
 * the same helper. The second test opens the to-do entry by tag, scans the laid-out rows for a
 * title, and follows the tap into the order detail to wait for the post's text. Each entry tap is
 * read back with getNextStartedActivityForResult, which hands out the started intents one at a
 * time, so taps and reads must alternate.
 */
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
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The snapshot app's "我的" tab: lisi's comments and posts (each list shows what the server keeps of hers, and a comment opens its post), and sunqi's to-do list, whose post opens its order. */
@RunWith(RobolectricTestRunner.class)
public class SpscMyListsTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void herCommentsAndPostsAreListed() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        SpscPostTest.openTab(app, "我的", 2);

        // open requires exactly one row, so a second comment of this user on the server fails the
        // test.
        SpscListActivity comments = open(app, "我的评论", "真好看");
        Screen.tap(((RecyclerView) comments.findViewById(R.id.bm_list_rcv)).findViewHolderForAdapterPosition(0).itemView);
        Intent toPost = shadowOf(comments).getNextStartedActivityForResult().intent;
        // The comment row passes the id of its post as currencyFormId; 14201 is the commented
        // post.
        assertEquals("14201", toPost.getStringExtra("currencyFormId"));

        // The same tab serves both lists, and the earlier intent was already read, so open sees
        // the posts list's intent.
        open(app, "我的发布", "营业厅志愿服务");
    }

    @Test
    public void herToDoListOpensAPostToApprove() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        SpscPostTest.openTab(app, "我的", 2);
        View[] entry = new View[1];
        assertTrue(SignIn.await(() -> (entry[0] = app.getWindow().getDecorView().findViewWithTag("我的待办")) != null));
        Screen.tap(entry[0]);
        Intent toList = shadowOf(app).getNextStartedActivityForResult().intent;
        SpscToDoListActivity todo = Robolectric.buildActivity(SpscToDoListActivity.class, toList).setup().get();
        RecyclerView list = todo.findViewById(R.id.bm_list_rcv);
        View[] row = new View[1];
        // Only rows attached as children are scanned, so the target must be within the laid-out
        // part of the list. If several rows match, the last one wins, and the wait repeats the
        // scan until one appears.
        assertTrue(SignIn.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                row[0] = Approve.shows(list.getChildAt(i), "财务部读书角") ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        }));
        Screen.tap(row[0]);
        Intent toPost = shadowOf(todo).getNextStartedActivityForResult().intent;
        // A to-do row for this post opens the order detail screen, not the plain post detail.
        assertEquals(SpscOrderDetailActivity.class.getName(), toPost.getComponent().getClassName());
        SpscOrderDetailActivity post = Robolectric.buildActivity(SpscOrderDetailActivity.class, toPost).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(post, "新读书角落成")));
    }

    /** Taps the row of the "我的" tab, opens the list it starts and waits for its one row with the text. */
    private static SpscListActivity open(CameraMainActivity app, String row, String text) throws Exception {
        View[] entry = new View[1];
        // The row argument is both the view tag searched for and the name of the entry.
        assertTrue(SignIn.await(() -> (entry[0] = app.getWindow().getDecorView().findViewWithTag(row)) != null));
        Screen.tap(entry[0]);
        // Reading the next started intent consumes it, so each call returns the screen the latest
        // tap started.
        Intent toList = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(SpscListActivity.class.getName(), toList.getComponent().getClassName());
        SpscListActivity screen = Robolectric.buildActivity(SpscListActivity.class, toList).setup().get();
        RecyclerView list = screen.findViewById(R.id.bm_list_rcv);
        // The count must be exactly 1, and the holder at 0 must be bound, before the row's text
        // can be checked.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(list.findViewHolderForAdapterPosition(0).itemView, text));
        return screen;
    }
}
