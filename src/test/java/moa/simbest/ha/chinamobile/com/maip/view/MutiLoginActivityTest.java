/*
 * Exercises the login screen. A shared helper types the phone and password, taps login and polls
 * for the started activity: the right password starts MainActivity and stores a LoginPerson with a
 * token, while a wrong one starts nothing. Another test covers one-key and SIM login being
 * unavailable and then falls back to the password. A third grants one of the two requested
 * permissions and checks that the rationale dialog returns with 授权 and a new request. Each test
 * sets a fixed ANDROID_ID before building the activity, and the after-hook deletes the stored
 * person.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin4Binding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Log in with phone and password against the backend stand-in: the person is stored and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MutiLoginActivityTest {

    /**
     * Returns the intent the screen started after login, or null if nothing started within the
     * wait. The wrong-password test relies on that null.
     */
    private static Intent login(String phone, String password) throws Exception {
        // A fixed ANDROID_ID is written before the activity is built, so the device identifier is
        // the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MutiLoginActivity activity = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        ViewGroup content = activity.findViewById(R.id.content_view);
        // The login layout is the first child of content_view. DataBindingUtil.getBinding
        // retrieves the binding already attached to it.
        ActivityLogin4Binding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        Screen.type(binding.accountLoginLayout.accountEdit, phone);
        Screen.type(binding.accountLoginLayout.passwordEdit, password);
        Screen.tap(binding.accountLoginLayout.loginButton);
        Intent next = null;
        // Runs at most 100 rounds, each a 100 ms real sleep plus 100 ms of looper time, so roughly
        // ten seconds in all. The real sleep lets work on other threads finish, and idleFor runs
        // whatever they post back to the main thread. The loop stops at the first started
        // activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @After
    public void logOut() {
        // The app's database outlives one test under Robolectric; later tests start logged out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void rightPasswordStoresThePersonAndOpensTheMainScreen() throws Exception {
        Intent next = login("13800000001", "Zs123456");
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The person is stored with the server's token (its fields are kept encrypted).
        assertNotNull(DbHelper.getLoginPerson().token);
    }

    @Test
    public void withoutTheCarriersOneKeySignInTheUserIsToldAndSignsInWithThePassword() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MutiLoginActivity activity = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        ActivityLogin4Binding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.content_view)).getChildAt(0));
        // The agreement box is ticked before one-key login is tapped, and the assertion confirms
        // that the tap toggled it.
        Screen.tap(binding.accountLoginLayout.agreementCheck);
        assertTrue(binding.accountLoginLayout.agreementCheck.isChecked());
        // One-key login: the carrier's sign-in SDK answers that it is not available here.
        Screen.tap(binding.tvLogin);
        // Idling runs the posted response, so the message is on screen before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        Screen.shown(Screen.find(activity.getWindow().getDecorView(), "本机号码一键登录不可用，请使用账号密码登录"));
        // Nothing started and no person is stored, so the failed one-key attempt left the session
        // empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DbHelper.getLoginPerson());
        // SIM number login: its screen tells the same and closes, back to this one.
        Screen.tap(binding.tvRegister);
        // SIM login starts its own activity, which is built from this intent to observe its
        // reaction.
        Intent sim = shadowOf(activity).getNextStartedActivity();
        assertEquals(FastSimLoginActivity.class.getName(), sim.getComponent().getClassName());
        FastSimLoginActivity fast = Robolectric.buildActivity(FastSimLoginActivity.class, sim).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the latest toast text, so the message can be read without a visible
        // window.
        assertEquals("本机号码一键登录不可用，请使用账号密码登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(fast.isFinishing());
        // The account login on the same screen still signs in.
        Screen.type(binding.accountLoginLayout.accountEdit, "13800000001");
        Screen.type(binding.accountLoginLayout.passwordEdit, "Zs123456");
        Screen.tap(binding.accountLoginLayout.loginButton);
        // Same bounded polling as the login helper: real sleep plus looper time, stopping at the
        // first started activity.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allowingOneOfTheTwoPermissionsAsksAgainForTheOther() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MutiLoginActivity activity = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A new install has neither permission: the screen tells why and, on 授权, asks for both.
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button carries 授权 on this dialog; the second dialog below checks that label
        // explicitly.
        Screen.tap(why.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Both permissions are asked for in a single request.
        assertEquals(2, asked.requestedPermissions.length);
        // The user allows the device information and denies storage (not "don't ask again").
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[0]);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[1], true);
        // The result is delivered directly. The grant codes must follow the order of
        // requestedPermissions: first granted, second denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The reason is shown again with 授权, not the way to the settings (去设置) that ends the app.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A different dialog that is showing proves the rationale was shown again, rather than the
        // first dialog being left open.
        assertTrue(again != why && again.isShowing());
        assertEquals("授权", Screen.shown(again.getButton(DialogInterface.BUTTON_NEGATIVE)).getText().toString());
        Screen.tap(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // A new request object means the activity asked for permission again.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != asked);
    }

    @Test
    public void wrongPasswordOpensNothing() throws Exception {
        // null is what the helper returns when no activity started within its wait.
        assertNull(login("13800000001", "wrong"));
    }
}
