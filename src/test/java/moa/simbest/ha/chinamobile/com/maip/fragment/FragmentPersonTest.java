/*
 * Builds the main screen from sign-in intents and reaches the mine tab through mineTab, which taps
 * the bar and waits for the page to show a user name. The profile and login history, the update
 * download with its install hand-off, feedback sending and the shake switch are each driven
 * through that tab. TestApp.backend's recorded requests and Robolectric shadows of DownloadManager
 * and SensorManager stand in for the outside world. logOut resets the stored person and the
 * app-wide update address after each test.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.LoginRecordAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentPersonBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.application.LoginRecordModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.FeedbackEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.FeedbackEditActivityTest;
import moa.simbest.ha.chinamobile.com.maip.view.FeedbackSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.LoginHistoryActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** Mine tab: the header shows who is signed in and the login history lists this login from the server's log. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPersonTest {

    @After
    public void logOut() {
        // Every test signs in anew, so the stored person is removed after each one.
        DbHelper.deleteAll(LoginPerson.class);
        // The update address found by the check is kept app-wide.
        AppState.defaultString = "";
    }

    /** Taps the bar's mine item; the mine page once it shows who is signed in. */
    private static FragmentPersonBinding mineTab(MainActivity main) throws InterruptedException {
        // Tapping the bar switches the pager; the mine page is the pager's fifth item, index 4.
        Screen.tap(main.findViewById(R.id.rbMe));
        ViewPager pager = main.findViewById(R.id.content_main);
        FragmentPerson person = (FragmentPerson) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        // A one-element array lets the lambda below store the binding it finds, since a lambda
        // cannot assign a local variable.
        FragmentPersonBinding[] binding = new FragmentPersonBinding[1];
        // The binding is taken inside the wait, so the test waits both for the view to be bound
        // and for the user name to be filled.
        assertTrue(SignIn.await(() -> (binding[0] = DataBindingUtil.getBinding(person.getView())) != null
                && binding[0].userNameView.getText().length() > 0));
        return binding[0];
    }

    @Test
    public void showsTheProfileAndTheLoginHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        FragmentPersonBinding binding = mineTab(main);
        assertEquals("李四", Screen.text(binding.userNameView));
        assertEquals("13800000002", Screen.text(binding.tvPhone));
        // The update entry reports the server's answer to the version check made on opening.
        assertTrue(SignIn.await(() -> "已经是最新版本".equals(Screen.text(binding.updateEntry))));

        Screen.tap(binding.loginHistoryEntry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginHistoryActivity.class.getName(), next.getComponent().getClassName());
        LoginHistoryActivity history = Robolectric.buildActivity(LoginHistoryActivity.class, next).setup().get();
        // The history screen puts its list layout as the first child of content_view, and its
        // binding is read from that child.
        AcivityTodoListBinding list = DataBindingUtil.getBinding(((ViewGroup) history.findViewById(R.id.content_view)).getChildAt(0));
        // The list's adapter wraps the record adapter in a header/footer adapter, so the inner one
        // is unwrapped to read the records.
        LoginRecordAdapter records = (LoginRecordAdapter) ((HeaderFooterAdapter) list.bmListRcv.getAdapter()).getInnerAdapter();
        assertTrue(SignIn.await(() -> records.getItems().size() > 0));
        List<LoginRecordModel> items = records.getItems();
        // The newest record's phone model equals Build.MODEL of the Robolectric device, which ties
        // it to this test's own login.
        assertEquals(Build.MODEL, items.get(0).getTelModel());
    }

    /** A user of the pilot release is told of it on the bar's mine item and the mine tab, and can download it. */
    @Test
    public void offersTheNewVersionAndDownloadsIt() throws Exception {
        // A different user is signed in here; for this one the version check offers a release.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000003", "Ww123456")).setup().get();
        FragmentPersonBinding binding = mineTab(main);
        assertTrue(SignIn.await(() -> "有新版本可用".equals(Screen.text(binding.updateEntry))));
        Screen.tap(binding.updateEntry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版发布(1.1)", Screen.text(dialog.findViewById(R.id.udt_title)));
        Screen.tap(dialog.findViewById(R.id.udt_btn));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download is enqueued by the dialog's button.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The URI is the backend's base URL plus a download path whose file name carries the
        // offered version, 1.1.
        assertEquals(TestApp.backend.baseUrl() + "maip/download/maip-1.1.apk", request.getUri().toString());
        // The system writes the file and tells the app; the app's receiver hands the file to the installer.
        File apk = new File(request.getDestination().getPath());
        // The shadow DownloadManager writes nothing, so the test creates the empty file at the
        // request's destination before reporting success.
        apk.createNewFile();
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast is limited to the app's own package and carries the id of the enqueued
        // request, so the receiver can match it to this download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(main.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        // Running the main looper delivers the broadcast and lets the receiver start the
        // installer.
        shadowOf(Looper.getMainLooper()).idle();
        // The install intent is read from the application's shadow, not from the activity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Another app may read the file only through the app's file provider, with a read grant.
        assertEquals(FileProvider.getUriForFile(main, main.getPackageName() + ".file.provider", apk), install.getData());
        // The flags are tested with a bit mask because other flags may be set alongside the read
        // grant.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The mine tab's feedback entry: the form is sent to the server with the user's phone. */
    @Test
    public void sendsFeedback() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        Screen.tap(mineTab(main).feedbackEntry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackSubmitActivity.class.getName(), next.getComponent().getClassName());
        FeedbackSubmitActivity feedback = Robolectric.buildActivity(FeedbackSubmitActivity.class, next).setup().get();
        Screen.type(feedback.findViewById(R.id.feedback_content), "通讯录搜索太慢");
        Screen.tap(feedback.findViewById(R.id.feedback_submit));
        // The form closes itself once sending is done, so finishing is the signal to check the
        // backend.
        assertTrue(SignIn.await(feedback::isFinishing));
        assertEquals("通讯录搜索太慢", TestApp.backend.lastReport("feedback/info/uploadFeedback").getAsJsonObject().get("content").getAsString());
        // The phone sent with the report is the signed-in user's number, not a field typed on the
        // form.
        assertEquals("13800000002", TestApp.backend.lastReport("feedback/info/uploadFeedback").getAsJsonObject().get("phone").getAsString());
    }

    /** The mine tab's shake switch: off, shaking the phone opens nothing; on again, it opens the feedback form. */
    @Test
    public void theShakeSwitchTurnsShakeFeedbackOffAndOn() throws Exception {
        // The controller is kept so the activity can be driven through more lifecycle steps after
        // setup.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup();
        MainActivity main = controller.get();
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The accelerometer exists only after setup, so the activity is paused, resumed and given
        // window focus again with the sensor now present.
        controller.pause().resume().windowFocusChanged(true);
        FragmentPersonBinding binding = mineTab(main);
        // On at first: the first tap turns it off, the second on again.
        assertTrue(binding.shakeSwitch.isChecked());
        // Each pass taps the switch once: the first pass expects it off, the second on again.
        for (boolean on : new boolean[]{false, true}) {
            Screen.tap(binding.shakeSwitch);
            assertEquals(on, binding.shakeSwitch.isChecked());
            // Earlier starts are cleared, so the check below sees only what this shake opened.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            FeedbackEditActivityTest.accelerate(sensors, accelerometer, 0f);
            Thread.sleep(100);
            // A reading of 0, then one of 30 about 100 ms later, makes the jump the shake
            // detection is given; the sleep puts time between the two readings.
            FeedbackEditActivityTest.accelerate(sensors, accelerometer, 30f);
            Intent next = shadowOf(main).getNextStartedActivity();
            // With the switch off, nothing may start, so a null intent is mapped to null and
            // compared with the expected null.
            assertEquals(on ? FeedbackEditActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        }
    }
}
