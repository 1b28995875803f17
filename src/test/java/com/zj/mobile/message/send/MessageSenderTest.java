package com.zj.mobile.message.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.callback.MtcImCallback;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.MessageSendBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ToolsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A text sent to a colleague in a 1:1 chat is confirmed by the IM server and reaches the colleague's chats. */
@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    /** Room refuses queries on the main thread: the databases are read from this one. */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    private static void signIn(String phone, String password) throws Exception {
        assertTrue(IMInitializeTest.appLogin(phone, password));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        assertTrue(MtcImCallback.loginSuccess.get());
    }

    /** Polls the main looper until the query (run off the main thread) gives non-null. */
    private <T> T await(Callable<T> query) throws Exception {
        T found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            IMInitializeTest.idle();
            found = db.submit(query).get();
        }
        return found;
    }

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(InjectionWrapper.getTempInjection().myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        db.shutdown();
    }

    @Test
    public void textToAColleagueIsConfirmedAndReachesTheirConversationList() throws Exception {
        signIn("13800000001", "Zs123456");
        MessageSendBean.SenderAndReciver chat = new MessageSendBean.SenderAndReciver(InjectionWrapper.getTempInjection().myName(),
                InjectionWrapper.getTempInjection().myPhoto(), InjectionWrapper.getTempInjection().myIMPhone(),
                "李四", "", "", null, "13800000002", ToolsUtils.buildTempPersonConversationId("13800000002"), null);
        String text = "下午三点开会 " + System.nanoTime();
        MessageDetail local = MessageSender.sendMessage(new MessageSendBean(chat, MessageSendBean.SenderContent.buildText(text)));

        // The server's copy of the message comes back and marks the local one sent (status 1, server id).
        MessageRepository mine = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail sent = await(() -> {
            MessageDetail d = mine.getMessageDetailDao().queryMessageDetailByLocalUuid(local.getLocalUUID());
            return d != null && d.getMessageID() != null && !d.getMessageID().isEmpty() ? d : null;
        });
        assertNotNull(sent);
        assertEquals(1, sent.getMessageStatus());
        assertEquals(text, sent.getMessageContent());

        // The colleague signs in on this device and finds the message in a chat with the sender.
        IMInterface.imExitLogin("13800000001");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        signIn("13800000002", "Ls123456");
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("13800000002", theirs.currentUser);
        MessageList conversation = await(() -> {
            for (MessageList m : theirs.getMessageListDao().getMessageListDirectly(theirs.currentUser)) {
                if ("13800000001".equals(m.getReceiver()) && sent.getConversation_id().equals(m.getConversationId())) {
                    return m;
                }
            }
            return null;
        });
        assertNotNull(conversation);
        assertEquals(1, conversation.getChatType());
        List<MessageDetail> received = db.submit(() -> theirs.getMessageDetailDao()
                .queryMessageDetailInitSearch(conversation.getConversationId(), theirs.currentUser)).get();
        MessageDetail last = received.get(received.size() - 1);
        assertEquals(text, last.getMessageContent());
        assertEquals("13800000001", last.getSender());
        assertEquals(sent.getUuid(), last.getUuid());
    }

    @Test
    public void aFileToAColleagueArrivesInTheirChatAndDownloads() throws Exception {
        signIn("13800000001", "Zs123456");
        java.io.File file = new java.io.File(ToolsUtils.FILE_DIR, "h81-周报.txt");
        file.getParentFile().mkdirs();
        String text = "本周完成验收 " + System.nanoTime();
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        MessageSendBean.SenderAndReciver chat = new MessageSendBean.SenderAndReciver(InjectionWrapper.getTempInjection().myName(),
                InjectionWrapper.getTempInjection().myPhoto(), InjectionWrapper.getTempInjection().myIMPhone(),
                "李四", "", "", null, "13800000002", ToolsUtils.buildTempPersonConversationId("13800000002"), null);
        MessageDetail local = MessageSender.sendMessage(new MessageSendBean(chat, MessageSendBean.SenderContent.buildFile(file.getPath())));
        // The file goes up to the IM server, then the message with its address is confirmed.
        MessageRepository mine = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail sent = await(() -> {
            MessageDetail d = mine.getMessageDetailDao().queryMessageDetailByLocalUuid(local.getLocalUUID());
            return d != null && d.getMessageStatus() == 1 && d.getMessageID() != null && !d.getMessageID().isEmpty() ? d : null;
        });
        assertNotNull(sent);

        // Li Si signs in on this device: the file message is in the chat with Zhang San, and comes down whole.
        IMInterface.imExitLogin("13800000001");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        file.delete();
        signIn("13800000002", "Ls123456");
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail got = await(() -> {
            for (MessageDetail d : theirs.getMessageDetailDao().queryMessageDetailInitSearch(sent.getConversation_id(), theirs.currentUser)) {
                if (sent.getUuid().equals(d.getUuid())) {
                    return d;
                }
            }
            return null;
        });
        assertNotNull(got);
        assertEquals("file", got.getContent_type());
        assertEquals(file.getName(), got.getFilename());
        String[] path = new String[1];
        com.zj.mobile.message.activity.MessageChatActivity.openFileOrDownload(false, null, got, true, new com.zj.mobile.message.utils.DownloadListener() {
            @Override
            public void onSuccess(String p) {
                path[0] = p;
            }

            @Override
            public void onFailed(String reason) {
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        assertNotNull(await(() -> path[0]));
        assertEquals(text, new String(java.nio.file.Files.readAllBytes(new java.io.File(path[0]).toPath()), "UTF-8"));
    }
}
