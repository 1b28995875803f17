package ixbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;

/** Speech: a request without a record id, for a recording the server already has, is saved under that record. */
@RunWith(RobolectricTestRunner.class)
public class RecordAudioManagerTest {

    @Before
    public void ownFiles() {
        // The speech module keeps its folder in a static; each Robolectric test has its own files.
        PathUtils.setRootDir(null);
    }

    @After
    public void signOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void uploadedFileOfALinkedRecordIsSavedUnderThatRecord() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // The recorder registers the recording with the server, which links the file to its record.
        RecordAudioRequest first = new RecordAudioRequest();
        first.setAppFileID("weekly-0618.mp3");
        first.setVoiceName("周例会");
        String[] id = new String[1];
        AsrApiClient.uploadRecordAudioWithCallback(first, null, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String recordId) {
                id[0] = recordId;
            }
        });
        assertTrue(SignIn.await(() -> id[0] != null && RecordRepository.findLinkNativeRecord("weekly-0618.mp3") != null));

        // The file is uploaded from a row that has no record id yet; its status goes to the server.
        RecordAudioRequest uploaded = new RecordAudioRequest();
        uploaded.setAppFileID("weekly-0618.mp3");
        uploaded.setVoiceStatus(2);
        String[] answer = new String[1];
        UploadHelper.queryRecord(uploaded, new EmptyResultListener<String>() {
            @Override
            public void onSuccess(String recordId) {
                answer[0] = recordId;
            }
        });
        assertTrue(SignIn.await(() -> answer[0] != null));
        assertEquals(id[0], answer[0]);
    }
}
