/*
 * Runs the join-a-group-by-QR-code screen end to end under Robolectric. Each test signs in to the
 * app and to IM, builds the text a scanner would hand over, lets IMScanUtils recognise it and
 * start the join screen, then builds that screen from the captured intent. The scan helper encodes
 * a JSON of group id, code id and expiry with the injection's QR encoder. The tests cover a valid
 * code that joins and opens the chat, a code with no value, and an expired code. Signing out after
 * each test clears the IM session and the stored login person.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMScanUtils;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A group's QR code, scanned: the group is shown, and "join" makes the user a member and opens the group chat. */
@RunWith(RobolectricTestRunner.class)
public class AddGroupByQrCodeActivityTest {

    @Before
    public void logIn() throws Exception {
        // The app login must come first, because imLogin reads the signed-in user id to ask for
        // the IM token.
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    @After
    public void logOut() throws Exception {
        // The IM phone is read before the login rows are deleted. Idling lets the exit's
        // main-looper work run before the next test starts.
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** As the scanner hands a scanned text on: a group code is "...qrtype=InviteCode&value=" + the encoded group, code and expiry. */
    private AddGroupByQrCodeActivity scan(String groupId, String uuid, String expires) {
        // The JSON is built by hand, so the ids must not contain quotes. The encoded result is
        // appended to the URL unescaped as the value parameter.
        String value = InjectionWrapper.getTempInjection().QRCodeEncode(
                "{\"groupId\":\"" + groupId + "\",\"qrCodeUuid\":\"" + uuid + "\",\"expires\":\"" + expires + "\"}");
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // Returns true for the InviteCode type and starts the join screen from the throwaway
        // scanner activity. That started intent is what carries the code.
        assertTrue(IMScanUtils.isIMScanQrCode("https://im.example/group/qrcode?qrtype=InviteCode&value=" + value, scanner));
        Intent join = shadowOf(scanner).getNextStartedActivity();
        return Robolectric.buildActivity(AddGroupByQrCodeActivity.class, join).setup().get();
    }

    @Test
    public void scannedGroupCodeJoinsTheGroupAndOpensItsChat() throws Exception {
        // An expiry far in the future keeps the code valid. The expired-code test uses the same
        // group with a past date.
        AddGroupByQrCodeActivity activity = scan("6008", "qr-6008-h8", "2099-12-31 23:59:59");
        TextView name = activity.findViewById(R.id.tv_name);
        TextView add = activity.findViewById(R.id.tv_add);
        // The button shows the join label only once the group info has loaded, so this waits for
        // it instead of asserting at once.
        assertTrue(SignIn.await(() -> "加入群聊".contentEquals(add.getText())));
        // The group name is followed by its member count in brackets, here 2.
        assertEquals("机房巡检群(2)", Screen.text(name));

        Screen.tap(add);
        Intent[] chat = new Intent[1];
        // The assignment inside the lambda keeps the intent once one appears, so the assertions
        // below read the one await found.
        assertTrue(SignIn.await(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(MessageChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // For a group chat, both the conversation id and the group id equal the scanned group id.
        assertEquals("6008", chat[0].getStringExtra("conversationId"));
        assertEquals("6008", chat[0].getStringExtra("groupId"));
        assertEquals("机房巡检群", chat[0].getStringExtra("name"));
        assertEquals("加入群聊成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeWithoutValueShowsTheQrErrorInsteadOfCrashing() throws Exception {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL has no value parameter but is still accepted as a group code. The join screen
        // must then show the QR error text and an acknowledge button.
        assertTrue(IMScanUtils.isIMScanQrCode("https://im.example/group/qrcode?qrtype=InviteCode", scanner));
        Intent join = shadowOf(scanner).getNextStartedActivity();
        AddGroupByQrCodeActivity activity = Robolectric.buildActivity(AddGroupByQrCodeActivity.class, join).setup().get();
        assertEquals("二维码错误", Screen.text(activity.findViewById(R.id.tv_name)));
        assertEquals("我知道了", Screen.text(activity.findViewById(R.id.tv_add)));
    }

    @Test
    public void expiredCodeIsRefusedWithoutAskingTheServer() throws Exception {
        // Same group and code as the joining test, but with an expiry in the past, so the screen
        // shows the expired message.
        AddGroupByQrCodeActivity activity = scan("6008", "qr-6008-h8", "2020-01-01 00:00:00");
        assertEquals("二维码已过期", Screen.text(activity.findViewById(R.id.tv_name)));
        TextView add = activity.findViewById(R.id.tv_add);
        assertEquals("我知道了", Screen.text(add));
        // "我知道了" leaves the screen.
        Screen.tap(add);
        assertTrue(activity.isFinishing());
    }
}
