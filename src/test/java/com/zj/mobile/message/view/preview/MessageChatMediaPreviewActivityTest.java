/*
 * Robolectric tests of tapping media in a chat. logIn signs in and logs in to IM. Each test writes
 * a received message for the fixed CONVERSATION on the app's thread pool. It then opens
 * MessageChatActivity from a bare host activity, waits for the single row, taps it and builds the
 * preview activity from the intent the chat started. The files are served by the test backend
 * under baseUrl()+"files/", and the tests check the download, playback or display, and the copy
 * into the Pictures folder. logOut deletes the conversation's rows and exits IM, so the fixed
 * message IDs can be reused.
 */
package com.zj.mobile.message.view.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A picture or video received in a chat, tapped: it opens full screen (a video plays), and "save" puts it in the phone's pictures. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatMediaPreviewActivityTest {

    /**
     * The phone number of the sender of the received messages.
     */
    private static final String PEER = "13800000003";
    /**
     * Shared by all tests; logOut deletes everything under this ID.
     */
    private static final String CONVERSATION = "chat-test-h8-media";
    /**
     * The picture's file name, which is also the name of its saved copy.
     */
    private static final String FILENAME = "site-survey-h8.jpg";

    private MessageRepository repository;

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() throws Exception {
        // Message details are deleted first, then the conversation row. The null check is needed
        // because only the picture test inserts a MessageList row.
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
     * Runs the work on the app's executor and waits for it. A failure inside comes back from get()
     * as an ExecutionException and fails the test.
     */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /** Wang Wu's video message in the chat, tapped: the preview page it opens. */
    private MessageChatMediaPreviewActivity openReceivedVideo(String id, String url, String thumbnailUrl, String filename) throws Exception {
        // Read before the lambda so the task captures a plain local value.
        String me = repository.currentUser;
        onPool(() -> {
            MessageDetail video = new MessageDetail();
            video.setLocalUUID(id);
            video.setMessageID(id);
            video.setConversation_id(CONVERSATION);
            video.setUserID(me);
            video.setSender(PEER);
            video.setReceiver(me);
            video.setSenderName("王五");
            video.setMessageType(1);
            video.setMessageChatType(1);
            video.setContent_type("video");
            video.setMessageContent("[视频]");
            video.setUrl(url);
            video.setThumbnail_url(thumbnailUrl);
            video.setFilename(filename);
            // The send time is set a minute in the past.
            video.setMessageSendTime(System.currentTimeMillis() - 60_000);
            video.setMessageStatus(1);
            repository.insertMessageDetail(video);
        });

        // A bare host activity receives the intent openConversation starts, and the chat screen is
        // built from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, CONVERSATION, "", "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        // The wait is for exactly one message and a laid-out view holder, since the tap needs its
        // itemView. A leftover row from an earlier run would make the size check fail.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null));

        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_wrapper));
        return Robolectric.buildActivity(MessageChatMediaPreviewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    @Test
    public void receivedVideoPlaysInThePreviewAndSavesToPictures() throws Exception {
        // The clip is deleted from the video folder first, so the preview must download it instead
        // of finding a cached file.
        String url = TestApp.backend.baseUrl() + "files/vid-h99-drill";
        File local = new File(com.zj.mobile.message.utils.ToolsUtils.VIDEO_DIR, "h99-drill.mp4");
        local.delete();
        // Tapping the video opens its preview page, which fetches the clip from the server and plays it.
        MessageChatMediaPreviewActivity activity = openReceivedVideo("chat-test-h99-video", url, TestApp.backend.baseUrl() + "files/img-3003", local.getName());
        android.widget.VideoView player = activity.findViewById(R.id.video_view);
        // The VideoView gets the local path only once the download has finished.
        assertTrue(SignIn.await(() -> local.getPath().equals(shadowOf(player).getVideoPath())));
        // The phone's player has it ready: it plays in place of the still.
        shadowOf(player).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_preview_view).getVisibility());
        // The downloaded file must hold exactly the bytes the backend serves for this clip.
        assertArrayEquals("h99 消防演练视频".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(local.toPath()));

        // "Save" copies it into the phone's pictures.
        File saved = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
                + File.separator + InjectionWrapper.getTempInjection().getAppName(), local.getName());
        saved.delete();
        Screen.tap(activity.findViewById(R.id.v_download));
        // The copy is done when its length equals the downloaded file's length.
        assertTrue(SignIn.await(() -> saved.length() == local.length()));
    }

    @Test
    public void aVideoGoneFromTheServerLeavesNoSpinnerAndOffersStartAgain() throws Exception {
        // The clip is deleted locally so a download is attempted; the backend has nothing at this
        // URL, and the message has no thumbnail.
        new File(com.zj.mobile.message.utils.ToolsUtils.VIDEO_DIR, "h106-gone.mp4").delete();
        // The preview fetches the clip with a spinner; the server no longer has it, so the spinner goes and the start button is back.
        MessageChatMediaPreviewActivity activity = openReceivedVideo("chat-test-h106-gone", TestApp.backend.baseUrl() + "files/vid-h106-gone", null, "h106-gone.mp4");
        // The download shows a MyProgressDialog. The test then waits until that dialog is hidden
        // and the start button is visible again.
        assertTrue(SignIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zj.mobile.bingo.view.MyProgressDialog));
        android.app.Dialog spinner = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(SignIn.await(() -> !spinner.isShowing()
                && activity.findViewById(R.id.iv_start).getVisibility() == View.VISIBLE));
    }

    @Test
    public void receivedPictureOpensFullScreenAndSavesToPictures() throws Exception {
        String me = repository.currentUser;
        String url = TestApp.backend.baseUrl() + "files/img-h8-site";
        // The picture test also inserts the conversation row, next to the message detail.
        onPool(() -> {
            MessageList conversation = new MessageList();
            conversation.setConversationId(CONVERSATION);
            conversation.setUserID(me);
            conversation.setSender(me);
            conversation.setReceiver(PEER);
            conversation.setChatName("王五");
            conversation.setChatType(1);
            repository.getMessageListDao().insertMessages(conversation);
            MessageDetail image = new MessageDetail();
            image.setLocalUUID("chat-test-h8-img");
            image.setMessageID("chat-test-h8-img");
            image.setConversation_id(CONVERSATION);
            image.setUserID(me);
            image.setSender(PEER);
            image.setReceiver(me);
            image.setSenderName("王五");
            image.setMessageType(1);
            image.setMessageChatType(1);
            image.setContent_type("image");
            image.setMessageContent("[图片]");
            image.setUrl(url);
            image.setThumbnail_url(url);
            image.setFilename(FILENAME);
            image.setMessageSendTime(System.currentTimeMillis() - 60_000);
            image.setMessageStatus(1);
            repository.insertMessageDetail(image);
        });
        // The copy is deleted first, so saved.exists() below can only become true through this
        // save.
        File saved = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
                + File.separator + InjectionWrapper.getTempInjection().getAppName(), FILENAME);
        saved.delete();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, CONVERSATION, "", "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null));

        // Tapping the picture opens the preview at that picture.
        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_wrapper));
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageChatMediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        MessageChatMediaPreviewActivity activity = Robolectric.buildActivity(MessageChatMediaPreviewActivity.class, preview).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The conversation has a single picture, so the pager has one page.
        assertEquals(1, pager.getAdapter().getCount());

        // The picture is fetched from the server for showing; once it shows, "save" copies it into the phone's pictures.
        assertTrue(SignIn.await(() -> activity.findViewById(R.id.pb_loading) != null
                && activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE));
        Screen.tap(activity.findViewById(R.id.v_download));
        assertTrue(SignIn.await(() -> saved.exists() && saved.length() > 0));
        // The saved bytes must equal the server's content for the picture, and the toast must show
        // "saved to" with the full path.
        assertArrayEquals("现场勘查照片（机房北侧走线架）".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
        assertTrue(SignIn.await(() -> ("已保存至" + saved.getPath()).equals(ShadowToast.getTextOfLatestToast())));
    }
}
