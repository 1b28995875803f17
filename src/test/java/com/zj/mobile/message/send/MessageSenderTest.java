/*
 * Sends messages between two test accounts through MessageSender and checks both ends. The
 * sender's local row must be confirmed by the IM server. After the signed-in user is switched to
 * the receiver on the same device, the receiver's database must hold the same message. Text, file,
 * picture and voice messages are covered; for media, the receiver's copy is downloaded through
 * MessageChatActivity's static download helpers and compared with what was sent. Every database
 * read goes through await, which idles the main looper and runs the query on one background
 * thread.
 */
package com.zj.mobile.message.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privatia.imsdk.IMInterface;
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

    /**
     * App login comes first and is asserted before the IM login is attempted.
     */
    private static void signIn(String phone, String password) throws Exception {
        assertTrue(IMInitializeTest.appLogin(phone, password));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    /** Polls the main looper until the query (run off the main thread) gives non-null. */
    private <T> T await(Callable<T> query) throws Exception {
        T found = null;
        // Runs at most 100 rounds and returns null when the query never produced a value, leaving
        // the caller's assertNotNull to fail.
        for (int i = 0; i < 100 && found == null; i++) {
            IMInitializeTest.idle();
            // submit plus get blocks the test until this round's query finishes, so rounds never
            // overlap.
            found = db.submit(query).get();
        }
        return found;
    }

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(InjectionWrapper.getTempInjection().myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        // JUnit creates a new instance for each test, so shutting this executor down affects no
        // other test.
        db.shutdown();
    }

    @Test
    public void textToAColleagueIsConfirmedAndReachesTheirConversationList() throws Exception {
        signIn("13800000001", "Zs123456");
        // Sender fields come from the signed-in user's injection; the receiver is the second
        // account, with a conversation id built from its phone.
        MessageSendBean.SenderAndReciver chat = new MessageSendBean.SenderAndReciver(InjectionWrapper.getTempInjection().myName(),
                InjectionWrapper.getTempInjection().myPhoto(), InjectionWrapper.getTempInjection().myIMPhone(),
                "李四", "", "", null, "13800000002", ToolsUtils.buildTempPersonConversationId("13800000002"), null);
        // nanoTime makes the text unique, so the last message in the receiver's chat can be
        // matched to this send.
        String text = "下午三点开会 " + System.nanoTime();
        MessageDetail local = MessageSender.sendMessage(new MessageSendBean(chat, MessageSendBean.SenderContent.buildText(text)));

        // The server's copy of the message comes back and marks the local one sent (status 1, server id).
        MessageRepository mine = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail sent = await(() -> {
            MessageDetail d = mine.getMessageDetailDao().queryMessageDetailByLocalUuid(local.getLocalUUID());
            // A row with an empty message id is still the unconfirmed local copy, so polling
            // continues.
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
        // getInstance must now be bound to the second account, or the queries below would read the
        // sender's data.
        assertEquals("13800000002", theirs.currentUser);
        MessageList conversation = await(() -> {
            for (MessageList m : theirs.getMessageListDao().getMessageListDirectly(theirs.currentUser)) {
                // The receiver's conversation is found by the sender's phone in its receiver field
                // and by the conversation id carried by the confirmed sent row.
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
        // The newest message is taken as the last element of the initial search result.
        MessageDetail last = received.get(received.size() - 1);
        assertEquals(text, last.getMessageContent());
        assertEquals("13800000001", last.getSender());
        // Equal uuids show this is the same message, not just the same text.
        assertEquals(sent.getUuid(), last.getUuid());
    }

    @Test
    public void aFileToAColleagueArrivesInTheirChatAndDownloads() throws Exception {
        signIn("13800000001", "Zs123456");
        java.io.File file = new java.io.File(ToolsUtils.FILE_DIR, "h81-周报.txt");
        // FILE_DIR may not exist yet on a fresh test filesystem.
        file.getParentFile().mkdirs();
        String text = "本周完成验收 " + System.nanoTime();
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        MessageDetail got = toLiSi(MessageSendBean.SenderContent.buildFile(file.getPath()));
        // The local file is deleted before the download, so the content checked below can only
        // come from the server.
        file.delete();
        assertEquals("file", got.getContent_type());
        assertEquals(file.getName(), got.getFilename());
        // The callback form lets the test wait on whatever path the helper reports through
        // onSuccess.
        String path = download(l -> com.zj.mobile.message.activity.MessageChatActivity.openFileOrDownload(false, null, got, true, l));
        assertEquals(text, new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), "UTF-8"));
    }

    @Test
    public void aPictureToAColleagueArrivesAsAnImageWithItsThumbnail() throws Exception {
        signIn("13800000001", "Zs123456");
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "h84-" + System.nanoTime() + ".png");
        // A 64 by 48 solid red bitmap written as lossless PNG gives a small file with known
        // dimensions.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageDetail got = toLiSi(MessageSendBean.SenderContent.buildImage(picture.getPath(), 64, 48, false));
        assertEquals("image", got.getContent_type());
        assertEquals(64, got.getWidth());
        // The picture comes down as it was sent; its thumbnail (a JPEG) too.
        String path = download(l -> com.zj.mobile.message.activity.MessageChatActivity.downloadAudio(null, got, true, l));
        // Byte equality with the PNG on disk shows the image was not recompressed on its way
        // through the server.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), java.nio.file.Files.readAllBytes(new java.io.File(path).toPath())));
        java.io.File thumb = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "h84-thumb.jpg");
        // Deleted first, so a decodable file at the reported path can only come from this
        // download.
        thumb.delete();
        String thumbPath = download(l -> com.zj.mobile.message.activity.MessageChatActivity.downloadThumbnailAndOpen(null, got, thumb, l));
        // decodeFile returns null for bytes that are not an image, so a non-null result means a
        // readable thumbnail came back.
        assertNotNull(android.graphics.BitmapFactory.decodeFile(thumbPath));
    }

    @Test
    public void aVoiceMessageToAColleagueArrivesWithItsDuration() throws Exception {
        signIn("13800000001", "Zs123456");
        java.io.File voice = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "h84-" + System.nanoTime() + ".amr");
        // The content only needs the AMR header followed by unique text; the player shadow below
        // supplies the duration, so no real audio is required.
        byte[] bytes = ("#!AMR\n" + System.nanoTime()).getBytes("UTF-8");
        java.nio.file.Files.write(voice.toPath(), bytes);
        // The device's player reads the recording as 7 s long.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(7000, 0));
        MessageDetail got = toLiSi(MessageSendBean.SenderContent.buildAudio(voice.getPath(), 7, false));
        assertEquals("audio", got.getContent_type());
        assertEquals(7, got.getDuration());
        String path = download(l -> com.zj.mobile.message.activity.MessageChatActivity.downloadAudio(null, got, true, l));
        assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(new java.io.File(path).toPath())));
    }

    /**
     * Zhang San (signed in) sends the content to Li Si; once the IM server has it and confirmed it, Li
     * Si signs in on this device and his copy in the chat with Zhang San is returned.
     */
    private MessageDetail toLiSi(MessageSendBean.SenderContent content) throws Exception {
        MessageSendBean.SenderAndReciver chat = new MessageSendBean.SenderAndReciver(InjectionWrapper.getTempInjection().myName(),
                InjectionWrapper.getTempInjection().myPhoto(), InjectionWrapper.getTempInjection().myIMPhone(),
                "李四", "", "", null, "13800000002", ToolsUtils.buildTempPersonConversationId("13800000002"), null);
        MessageDetail local = MessageSender.sendMessage(new MessageSendBean(chat, content));
        MessageRepository mine = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail sent = await(() -> {
            MessageDetail d = mine.getMessageDetailDao().queryMessageDetailByLocalUuid(local.getLocalUUID());
            // Waits for status 1 as well as a server id, so the receiver is signed in only after
            // the confirmation.
            return d != null && d.getMessageStatus() == 1 && d.getMessageID() != null && !d.getMessageID().isEmpty() ? d : null;
        });
        assertNotNull(sent);
        IMInterface.imExitLogin("13800000001");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        signIn("13800000002", "Ls123456");
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageDetail got = await(() -> {
            // Matched by uuid within the conversation id that the sender's confirmed row carries.
            for (MessageDetail d : theirs.getMessageDetailDao().queryMessageDetailInitSearch(sent.getConversation_id(), theirs.currentUser)) {
                if (sent.getUuid().equals(d.getUuid())) {
                    return d;
                }
            }
            return null;
        });
        assertNotNull(got);
        return got;
    }

    /** The path a download started with the listener reports. */
    private String download(java.util.function.Consumer<com.zj.mobile.message.utils.DownloadListener> start) throws Exception {
        String[] path = new String[1];
        // Only onSuccess records anything; a failure leaves path[0] null until await gives up.
        start.accept(new com.zj.mobile.message.utils.DownloadListener() {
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
        // path[0] is written by the listener on whichever thread reports success; await re-reads
        // it each round after idling the main looper.
        String found = await(() -> path[0]);
        assertNotNull(found);
        return found;
    }
}
