/*
 * Drives a video post end to end through the UI. A signed-in user opens the camera app's upload
 * tab, taps the video entry, fills the post form, attaches a clip through a faked activity result,
 * and hands the post on with the first decision. The test then reads the server back through the
 * token API: the user's joined list gives the process instance id, and the form detail fetched
 * with that id must carry the title, the video upload type and the clip's file name. The @After
 * step deletes the stored login person, so a following test does not start signed in.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A video post from the 上传 tab's 上传视频: the same form and hand-on as a picture post; the server keeps it as a video with its file. */
@RunWith(RobolectricTestRunner.class)
public class SpscVideoPostTest {

    @After
    public void logOut() {
        // Removes the stored login so a following test's SignIn.as starts from no session.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aVideoPostIsSentOn() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        SpscPostTest.openTab(app, "上传", 1);
        // A one-element array lets the polling lambda keep the view it finds, because a lambda may
        // capture only effectively final locals.
        View[] video = new View[1];
        // Waits until the video entry exists and has its click listener, since the tab's content
        // may be bound after the tab switch.
        assertTrue(SignIn.await(() -> (video[0] = app.findViewById(R.id.updata_video)) != null && video[0].hasOnClickListeners()));
        Screen.tap(video[0]);
        // The tap starts the post screen for a result; Robolectric only records the intent, so the
        // test builds the activity itself from it.
        Intent toPost = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(SpscVideoActivity.class.getName(), toPost.getComponent().getClassName());
        SpscVideoActivity post = Robolectric.buildActivity(SpscVideoActivity.class, toPost).setup().get();

        View root = post.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> root.findViewWithTag("themeDesc") != null));
        Screen.tap(root.findViewWithTag("themeDesc"));
        // Tapping the theme field opens a list dialog, and item 0 of that list is picked as the
        // theme.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        Screen.type((TextView) root.findViewWithTag("title"), "机房巡检");
        Screen.type((TextView) root.findViewWithTag("content"), "夜间机房巡检实录");
        // A small file in the app's cache dir gives the picker result a real path; its name is
        // what the server must report later.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xunjian.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // otherBtnClick starts a chooser for a result, which the next line answers with RESULT_OK
        // and the clip's file Uri, as a picker app would.
        post.otherBtnClick(null);
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(SignIn.await(() -> post.getAttachFiles() != null && post.getAttachFiles().size() == 1));

        // Takes the first decision on the post through SpscSubmitActivity with a note, which sends
        // the post to the server.
        Approve.firstDecision(post, SpscSubmitActivity.class, 1, "请审核");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "spsc");
        params.put("kv", new HashMap<>());
        // The same params map is reused: first with an empty kv for the joined list, whose entry 0
        // is taken as this post's process.
        SpscListResult.ContentBean mine = ApiClient.getTokenApi().getSpscTodoList("queryActBusinessStatus$api$queryMyJoin", params).toBlocking().first().data.content.get(0);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", String.valueOf(mine.processInstId));
        params.put("kv", kv);
        // The detail data is written back to JSON and parsed as SpscDetailResult, so whatever
        // generic shape the API returns becomes the typed fields asserted below.
        SpscDetailResult form = new Gson().fromJson(new Gson().toJson(
                ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", params).toBlocking().first().data), SpscDetailResult.class);
        assertEquals("机房巡检", form.title);
        assertEquals("video", form.uploadType);
        assertEquals("视频", form.uploadTypeDesc);
        assertEquals("xunjian.mp4", form.videoOrPhotoFiles.get(0).fileName);
    }
}
