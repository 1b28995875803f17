/*
 * Drives the SDK's public api the way a host app would, under Robolectric. Starting the assistant
 * launches AssistantActivity, which asks the host for the microphone through the call-permission
 * listener. The host's answer goes back through notifyPermissionResultStatus to that running
 * activity. A second path asks for online recognition of a missing file and expects error code
 * 30009.
 */
package com.cmcc.miguhelpersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcc.miguhelpersdk.activity.AssistantActivity;
import com.cmcc.miguhelpersdk.listener.OnlineResultListener;
import com.cmcc.miguhelpersdk.model.OnlineIatSessionParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        // Each permission call is kept as "type params", so the checks below can read both the
        // request kind and the permissions it names.
        api.setCallPermissionListener((activity, type, params) -> requests.add(type + " " + params));
        api.startAnalysisCondition();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), next.getComponent().getClassName());
        // Setup takes the activity through create to resume, and by the end it has made exactly
        // one call to the listener.
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class, next).setup().get();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("permission_request ") && requests.get(0).contains("android.permission.RECORD_AUDIO"));

        // "1" is the refusing answer here; the api hands it to the assistant that is open, which
        // then finishes.
        api.notifyPermissionResultStatus("1");
        assertTrue(assistant.isFinishing());
    }

    @Test
    public void hostAsksToRecognizeARecordingThatIsGoneAndHearsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> answers = new ArrayList<>();
        // The file is never written to the cache dir, so recognition has nothing to read.
        new MiguHelperApiImpl(app).getOnlineIAT(new File(app.getCacheDir(), "deleted.pcm"), new OnlineIatSessionParam(),
                new OnlineResultListener() {
                    @Override
                    public void onResponse(JSONObject result) {
                        answers.add("response " + result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        answers.add("error " + errorCode);
                    }
                });
        // This is checked right after the call, with no looper idling, so the error must arrive
        // synchronously; any response would add a second entry and fail the match.
        assertEquals(List.of("error 30009"), answers);
    }
}
