/*
 * Walks a login from a new device through SMS verification and device replacement. A fixed
 * ANDROID_ID is set before the login screen starts, so the device is identified the same way on
 * each run. The test logs in, reads the code the test backend last sent to the account's phone and
 * types it into the dialog, which must lead to the unbind screen with the account's one bound
 * device. Selecting that device and entering a second code must reach the main screen, with the
 * account stored as the logged-in person.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin4Binding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUnbindDevicesBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel;
import moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView.GridPasswordView;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A new device: the login asks for the SMS code the server sent; with the account's device limit
 * reached, the old device is unbound with a second code and the login goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindDevicesActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Child 0 is cast to EditText, so the helper relies on the grid keeping its input field as its
     * first child.
     */
    private static void type(GridPasswordView view, String code) {
        // The grid shows the digits typed into its number field.
        Screen.type((EditText) view.getChildAt(0), code);
    }

    @Test
    public void newDeviceIsVerifiedBySmsAndReplacesTheOldDevice() throws Exception {
        // Set before the activity is built, so that the login reads this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        ViewGroup content = login.findViewById(R.id.content_view);
        // The layout is inflated through data binding under content_view, so the binding is
        // fetched from that view's first child.
        ActivityLogin4Binding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        Screen.type(binding.accountLoginLayout.accountEdit, "13800000004");
        Screen.type(binding.accountLoginLayout.passwordEdit, "Zl123456");
        Screen.tap(binding.accountLoginLayout.loginButton);

        // The code dialog (not the loading one) opens once the server has sent the code.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // lastSmsCode reads from the test backend and yields null when no code was sent, which the
        // next assertion catches.
        String first = TestApp.backend.lastSmsCode("13800000004");
        assertNotNull(first);
        type(codeDialog.findViewById(R.id.et_code), first);

        // Reused for both screen hops below; the lambdas write into it because the locals they
        // capture must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(UnbindDevicesActivity.class.getName(), next[0].getComponent().getClassName());
        // The login passes the bound devices as a parcelable list, and its single entry is the
        // device to be replaced.
        ArrayList<DeviceModel> devices = next[0].getParcelableArrayListExtra("listDevice");
        assertEquals(1, devices.size());
        assertEquals("Phone X", devices.get(0).deviceModel);

        UnbindDevicesActivity unbind = Robolectric.buildActivity(UnbindDevicesActivity.class, next[0]).setup().get();
        ActivityUnbindDevicesBinding unbindBinding = DataBindingUtil.getBinding(((ViewGroup) unbind.findViewById(R.id.content_view)).getChildAt(0));
        // Waits for the device row to be added before it is tapped.
        SignIn.await(() -> unbindBinding.listView.getChildCount() == 1);
        Screen.tap(unbindBinding.listView.getChildAt(0));
        // Reads the code again after the device row is selected, so the unbind form gets the most
        // recent code sent to the phone.
        type(unbindBinding.passwordView, TestApp.backend.lastSmsCode("13800000004"));
        Screen.tap(unbindBinding.unbindButton);

        assertTrue(SignIn.await(() -> (next[0] = shadowOf(unbind).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The stored login person must now be this account, which shows the login completed after
        // the unbind.
        assertEquals("13800000004", DbHelper.getLoginPerson().phone);
    }
}
