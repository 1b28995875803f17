/*
 * Writes a small text file to the cache directory, sends it to "lisi" through CallStatusHandler,
 * checks the stored message, then deletes the local copy. The chat is opened and the file cell is
 * tapped, and the started intent builds the download screen. Tapping its button fetches the file.
 * The test waits for the button label to change, then reads the file the handler maps the message
 * to and compares its contents with what was written. Teardown logs out.
 */
package cn.valvalio.xtsdk.im.filedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A file in a chat that is no longer on the phone: tapping it opens the download screen, which
 * fetches it from the server and then offers to open it. (Opening it is not checked: the SDK keeps
 * its folder in a static set when first used, which under Robolectric may be another test's.)
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownLoadActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void missingFileIsDownloadedAndOpened() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "季度报告.txt");
        // Writes UTF-8 bytes so the comparison at the end can decode them the same way.
        Files.write(local.toPath(), "第三季度经营数据".getBytes(StandardCharsets.UTF_8));
        new CallStatusHandler().sendFile(chat, local, 0, 0, null);
        assertTrue(SignIn.await(() -> !ChatManager.Instance().getMessages(chat, 0, true, 10, null).isEmpty()));
        List<Message> sent = ChatManager.Instance().getMessages(chat, 0, true, 10, null);
        // The first stored message is checked before the local copy is deleted, so the send has
        // already finished when the file goes.
        assertTrue(((MediaMessageContent) sent.get(0).e).d.startsWith("http"));
        // the copy on the phone is gone
        assertTrue(local.delete());

        ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Screen.shown(rows);
        // The file message is the only one in this chat, so it is row 0.
        View cell = rows.getChildAt(0);
        assertEquals("季度报告.txt", Screen.text(cell.findViewById(R.id.fileNameTextView)));
        // With the file gone from the phone, tapping the cell's content layout must start the
        // download screen, which the next asserts check.
        Screen.tap(cell.findViewById(R.id.contentLayout));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FileDownLoadActivity.class.getName(), open.getComponent().getClassName());

        FileDownLoadActivity download = Robolectric.buildActivity(FileDownLoadActivity.class, open).setup().get();
        assertEquals("季度报告.txt", Screen.text(download.findViewById(R.id.tvFileName)));
        TextView button = download.findViewById(R.id.tvFileDownLoad);
        Screen.tap(button);
        // The label change marks the end of the download. contentEquals compares against the
        // CharSequence from getText without converting it to a String first.
        assertTrue(SignIn.await(() -> "用其他应用打开".contentEquals(button.getText())));
        assertEquals("用其他应用打开", Screen.text(button));
        // Reads the message back from the "uiMessage" extra and maps it to the local file through
        // the handler. That file must hold exactly the bytes written at the start.
        File fetched = new CallStatusHandler().mediaMessageContentFile(((Message) open.getParcelableExtra("uiMessage")));
        assertEquals("第三季度经营数据", new String(Files.readAllBytes(fetched.toPath()), StandardCharsets.UTF_8));
    }
}
