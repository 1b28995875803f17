/*
 * Runs a full end-to-end encrypted picture exchange against the test backend, with one signed-in
 * user playing both ends. The sender side fetches the current SM2 key pair, encrypts a small file
 * with FileEncryptor and uploads the result. The receiver side inserts a conversation and a
 * picture message that carry the returned key id, SM4 key and IV. It then opens the chat, taps the
 * picture into the media preview and taps save. Database writes run on the app's own thread pool
 * through onPool, while UI steps run on the test thread and wait with SignIn.await.
 */
package com.zj.mobile.message.quantum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.bean.FileUploadBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.view.preview.MessageChatMediaPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * An end-to-end encrypted ("lzjm") picture: the sender's copy is SM4-encrypted under SM2-wrapped keys
 * before it goes to the server; the receiver, opening and saving it from the chat, gets the original back.
 */
@RunWith(RobolectricTestRunner.class)
public class FileEncryptorTest {

    private static final String PEER = "13800000002";
    private static final String CONVERSATION = "chat-test-h8-lzjm";
    private static final String FILENAME = "contract-h8.jpg";

    /**
     * Set in logIn once the IM login has succeeded; logOut uses it to delete the test
     * conversation.
     */
    private MessageRepository repository;

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() throws Exception {
        // Database cleanup runs before the IM logout, while repository.currentUser still names the
        // test user; the conversation row is deleted only if one exists.
        onPool(() -> {
            repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser);
            if (repository.getMessageListByConversationId(CONVERSATION) != null) {
                repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(CONVERSATION));
            }
        });
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Wraps the work in a FutureTask so the caller blocks until it finishes on the
     * ThreadExecutorUtils pool; get rethrows anything the work threw as an ExecutionException,
     * failing the test.
     */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    @Test
    public void encryptedPictureIsStoredScrambledAndSavedReadable() throws Exception {
        byte[] original = "合同扫描件第1页（加密传输）".getBytes(StandardCharsets.UTF_8);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain-h8.jpg");
        Files.write(plain.toPath(), original);
        // This is the encryptor's output path; the test never writes it itself, so its bytes come
        // only from encryptFile.
        File scrambled = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain-h8.jpg.lzjm");

        // The sender: the newest key pair from the server, then the file encrypted and uploaded.
        QuantumKeyManager.INSTANCE.fetchSM2Secret();
        // The key fetch is asynchronous, so this waits until the latest secret id is 31 and a
        // private key is stored for it, so that encryption uses that pair.
        assertTrue(SignIn.await(() -> "31".equals(InjectionWrapper.getTempInjection().getLatestSecretId())
                && !InjectionWrapper.getTempInjection().getSM2PrivateKey("31").isEmpty()));
        // One-element arrays let the anonymous listeners hand results back to the test thread,
        // since captured locals must be effectively final.
        EncryptFileBean[] sealed = new EncryptFileBean[1];
        new FileEncryptor().encryptFile(plain.getPath(), scrambled.getPath(), new FileEncryptListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEncrypted(EncryptFileBean encryptFileBean) {
                sealed[0] = encryptFileBean;
            }

            @Override
            public void onDecrypted(String decryptFilePath) {
            }
        });
        assertTrue(SignIn.await(() -> sealed[0] != null));
        assertEquals("31", sealed[0].getSecretId());
        // The encrypted file must differ from the original bytes, so a plain copy would fail here.
        assertFalse(Arrays.equals(original, Files.readAllBytes(scrambled.toPath())));
        String[] ossId = new String[1];
        IMApi.fileUpload("im", scrambled, new IMApi.OnApiResponse<FileUploadBean>() {
            @Override
            public void onSuccess(FileUploadBean bean) {
                ossId[0] = bean.getResult().getOss_id();
            }
        });
        assertTrue(SignIn.await(() -> ossId[0] != null));
        String url = TestApp.backend.baseUrl() + "files/" + ossId[0];
        // Checks what the backend actually stored under the upload URL, not only the local file.
        assertFalse(Arrays.equals(original, TestApp.backend.storedFile(url)));

        // The receiver has no private key for the file's key pair yet: it asks the server for it by id.
        InjectionWrapper.getTempInjection().setSM2PrivateKey("31", "");
        // Captured into a local so that the pooled work writes the same owner id into both rows.
        String me = repository.currentUser;
        onPool(() -> {
            MessageList conversation = new MessageList();
            conversation.setConversationId(CONVERSATION);
            conversation.setUserID(me);
            conversation.setSender(me);
            conversation.setReceiver(PEER);
            conversation.setChatName("李四");
            conversation.setChatType(1);
            repository.getMessageListDao().insertMessages(conversation);
            MessageDetail picture = new MessageDetail();
            picture.setLocalUUID("chat-test-h8-lzjm-1");
            picture.setMessageID("chat-test-h8-lzjm-1");
            picture.setConversation_id(CONVERSATION);
            picture.setUserID(me);
            picture.setSender(PEER);
            picture.setReceiver(me);
            picture.setSenderName("李四");
            picture.setMessageType(1);
            picture.setMessageChatType(1);
            // The lzjm content type, together with the key id, SM4 key and IV taken from
            // sealed[0], ties this message to the uploaded ciphertext.
            picture.setContent_type("template/lzjm/picture");
            picture.setMessageContent("[图片]");
            picture.setUrl(url);
            picture.setFilename(FILENAME);
            picture.setSm2SecretId(sealed[0].getSecretId());
            picture.setSm4SecretKey(sealed[0].getSM4key());
            picture.setSm4SecretIv(sealed[0].getSM4Iv());
            picture.setMessageSendTime(System.currentTimeMillis() - 60_000);
            picture.setMessageStatus(1);
            repository.insertMessageDetail(picture);
        });
        File saved = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
                + File.separator + InjectionWrapper.getTempInjection().getAppName(), FILENAME);
        // Removed beforehand so the final exists check can only pass on a file written by this
        // run's save.
        saved.delete();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openConversation only starts an activity from host; Robolectric records the intent,
        // which the next line uses to build the chat screen.
        MessageChatActivity.openConversation(host, CONVERSATION, "", "李四", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        // Waits for the single inserted message to be bound to a view holder before tapping its
        // content area.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_wrapper));
        Intent preview = shadowOf(chat).getNextStartedActivity();
        MessageChatMediaPreviewActivity activity = Robolectric.buildActivity(MessageChatMediaPreviewActivity.class, preview).setup().get();
        // The picture is fetched and decrypted for showing; once it shows, "save".
        assertTrue(SignIn.await(() -> activity.findViewById(R.id.pb_loading) != null
                && activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE));
        Screen.tap(activity.findViewById(R.id.v_download));

        // Saving is asynchronous; a non-empty file at the expected path ends the wait.
        assertTrue(SignIn.await(() -> saved.exists() && saved.length() > 0));
        // Byte-for-byte equality with the original shows the saved copy was decrypted rather than
        // copied as the ciphertext stored on the server.
        assertArrayEquals(original, Files.readAllBytes(saved.toPath()));
    }
}
