/*
 * Feeds a hand-built history page to the repository and checks that both rows land in the message
 * table with their filenames. The page holds one file message and one video message, and neither
 * carries annex data. The page is processed asynchronously, so the stored rows are polled for.
 * Each poll idles the main looper first and then runs the queries on the single database thread.
 */
package com.zj.mobile.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A file or video message of a history page becomes a file or video in the chat. */
@RunWith(RobolectricTestRunner.class)
public class FileHandlerTest {

    /** Room refuses queries on the main thread: the database is read from this one. */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @After
    public void logOut() throws InterruptedException {
        // Signs the IM account out first, then drains queued main-thread work before clearing the
        // stored app login, so the next test begins with no user.
        IMInterface.imExitLogin(InjectionWrapper.getTempInjection().myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        db.shutdown();
    }

    @Test
    public void fileAndVideoMessagesWithoutAnnexAreStored() throws Exception {
        assertTrue(IMInitializeTest.appLogin("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // nanoTime keeps ids unique across runs that share the database; the video id is the same
        // string prefixed with v.
        String uuid = "h30-file-" + System.nanoTime();
        // Wang Wu's file as the server pages it, with no annex (no sender details).
        repository.getHistoryMessageSuccess("{\"page\":1,\"items\":[{\"message_id\":\"" + uuid + "\",\"uuid\":\"" + uuid
                + "\",\"conversation_id\":\"h30-file-chat\",\"sender\":\"13800000003\",\"receiver\":\"" + repository.currentUser
                + "\",\"target\":\"13800000003\",\"content_type\":\"file\",\"message_type\":1,\"direction\":1,\"create_time\":"
                + System.currentTimeMillis() + ",\"content\":{\"url\":\"files/doc-3003\",\"filename\":\"周报.txt\",\"size\":84}},"
                + "{\"message_id\":\"v" + uuid + "\",\"uuid\":\"v" + uuid + "\",\"conversation_id\":\"h30-file-chat\",\"sender\":\"13800000003\",\"receiver\":\""
                + repository.currentUser + "\",\"target\":\"13800000003\",\"content_type\":\"video\",\"message_type\":1,\"direction\":1,\"create_time\":"
                + System.currentTimeMillis() + ",\"content\":{\"url\":\"files/video-3004\",\"filename\":\"会议.mp4\"}}]}");
        MessageDetail stored = null;
        MessageDetail video = null;
        // Runs up to 100 rounds and ends as soon as both rows exist; if either never appears it
        // stays null and the assertions below fail.
        for (int i = 0; i < 100 && (stored == null || video == null); i++) {
            IMInitializeTest.idle();
            // Each query is blocked on with get, so the two reads run in order on the database
            // thread.
            stored = db.submit(() -> repository.queryMessageDetailByUUID(uuid)).get();
            video = db.submit(() -> repository.queryMessageDetailByUUID("v" + uuid)).get();
        }
        assertNotNull(stored);
        assertEquals("周报.txt", stored.getFilename());
        assertNotNull(video);
        assertEquals("会议.mp4", video.getFilename());
    }
}
