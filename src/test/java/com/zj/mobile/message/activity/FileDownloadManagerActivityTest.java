/*
 * Tests that FileDownloadManagerActivity lists a file placed in external storage's Download
 * folder. A helper signs a user in, inserts one chat row on the app's thread pool, writes the file
 * and grants storage permissions. Another helper opens the manager and waits until the file name
 * appears in its list. The second test also puts a plain file where the mail folder would be, so
 * that folder cannot be listed. Teardown deletes the inserted chat rows on the pool before logging
 * out.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The file download manager lists the files of the chats, of the mail folder and of the download folder. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerActivityTest {

    /**
     * The conversation id ties the inserted chat row to the rows that teardown deletes.
     */
    private static final String CHAT = "file-manager-test-zhangsan-wangwu";

    /**
     * Stays null if a test stops before signing in, which is why teardown checks it first.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            // The delete runs on the app's pool and is waited for, so the row is gone before the
            // IM logout.
            onPool(() -> repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(CHAT)));
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Wraps the work in a FutureTask with a null result and runs it on the app's executor. get()
     * blocks until the work ends, so the caller goes on only after it has finished. An exception
     * thrown by the work comes back as an ExecutionException.
     */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /** Signs Zhang San in with one chat (the folders are scanned after the chats) and a downloaded file; returns the download folder's parent. */
    private File signedInWithADownload() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The repository is fetched after the IM login; its currentUser fills in both the owner
        // and the sender of the chat row.
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageList chat = new MessageList();
        chat.setConversationId(CHAT);
        chat.setUserID(repository.currentUser);
        chat.setSender(repository.currentUser);
        chat.setReceiver("13800000003");
        chat.setChatName("王五");
        chat.setChatType(1);
        chat.setLastMessageTime(System.currentTimeMillis());
        // The insert runs on the pool and completes before the folders are prepared.
        onPool(() -> repository.getMessageListDao().insertMessages(chat));
        // Under Robolectric this is a test-local directory, so writing into it does not touch a
        // real device.
        File storage = Environment.getExternalStorageDirectory();
        File download = new File(storage, "Download/三季度预算表.xlsx");
        // Creates the Download folder if it is missing, since Files.write does not create parent
        // directories.
        download.getParentFile().mkdirs();
        Files.write(download.toPath(), "预算".getBytes(StandardCharsets.UTF_8));
        // Grants both read and write storage permissions, so the manager's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return storage;
    }

    private static void showsTheDownload() throws Exception {
        FileDownloadManagerActivity manager = Robolectric.buildActivity(FileDownloadManagerActivity.class).setup().get();
        // The message is printed only when the wait times out without the file name showing.
        assertTrue("the downloaded file is not listed", SignIn.await(
                () -> Screen.find(manager.findViewById(R.id.recyclerview), "三季度预算表.xlsx") != null));
    }

    @Test
    public void grantedStorageAccessListsTheDownloadedFile() throws Exception {
        signedInWithADownload();
        showsTheDownload();
    }

    @Test
    public void mailFolderThatCannotBeListedStillShowsDownloads() throws Exception {
        // The returned storage root is where the blocking mail-folder file is placed.
        File storage = signedInWithADownload();
        // The mail folder is there but cannot be listed (listFiles gives null), as under restricted storage access.
        Files.write(new File(storage, "thinkmail").toPath(), new byte[0]);
        showsTheDownload();
    }
}
