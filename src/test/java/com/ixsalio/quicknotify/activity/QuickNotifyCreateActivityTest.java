/*
 * Drives the quick-notify create screen under Robolectric, then checks what the rest of the app
 * shows afterwards. Each test signs in on the app and the IM side, builds the create screen from a
 * draft passed as an intent extra, waits for the receiver's phone to resolve to a name, dismisses
 * the guide and taps send. A closed screen is taken as the end of the send. The outcome is then
 * read from the list, the detail screen, the last toast or the main screen's notice. To switch
 * user mid-test, a test calls logOut and signs in again, because the @After teardown only runs
 * once the test has ended.
 */
package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.adapter.AttachmentAdapter;
import com.ixsalio.quicknotify.adapter.QuickNotifySendAdapter;
import com.ixsalio.quicknotify.bean.QuickNotifyDetailBean2;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.ixsalio.quicknotify.widget.TitleInfoArrowView;
import com.petterp.floatingx.FloatingX;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.bingo.ui.MultiImageSelectorActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.listener.IMCallBackListener;
import com.zj.mobile.init.listener.IMLoginListener;
import com.zj.mobile.message.bean.UserInfoBean;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.init.IMInitializeTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.ImTokenResult;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * A quick notification written and sent on the create screen is then in the list of my notifications; once
 * the receiver has opened it, the list counts one reader.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyCreateActivityTest {

    /** The IM sign-in as MainActivity.loginIm makes it; the quick-notify server takes the IM token. */
    private static void imLogin() throws Exception {
        // The token request carries an app version and the encrypted lower-case user id; the other
        // sign-in helpers in these tests go through IMInitializeTest.imLogin instead.
        Map<String, Object> m = new HashMap<>();
        m.put("versionCode", 1);
        m.put("versionName", "1.0");
        m.put("username", EncryptUtils.encrypt(AppState.getUserIdLower()));
        // toBlocking().first() holds the test thread until the token call emits its first value,
        // so the token is in hand before the IM login starts.
        ImTokenResult token = ApiClient.getLoginApi().getImToken(m).toBlocking().first();
        // A one-element array lets the listener callback hand the signed-in user out to the await
        // below, since a lambda cannot assign a captured local.
        UserInfoBean[] user = new UserInfoBean[1];
        // The IM account id is the lower-case user id with the token's suffix appended.
        IMInitialize.getInstance().IMLogin("YOUR_IM_APP_KEY", token.data.result.appToken,
                AppState.getUserIdLower() + token.data.suffix, new IMLoginListener() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // Only this callback fills the slot, so an error leaves it null and the
                        // await below fails the test.
                        user[0] = userInfoBean;
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> msg, UserInfoBean userInfoBean) {
                    }
                }, new IMCallBackListener() {
                    @Override
                    public void loginSuccess(Object o, String s) {
                    }

                    @Override
                    public void loginFailed(String s) {
                    }
                });
        assertTrue(SignIn.await(() -> user[0] != null));
    }

    /** Signs in on the app's login and on the IM side, which the quick-notify server session rests on. */
    private static void signIn(String phone, String password) throws Exception {
        // Order matters: the IM login reads the user id that this app sign-in sets.
        assertNotNull(SignIn.as(phone, password));
        imLogin();
    }

    /** The user's own rows in "my notifications" once the list has loaded. */
    private static List<QuickNotifyDetailBean2> myList() throws InterruptedException {
        // setup() runs the list screen through create, start and resume, which starts its load.
        QuickNotifyListActivity list = Robolectric.buildActivity(QuickNotifyListActivity.class).setup().get();
        QuickNotifySendAdapter adapter = (QuickNotifySendAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // The list loads asynchronously, so the test waits for at least one row rather than
        // reading an empty adapter.
        assertTrue(SignIn.await(() -> !adapter.getItems().isEmpty()));
        return adapter.getItems();
    }

    @After
    public void logOut() throws Exception {
        // Signs the current phone out of IM, runs pending work, drops the stored login person and
        // the cached quick-notify info, so the next sign-in, in this test or the next, starts with
        // no leftover session.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    /** Signs in and sends 李四 the fire-drill notification from the create screen (the draft's receiver phone is looked up to his name first). */
    private static void sendFireDrillToLiSi(String phone, String password) throws Exception {
        signIn(phone, password);
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("周五消防演练");
        draft.setContent("请各部门周五下午三点到一楼集合。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
        // The draft goes in under the screen's own extra key, so the title, content and receiver
        // phone are already filled when the screen opens.
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        // The receiver row only shows a name once the phone has been looked up; waiting here means
        // the receivers are resolved before send is tapped.
        assertTrue(SignIn.await(() -> Screen.text(((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo()).contains("李四")));
        // The first time, the create screen lays a guide over the form; tapping it away lets the
        // later taps reach the form.
        Screen.tap(create.findViewById(R.id.iv_new_bird));
        Screen.tap(create.findViewById(R.id.tv_action));
        // The screen finishes itself once the send has gone through, so a finishing screen is the
        // signal that the send completed.
        assertTrue(SignIn.await(create::isFinishing));
    }

    @Test
    public void sentNotificationShowsInMyListAndCountsTheReceiversRead() throws Exception {
        sendFireDrillToLiSi("13800000001", "Zs123456");
        // Row 0 is taken to be the notification just sent, as nothing else is sent earlier in this
        // test.
        QuickNotifyDetailBean2 sent = myList().get(0);
        assertEquals("周五消防演练", sent.getSubtitle());
        // Straight after sending, the receiver has not opened it, so the read count starts at 0.
        assertEquals(Integer.valueOf(0), sent.getReplyCount());

        // The receiver opens it, which reports it read.
        logOut();
        signIn("13800000002", "Ls123456");
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyDetailActivity.class).putExtra("KEY_ID", sent.getTitle())).setup().get();
        // The detail loads asynchronously; its title appearing shows the load, and with it the
        // read report, has been triggered.
        assertTrue(SignIn.await(() -> "周五消防演练".contentEquals(((TextView) detail.findViewById(R.id.tv_notify_title)).getText())));
        assertEquals("周五消防演练", Screen.text(detail.findViewById(R.id.tv_notify_title)));
        // Time for its read report to reach the server.
        SignIn.await(() -> false);

        logOut();
        signIn("13800000001", "Zs123456");
        // After the sender signs in again, the same row now counts the one read, 0 going to 1.
        assertEquals(Integer.valueOf(1), myList().get(0).getReplyCount());
    }
    @Test
    public void sentWith5gTheReceiversAlsoGetA5gMessage() throws Exception {
        signIn("13800000001", "Zs123456");
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("停电通知");
        draft.setContent("周六上午九点至十一点办公楼停电。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        // Same wait on the resolved receiver name as in the helper; this test repeats the steps
        // inline because it also taps the 5G option.
        assertTrue(SignIn.await(() -> ((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo().getText().toString().contains("李四")));
        assertTrue(Screen.text(((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo()).contains("李四"));
        Screen.tap(create.findViewById(R.id.iv_new_bird));
        // Selects the 5G message as well, so the send makes two requests and the toast reports on
        // both.
        Screen.tap(create.findViewById(R.id.tv_5g));
        Screen.tap(create.findViewById(R.id.tv_action));
        assertTrue(SignIn.await(create::isFinishing));
        // Both went out: not "快通知发送成功，5G消息发送失败".
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** The 5G send failing on the way (the server not serving it) still closes the screen, saying only the 5G message failed. */
    @Test
    public void a5gSendThatFailsOnTheWayClosesTheScreenAndSaysSo() throws Exception {
        // The endpoint is a static field, so changing it affects every later test in the same run;
        // the old value is kept to restore it.
        String served = IMApi.SEND_5G_MESSAGE;
        // A path the server does not serve makes only the 5G request fail while the quick
        // notification itself still goes out.
        IMApi.SEND_5G_MESSAGE = "interface/v1/api/fiveG/message/notServed";
        try {
            signIn("13800000001", "Zs123456");
            QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
            draft.setTitle("停电通知");
            draft.setContent("周六上午九点至十一点办公楼停电。");
            draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
            QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                            .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
            assertTrue(SignIn.await(() -> Screen.text(((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo()).contains("李四")));
            Screen.tap(create.findViewById(R.id.iv_new_bird));
            Screen.tap(create.findViewById(R.id.tv_5g));
            Screen.tap(create.findViewById(R.id.tv_action));
            assertTrue(SignIn.await(create::isFinishing));
            // The mixed toast shows the screen told the two outcomes apart instead of treating the
            // whole send as failed.
            assertEquals("快通知发送成功，5G消息发送失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so a failed assertion above still leaves the endpoint as it was.
            IMApi.SEND_5G_MESSAGE = served;
        }
    }

    /** The phone's gallery (the media store) holding one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the attachment test
         * sets the file here before the picker queries.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and MatrixCursor.addRow throws unless the
            // row has exactly as many values as there are columns, so the seven values below
            // assume a seven-column projection in this order.
            MatrixCursor c = new MatrixCursor(projection);
            // Only image queries get the photo; any other media query gets an empty cursor with
            // the same columns.
            if (uri.getPath().contains("images")) {
                // The date goes in seconds: a file modified at 5500 ms gives 5500 / 1000 = 5.
                c.addRow(new Object[]{photo.getPath(), photo.getName(), photo.lastModified() / 1000, "image/jpeg", photo.length(), "Camera", 1});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPictureAttachedFromTheGalleryIsInTheSentNotification() throws Exception {
        signIn("13800000001", "Zs123456");
        Gallery.photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_h102_drill.jpg");
        Gallery.photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            // A real 64 by 48 JPEG gives the file actual bytes to upload, and to compare with the
            // download at the end.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers Gallery under the media store's authority, so the picker's queries land here.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granting storage access up front lets the picker read the gallery without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("演练现场照片");
        draft.setContent("附上周五演练的现场照片。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        assertTrue(SignIn.await(() -> ((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo().getText().toString().contains("李四")));
        assertTrue(Screen.text(((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo()).contains("李四"));
        Screen.tap(create.findViewById(R.id.iv_new_bird));

        // 附件 → 图片: the gallery opens with the photo; it is ticked and sent back.
        Screen.tap(create.findViewById(R.id.ll_attachment));
        // The attachment menu is a dialog fragment that appears after the tap; the array carries
        // it out of the lambda.
        DialogFragment[] menu = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : create.getSupportFragmentManager().getFragments()) {
                // Keeps the last dialog fragment seen, and the loop ends true only once its dialog
                // exists, so the tap below has a view to find.
                menu[0] = f instanceof DialogFragment ? (DialogFragment) f : menu[0];
            }
            return menu[0] != null && menu[0].getDialog() != null;
        }));
        Screen.tap(menu[0].getDialog().findViewById(R.id.tv_image));
        // Robolectric records the started activity instead of launching it, so the picker is built
        // here from the recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        MultiImageSelectorActivity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        GridView grid = gallery.findViewById(com.zj.mobile.message.R.id.grid);
        assertTrue(SignIn.await(() -> grid.getChildCount() > 0));
        // Ticks the first grid cell, which is the one photo the provider returns.
        Screen.tap(grid.getChildAt(0).findViewById(com.zj.mobile.message.R.id.checkmark));
        Screen.tap(gallery.findViewById(com.zj.mobile.message.R.id.tv_send));
        assertTrue(gallery.isFinishing());
        // Hands the picker's result code and intent back to the create screen, as the system would
        // once the picker finishes.
        shadowOf(create).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        // Uploaded, the notification goes out with it; its detail lists the photo.
        assertTrue(SignIn.await(() -> create.getAdapter().getItems().size() == 1 && create.getAdapter().getItems().get(0).getUploadStatus() == 1));
        Screen.tap(create.findViewById(R.id.tv_action));
        assertTrue(SignIn.await(create::isFinishing));
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyDetailActivity.class).putExtra("KEY_ID", myList().get(0).getTitle())).setup().get();
        AttachmentAdapter attachments = (AttachmentAdapter) ((RecyclerView) detail.findViewById(R.id.rvAttach)).getAdapter();
        assertTrue(SignIn.await(() -> attachments.getItems().size() == 1));
        assertEquals("IMG_h102_drill.jpg", attachments.getItems().get(0).getFileName());
        // Its link serves the photo itself.
        try (InputStream in = new URL(attachments.getItems().get(0).getDownloadUrl()).openStream()) {
            // Compares the downloaded bytes with the file on disk, so the server holds this exact
            // photo.
            assertArrayEquals(Files.readAllBytes(Gallery.photo.toPath()), in.readAllBytes());
        }
    }

    /** A quick notification reaches its receiver as an IM message: signed in, he sees its notice and opens it from there. */
    @Test
    public void theReceiverSignedInSeesTheNoticeAndOpensTheNotification() throws Exception {
        // 王五 sends it to 李四 on the create screen.
        sendFireDrillToLiSi("13800000003", "Ww123456");
        logOut();

        // 李四 signs in later: the main screen's IM sign-in pulls it, and its notice shows over the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        // The notice is a floating view shown over the main screen after its IM sign-in; it may
        // exist before it is visible, so both are checked.
        assertTrue(SignIn.await(() -> {
            View notice = FloatingX.control().getView();
            return notice != null && notice.isShown();
        }));
        View notice = FloatingX.control().getView();
        // The notice text is the sender's name and the title joined by a full-width colon.
        assertEquals("王五：周五消防演练", Screen.text(notice.findViewById(R.id.tv_info)));
        Screen.tap(notice.findViewById(R.id.tv_check));
        // The tap starts the detail screen; the detail is built from the intent that was actually
        // started, so it gets the same extras the notice put in.
        Intent open = MeetingInviteDialogActivityTest.awaitStarted(QuickNotifyDetailActivity.class);
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class, open).setup().get();
        assertTrue(SignIn.await(() -> "周五消防演练".equals(Screen.text(detail.findViewById(R.id.tv_notify_title)))));
    }
}
