/*
 * The tests seed file and text messages for one conversation on the app's executor, then open the
 * files tile from chat settings. The adapter groups files into month rows, each holding an inner
 * list, and inner() digs out the first file row. One test checks the grouping, the name filter and
 * the download screen for a file not on the device. The other keeps a file to favourites through
 * the long-press dialog and opens it from there. The teardown deletes the conversation's messages
 * when the repository was set, then signs out.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.SearchChatMsgFileAdapter;
import com.zj.mobile.message.dialog.RecordOperationDialog;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The "files" tile of a chat's settings lists the chat's files, filtered by name; a file not on the device opens for download. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatMsgFileActivityTest {

    /**
     * The fixed conversation id lets the teardown delete exactly the seeded messages.
     */
    private static final String CONVERSATION = "h13-files-zhangsan-wangwu";

    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            // The repository is null if sign-in failed first, and nothing was seeded then.
            onPool(() -> repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser));
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /**
     * The type argument sets content_type, such as "file" or "text". The name is used as both the
     * content and the filename, and every message points at the same file path on the test
     * backend.
     */
    private MessageDetail message(String id, String type, String name, long time) {
        MessageDetail d = new MessageDetail();
        d.setLocalUUID(id);
        d.setMessageID(id);
        d.setConversation_id(CONVERSATION);
        d.setUserID(repository.currentUser);
        d.setSender("13800000003");
        d.setSenderName("王五");
        d.setReceiver(repository.currentUser);
        d.setMessageType(1);
        d.setMessageChatType(1);
        d.setContent_type(type);
        d.setMessageContent(name);
        d.setFilename(name);
        d.setUrl(TestApp.backend.baseUrl() + "files/doc-3003");
        d.setMessageSendTime(time);
        d.setMessageStatus(1);
        return d;
    }

    /** The first file row of the first month, once shown. */
    static View inner(RecyclerView months) {
        RecyclerView.ViewHolder month = months.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder row = month == null ? null : ((RecyclerView) month.itemView.findViewById(R.id.rlFileList)).findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    /** Chat with Wang Wu → its settings → the "files" tile. */
    private static SearchChatMsgFileActivity openFiles() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatSettingActivity.start("13800000003", "王五", "", CONVERSATION, false, "", host);
        MessageChatSettingActivity settings = Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView tiles = settings.findViewById(R.id.rv_group_quickentry);
        assertTrue(SignIn.await(() -> tiles.findViewHolderForAdapterPosition(1) != null));
        Screen.tap(tiles.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SearchChatMsgFileActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SearchChatMsgFileActivity.class, open).setup().get();
    }

    @Test
    public void listsTheChatsFilesAndFiltersThemByName() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        onPool(() -> {
            // Two file messages and one text message are seeded; only the files should appear in
            // the list.
            repository.insertMessageDetail(message("h13-file-1", "file", "一季度党费收缴情况报告.txt", now - 60_000));
            repository.insertMessageDetail(message("h13-file-2", "file", "会议纪要.docx", now - 30_000));
            repository.insertMessageDetail(message("h13-file-3", "text", "报告收到了", now));
        });

        SearchChatMsgFileActivity files = openFiles();

        RecyclerView months = files.findViewById(R.id.rv_search_chat_msg);
        SearchChatMsgFileAdapter adapter = (SearchChatMsgFileAdapter) months.getAdapter();
        // Exactly one month row holding two files is expected, so the text message was left out.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getList().size() == 2));

        // "报告" matches the .txt file's name. The text message also contains it but is not a file,
        // so one row remains, as asserted below.
        Screen.type(files.findViewById(R.id.et_search), "报告");
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getList().size() == 1));
        assertEquals("一季度党费收缴情况报告.txt", adapter.getData().get(0).getList().get(0).getFilename());

        // The file is not on the device: tapping it opens the download screen.
        assertTrue(SignIn.await(() -> Screen.shown(inner(months)) != null));
        Screen.tap(inner(months));
        // The file has no local copy, so tapping its row starts FileDownloadActivity instead of
        // opening the file.
        assertEquals(FileDownloadActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
    }

    /** A file kept from the list by a long press (收藏) is copied to the server and shows first in my favourites. */
    @Test
    public void aFileKeptFromTheListIsInMyFavourites() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        onPool(() -> repository.insertMessageDetail(message("h13-file-1", "file", "一季度党费收缴情况报告.txt", System.currentTimeMillis())));
        SearchChatMsgFileActivity files = openFiles();
        RecyclerView months = files.findViewById(R.id.rv_search_chat_msg);
        assertTrue(SignIn.await(() -> ((SearchChatMsgFileAdapter) months.getAdapter()).getData().size() == 1));
        assertTrue(SignIn.await(() -> Screen.shown(inner(months)) != null));
        // A long press opens the RecordOperationDialog, whose collect item keeps the file.
        Screen.press(inner(months));
        Screen.tap(SearchChatMsgUrlActivityTest.shown(files, RecordOperationDialog.class).getView().findViewById(R.id.tvClickCollect));
        assertTrue(SignIn.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // The favourites screen is opened with the helper from CollectionDetailActivityTest. The
        // test waits there for three entries, the kept file among them.
        CollectionActivity list = CollectionDetailActivityTest.favourites();
        assertTrue(SignIn.await(() -> CollectionDetailActivityTest.count(list) == 3));
        // Tapped there, the file is fetched and handed to an app that opens it.
        Thread.sleep(1000);
        Screen.tapText(list, "一季度党费收缴情况报告.txt");
        Intent[] open = new Intent[1];
        assertTrue(SignIn.await(() -> (open[0] = shadowOf(list).getNextStartedActivity()) != null));
        // Opening the file hands it on with ACTION_VIEW, and the data URI ends in the file's name.
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("一季度党费收缴情况报告.txt", open[0].getData().getLastPathSegment());
    }
}
