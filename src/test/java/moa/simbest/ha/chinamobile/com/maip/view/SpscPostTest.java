/*
 * Signs in, opens the snapshot app's upload page and taps the photo button, which starts
 * SpscPicsActivity; the test builds that screen from the recorded intent. On it the test picks a
 * theme from a dialog list, types a title and a text, and answers the picker started by
 * otherBtnClick with a cached file, expecting one attached file. After the first decision is sent,
 * it queries the server for the user's joined processes and for the form's detail, and checks the
 * title, the theme, the upload type and the file name. openTab is shared with the other snapshot
 * tests, which call it for the "我的" page.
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
import androidx.viewpager.widget.ViewPager;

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

/** A new snapshot post from the app's 上传 tab: a theme from the server's list, a title, a text and a picture the user picks (uploaded), sent on to the department manager; the server keeps the post with its picture. */
@RunWith(RobolectricTestRunner.class)
public class SpscPostTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Taps the tab of this title and waits until its page (at index page of the pager vp) has slid in. */
    static void openTab(Activity activity, String tab, int page) throws InterruptedException {
        ViewPager pages = activity.findViewById(R.id.vp);
        Screen.tapText(activity, tab);
        // Robolectric draws no frames: the slide is stepped as each frame would step it.
        assertTrue(SignIn.await(() -> {
            // Each poll calls computeScroll to advance the scroller by one step. The page is in
            // place when scrollX equals page times width; for example, page 1 in a pager 480 wide
            // needs scrollX 480.
            pages.computeScroll();
            return pages.getScrollX() == page * pages.getWidth();
        }));
    }

    @Test
    public void aPostWithAPictureIsSentOn() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        CameraMainActivity app = Robolectric.buildActivity(CameraMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraMainActivity.class).putExtra("appCode", "spsc")).setup().get();
        openTab(app, "上传", 1);
        View[] photo = new View[1];
        // Both the view and a click listener must be present, since tapping a view without a
        // listener would do nothing.
        assertTrue(SignIn.await(() -> (photo[0] = app.findViewById(R.id.updata_photo)) != null && photo[0].hasOnClickListeners()));
        Screen.tap(photo[0]);
        Intent toPost = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(SpscPicsActivity.class.getName(), toPost.getComponent().getClassName());
        SpscPicsActivity post = Robolectric.buildActivity(SpscPicsActivity.class, toPost).setup().get();

        View root = post.getWindow().getDecorView();
        // The form's fields are found by tag and appear only after the form has loaded, so the
        // theme field is waited for.
        assertTrue(SignIn.await(() -> root.findViewWithTag("themeDesc") != null));
        Screen.tap(root.findViewWithTag("themeDesc"));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        // Item 2 of the theme list is chosen; the detail check at the end expects this theme to be
        // stored as "culture".
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
        Screen.type((TextView) root.findViewWithTag("title"), "读书角开放日");
        Screen.type((TextView) root.findViewWithTag("content"), "欢迎来财务部读书角");
        // The picture goes to the app's cache directory so that a file Uri to it can be returned
        // as the picker's result.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dushujiao.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // otherBtnClick is called directly with a null view; it must work without reading its
        // argument.
        post.otherBtnClick(null);
        Intent chooser = shadowOf(post).getNextStartedActivityForResult().intent;
        // receiveResult delivers RESULT_OK and the file Uri to the activity for the recorded
        // picker request, as a real picker would.
        shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A single attached file shows the picked picture was accepted before the post is sent on.
        assertTrue(SignIn.await(() -> post.getAttachFiles() != null && post.getAttachFiles().size() == 1));

        // "送部门经理审核" to sunqi, from the start step.
        Approve.firstDecision(post, SpscSubmitActivity.class, 1, "请审核");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "spsc");
        params.put("kv", new HashMap<>());
        // The joined processes are queried with an empty kv, and the first entry is taken as the
        // new post, so it must be this user's newest.
        SpscListResult.ContentBean mine = ApiClient.getTokenApi().getSpscTodoList("queryActBusinessStatus$api$queryMyJoin", params).toBlocking().first().data.content.get(0);
        assertEquals("读书角开放日", mine.receiptTitle);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", String.valueOf(mine.processInstId));
        params.put("kv", kv);
        // data arrives without a concrete type, so it is written to JSON and parsed again as
        // SpscDetailResult to read its fields.
        SpscDetailResult form = new Gson().fromJson(new Gson().toJson(
                ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", params).toBlocking().first().data), SpscDetailResult.class);
        assertEquals("culture", form.theme);
        assertEquals("图片", form.uploadTypeDesc);
        // The stored file keeps the name of the picked file, which shows the picture was uploaded
        // with the post.
        assertEquals("dushujiao.jpg", form.videoOrPhotoFiles.get(0).fileName);
    }
}
