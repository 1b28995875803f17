/*
 * Starts MainActivity signed in, adds a shadow accelerometer, and sends two readings to the
 * screen's sensor listeners to trigger its shake handling, which must start FeedbackEditActivity.
 * That screen is built from the started intent, filled in and submitted. The report the test
 * backend received is then checked for the text, the signed-in phone and a stored image as wide as
 * the main window.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Shaking the phone on the main screen opens the feedback form with a picture of that screen, sent along with the feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackEditActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Sends one accelerometer event with the same value on all three axes to every listener that
     * the shadow sensor manager holds.
     */
    public static void accelerate(ShadowSensorManager sensors, Sensor sensor, float value) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, new float[]{value, value, value}).build();
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void shakeSendsFeedbackWithAScreenshot() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup();
        MainActivity main = controller.get();
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // The phone's accelerometer is there from the start: the screen listens from its next resume.
        controller.pause().resume().windowFocusChanged(true);
        // Removes the intent started during setup, so the getNextStartedActivity call after the
        // shake sees only what the shake started.
        shadowOf(main).getNextStartedActivity();

        // A zero reading comes first, then after a 100 ms pause a reading of 30 on each axis; the
        // shake is the change between the two.
        accelerate(sensors, accelerometer, 0f);
        Thread.sleep(100);
        accelerate(sensors, accelerometer, 30f);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FeedbackEditActivity.class.getName(), next.getComponent().getClassName());

        // The form is built from the very intent the shake started, so whatever it carries reaches
        // the feedback screen.
        FeedbackEditActivity feedback = Robolectric.buildActivity(FeedbackEditActivity.class, next).setup().get();
        Screen.type(feedback.findViewById(R.id.feedback_content), "待办列表打不开");
        Screen.tap(feedback.findViewById(R.id.feedback_submit));

        // isFinishing turning true is the sign that the submit finished before the backend's
        // record is read.
        assertTrue(SignIn.await(feedback::isFinishing));
        JsonObject sent = TestApp.backend.lastReport("feedback/info/uploadFeedback").getAsJsonObject();
        assertEquals("待办列表打不开", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("phone").getAsString());
        // The report names the uploaded image, and its bytes are read back from the backend's
        // store.
        byte[] picture = TestApp.backend.storedFile(sent.get("imageupload").getAsString());
        // A decoded width equal to the main window's width shows the picture is of the screen that
        // was shaken.
        assertEquals(main.getWindow().getDecorView().getWidth(), BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
    }
}
