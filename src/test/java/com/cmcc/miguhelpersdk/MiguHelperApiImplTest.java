package com.cmcc.miguhelpersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcc.miguhelpersdk.activity.AssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in the app opens the voice assistant; this is how a host app would: start it through the SDK's api,
 * answer its request for the microphone permission, and see it close when the permission is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MiguHelperApiImplTest {

    @Test
    public void hostOpensTheAssistantAndRefusingTheMicrophoneClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> requests = new ArrayList<>();
        MiguHelperApi api = new MiguHelperApiImpl(app);
        api.setCallPermissionListener((activity, type, params) -> requests.add(type + " " + params));
        api.startAnalysisCondition();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), next.getComponent().getClassName());
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class, next).setup().get();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("permission_request ") && requests.get(0).contains("android.permission.RECORD_AUDIO"));

        api.notifyPermissionResultStatus("1");
        assertTrue(assistant.isFinishing());
    }
}
