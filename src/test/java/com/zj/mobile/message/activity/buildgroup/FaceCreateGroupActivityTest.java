/*
 * Signs in, gives the device location permission and a last known GPS fix, opens the face-to-face
 * screen and types a four-digit code. The shown list must then hold two people in a fixed order.
 * Confirming makes the group; the test waits for the chat screen to be started, then checks its
 * name and that the face screen finished.
 */
package com.zj.mobile.message.activity.buildgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Face-to-face: the same four digits entered nearby put the user with those who entered them before. */
@RunWith(RobolectricTestRunner.class)
public class FaceCreateGroupActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Same sign-out as the other screens' tests: IM logout, a wait for it to settle, and
        // stored login rows removed.
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The names the list shows, top down. */
    private static List<String> names(RecyclerView list) {
        // Reads the laid-out children in child order, which is the order shown top down; rows that
        // are not laid out are not included.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(Screen.text(list.getChildAt(i).findViewById(R.id.name)));
        }
        return names;
    }

    @Test
    public void sameCodeNearbyJoinsTheOthers() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The messages tab's 面对面建群 asks for location first; the device has a fix near Li Si's (data.json dealGroups.h39).
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted, the GPS provider enabled and its last known location set before
        // the screen is built, so a fix is there as soon as the screen asks for one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.6260);
        here.setLatitude(34.7470);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FaceCreateGroupActivity face = Robolectric.buildActivity(FaceCreateGroupActivity.class).setup().get();
        Screen.type(face.findViewById(R.id.v_group_code), "2580");
        RecyclerView list = face.findViewById(R.id.recycler);
        assertTrue(SignIn.await(() -> list.isShown() && list.getChildCount() == 2));
        assertEquals(List.of("李四", "张三"), names(list));

        // 进入该群: no IM group yet, so this user makes it and its chat opens.
        Screen.tap(face.findViewById(R.id.commit));
        Intent[] chat = new Intent[1];
        // The chat is started from the application context, so the application's shadow is polled.
        // Each poll takes the next started intent, and any other activity started first is passed
        // over.
        assertTrue(SignIn.await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null
                && MessageChatActivity.class.getName().equals(chat[0].getComponent().getClassName())));
        assertEquals("张三创建的群聊", chat[0].getStringExtra("name"));
        assertTrue(face.isFinishing());
    }
}
