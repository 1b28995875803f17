/*
 * Robolectric tests of the chat screen that drive it the way a user would and check what the
 * message database and the IM server make of it. Before each test a user signs in, the IM session
 * is logged in and the shared repository is fetched. After each test, the rows seeded under the
 * test conversation and the group "6001" are deleted and both sessions are logged out. Tests seed
 * rows through onPool, open the chat from a bare host activity's captured intent, and then wait
 * with SignIn.await until the adapter data or the views reach the asserted state.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.listener.CallBackJumpChatMessageListener;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.init.utils.IMJumpChatMessageActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A 1:1 chat opened with a contact shows the conversation's history kept in the message database. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatActivityTest {

    /**
     * The contact's phone. text() compares senders with it, so any other sender is treated as the
     * logged-in user.
     */
    private static final String PEER = "13800000003";
    /**
     * logOut deletes detail rows and the list row under this id, so every test that seeds a 1:1
     * conversation uses it to leave the database empty for the next test.
     */
    private static final String CONVERSATION = "chat-test-zhangsan-wangwu";

    /**
     * Set in logIn and used by every test, by logOut and by text(); its currentUser is read only
     * after the logins below.
     */
    private MessageRepository repository;

    @Before
    public void logIn() throws Exception {
        // Both logins must succeed before the repository is fetched; a failed login stops the test
        // here, before any row is seeded.
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() throws Exception {
        // Detail rows are deleted for every test, but only one test inserts a list row, so that
        // row is looked up and deleted only when it exists.
        onPool(() -> {
            repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser);
            if (repository.getMessageListByConversationId(CONVERSATION) != null) {
                repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(CONVERSATION));
            }
            // Group 6001 collects the messages that the group-chat tests send.
            repository.getMessageDetailDao().deleteMessageDetailByConversationId("6001", repository.currentUser);
        });
        // The IM logout and idle run before the LoginPerson rows are removed, so the next test's
        // SignIn starts with no stored login person.
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Room refuses the main thread; the app reads and writes its database on this pool. */
    private static void onPool(Runnable work) throws Exception {
        // The null result makes this a FutureTask<Void>; get() blocks the test thread until the
        // work has run and rethrows its failure wrapped in ExecutionException.
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /**
     * Builds a text row of CONVERSATION owned by the current user, with localUUID reused as the
     * message id. For example, sender PEER yields the contact's name and chat type 1, while sender
     * currentUser yields the user's name and chat type 2.
     */
    private MessageDetail text(String localUUID, String sender, String receiver, String content, long time) {
        MessageDetail detail = new MessageDetail();
        detail.setLocalUUID(localUUID);
        detail.setMessageID(localUUID);
        detail.setConversation_id(CONVERSATION);
        detail.setUserID(repository.currentUser);
        detail.setSender(sender);
        detail.setReceiver(receiver);
        detail.setSenderName(sender.equals(PEER) ? "王五" : "张三");
        // Message type 1 here, against the group test's expected 2.
        detail.setMessageType(1);
        // As the content handlers mark it: 2 the user's own message, 1 a received one.
        detail.setMessageChatType(sender.equals(PEER) ? 1 : 2);
        detail.setContent_type("text");
        detail.setMessageContent(content);
        detail.setMessageSendTime(time);
        // Status 1 is the value the send tests wait for as sent.
        detail.setMessageStatus(1);
        return detail;
    }

    /** Opens the chat as the contact screens do: the contact is looked up and the chat permission checked first. */
    private MessageChatActivity openChatWith(String phone) throws Exception {
        // A bare activity hosts the launch, so the chat's intent can be read from its shadow
        // instead of starting anything.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are empty; success is judged only by an activity being started.
        IMJumpChatMessageActivityUtils.openMessageChatActivity(host, phone, new CallBackJumpChatMessageListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // One-element array because the lambda can only capture effectively final locals;
        // getNextStartedActivity removes the intent it returns, so the first non-null one must be
        // kept right when it appears.
        Intent[] chat = new Intent[1];
        assertTrue(SignIn.await(() -> (chat[0] = shadowOf(host).getNextStartedActivity()) != null));
        // The captured intent drives the real chat activity, which is returned only once ready.
        return ready(Robolectric.buildActivity(MessageChatActivity.class, chat[0]).setup().get());
    }

    /** The chat once it shows: it looks its conversation up on the app's pool and sets up its input bar only then. */
    public static MessageChatActivity ready(MessageChatActivity chat) throws InterruptedException {
        // Until the send button has its listener, a tap on it would do nothing; tests that only
        // read history skip this wait.
        assertTrue(SignIn.await(() -> chat.findViewById(R.id.tv_chat_send).hasOnClickListeners()));
        return chat;
    }

    @Test
    public void oneTapOnTheChatEntryOpensTheChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One tap, a moment after the last: the double-tap guard lets it through.
        TestApp.forgetTaps();
        // Goes through IMJumpActivityUtils, not the IMJumpChatMessageActivityUtils path of
        // openChatWith; any started activity passes.
        IMJumpActivityUtils.openMessageChatActivity(host, PEER, new CallBackJumpChatMessageListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
    }

    @Test
    public void chatWithAContactShowsTheStoredHistory() throws Exception {
        String me = repository.currentUser;
        // The contact's line is 60 s old and the reply 30 s old, so the contact's message is
        // expected at index 0 and the reply at index 1.
        long now = System.currentTimeMillis();
        onPool(() -> {
            MessageList conversation = new MessageList();
            conversation.setConversationId(CONVERSATION);
            conversation.setUserID(me);
            conversation.setSender(me);
            conversation.setReceiver(PEER);
            conversation.setChatName("王五");
            conversation.setChatType(1);
            // The list row ties PEER to CONVERSATION and carries the title, so opening the chat by
            // phone number can find this conversation.
            repository.getMessageListDao().insertMessages(conversation);
            repository.insertMessageDetail(text("chat-test-1", PEER, me, "材料已经发到邮箱", now - 60_000));
            repository.insertMessageDetail(text("chat-test-2", me, PEER, "收到，谢谢", now - 30_000));
        });

        MessageChatActivity chat = openChatWith(PEER);
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        // Opened by phone number, the chat finds the stored conversation and shows its messages in order.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 2));
        assertEquals(CONVERSATION, chat.getConversationId());
        assertEquals("材料已经发到邮箱", adapter.getData().get(0).getMessageContent());
        assertEquals("收到，谢谢", adapter.getData().get(1).getMessageContent());
        assertEquals("王五", Screen.text(chat.findViewById(R.id.new_head_title)));
        assertTrue(SignIn.await(() -> Screen.find(list, "材料已经发到邮箱") != null && Screen.find(list, "收到，谢谢") != null));
        // In a 1:1 chat the user's own message sits on the right, the contact's on the left.
        int[] theirs = new int[2], mine = new int[2];
        // Adapter positions count header rows first, so data item 0 sits at getHeaderLayoutCount()
        // and item 1 one further.
        int row = adapter.getHeaderLayoutCount();
        Screen.shown(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_message_chat_avatar)).getLocationInWindow(theirs);
        Screen.shown(list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.item_message_chat_avatar)).getLocationInWindow(mine);
        // Avatar x positions are compared with half the list width; with a width of 480, the
        // contact's avatar must start left of 240 and the user's right of it.
        assertTrue(theirs[0] < list.getWidth() / 2 && mine[0] > list.getWidth() / 2);
    }

    @Test
    public void textInAGroupChatIsConfirmedByTheServer() throws Exception {
        // The group chat as "my groups" opens it: the group's conversation is the group id.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The group is opened directly by its id 6001, the conversation logOut clears.
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // The nanoTime suffix makes the text unique, so the match below cannot hit a row left in
        // 6001 by an earlier test.
        String text = "群里通知：周五例会 " + System.nanoTime();
        Screen.type(chat.findViewById(R.id.et_chat_message), text);
        Screen.tap(chat.findViewById(R.id.tv_chat_send));

        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        // The IM server takes it as a message to the group (chat type 2) and confirms it: sent, with its id.
        assertTrue(SignIn.await(() -> {
            for (MessageDetail d : adapter.getData()) {
                if (text.equals(d.getMessageContent()) && d.getMessageStatus() == 1 && d.getMessageID() != null && !d.getMessageID().isEmpty()) {
                    return true;
                }
            }
            return false;
        }));
        // The newest adapter row is taken to be the message just sent.
        MessageDetail sent = adapter.getData().get(adapter.getData().size() - 1);
        assertEquals(2, sent.getMessageType());
        assertEquals("6001", sent.getConversation_id());
    }

    @Test
    public void aTextWhoseEchoComesBeforeTheSendReturnsShowsOnceAsSent() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        String text = "回执先到的通知 " + System.nanoTime();
        Screen.type(chat.findViewById(R.id.et_chat_message), text);
        // The send's return is held: once the IM stack has the message, the sender takes this lock to give
        // the local row the message's uuid. Meanwhile the server's copy of the message comes back and is
        // handled up to the same lock.
        synchronized (MessageSender.messageIdByUuid) {
            Screen.tap(chat.findViewById(R.id.tv_chat_send));
            // Both method names must show in BLOCKED threads; if the wait fails, leaving the block
            // releases the lock and the assertion fails.
            assertTrue(SignIn.await(() -> waitsIn("dispatchToIm") && waitsIn("injectSentMessage")));
        }
        // Once the server's copy is stored, the chat shows the text once: sent (status 1), with its id.
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> {
            for (MessageDetail d : adapter.getData()) {
                if (text.equals(d.getMessageContent()) && d.getMessageStatus() == 1 && d.getMessageID() != null && !d.getMessageID().isEmpty()) {
                    return true;
                }
            }
            return false;
        }));
        // (The batch that stores the server's copy runs on the app's single thread; once it is done, no row is still to come.)
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.submit(() -> null).get();
        // With the pool and the main looper idle, no further row can arrive, so the count below is
        // final.
        IMInitializeTest.idle();
        // A local row plus a stored echo of the same text would give two entries here, and the
        // count would be 2.
        List<MessageDetail> shown = new ArrayList<>();
        for (MessageDetail d : adapter.getData()) {
            if (text.equals(d.getMessageContent())) {
                shown.add(d);
            }
        }
        assertEquals(1, shown.size());
        assertEquals(1, shown.get(0).getMessageStatus());
    }

    /** Whether a thread waits for a lock in the named method. */
    private static boolean waitsIn(String method) {
        // Scans every live thread's whole stack, not just its top frame, and matches by method
        // name alone, whatever the class.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey().getState() == Thread.State.BLOCKED && method.equals(frame.getMethodName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEmojiPickedFromThePanelIsSentInTheText() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // The emoji panel is set up on the main looper, so the looper is idled before its grid is
        // read.
        Screen.tap(chat.findViewById(R.id.iv_chat_emoji));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView grid = chat.findViewById(R.id.rv_emoji);
        assertTrue(SignIn.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
        // Tapping the first cell puts its emoji into the input, in a form that starts with "[".
        Screen.tap(grid.getChildAt(0));
        android.widget.EditText input = chat.findViewById(R.id.et_chat_message);
        String emoji = Screen.text(input);
        assertTrue(emoji.startsWith("["));
        Screen.tap(chat.findViewById(R.id.tv_chat_send));
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> {
            for (MessageDetail d : adapter.getData()) {
                // The whole content must equal the emoji, so the input must hold only the emoji
                // when send is tapped.
                if (emoji.equals(d.getMessageContent()) && d.getMessageStatus() == 1) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void aMentionAfterTheCursorStaysAMentionWhenAnEmojiIsPicked() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        android.widget.EditText input = chat.findViewById(R.id.et_chat_message);
        Screen.type(input, "请看");
        // The cursor sits at the end, so the mention is appended after "请看".
        input.setSelection(input.length());
        // A long press on Li Si's avatar mentions him after the text; then the cursor goes back to the start.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.zj.mobile.message.other.CodedArgs(998, "李四", "13800000002"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the cursor at 0, the emoji is inserted before both the text and the mention.
        input.setSelection(0);
        Screen.tap(chat.findViewById(R.id.iv_chat_emoji));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView grid = chat.findViewById(R.id.rv_emoji);
        assertTrue(SignIn.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0));
        Screen.tap(grid.getChildAt(0));
        // The emoji goes in at the cursor and the mention behind it still names Li Si.
        assertTrue(Screen.text(input).startsWith("[") && Screen.text(input).endsWith("请看@李四 "));
        // The span check proves the mention is still a span bound to the phone, not just matching
        // characters after the text shifted.
        com.zj.mobile.message.widget.AtSpan[] mentions = input.getText().getSpans(0, input.length(), com.zj.mobile.message.widget.AtSpan.class);
        assertEquals(1, mentions.length);
        assertEquals("13800000002", mentions[0].getPhone());
    }

    @Test
    public void aVoiceMessageTurnedToTextShowsTheTextUnderTheBubble() throws Exception {
        // The received recording, already downloaded: 1 s of 16 kHz 16 bit PCM the server knows (audioTexts.h53).
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.allocate(32000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16000; i++) {
            pcm.putShort((short) ((i * 37) % 4000 - 2000));
        }
        // The row's filename points at this file in AUDIO_DIR, so the recording is already local
        // when the chat shows it.
        java.io.File file = new java.io.File(com.zj.mobile.message.utils.ToolsUtils.AUDIO_DIR, "h53-voice.pcm");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), pcm.array());
        // Only a detail row is inserted, so the chat is opened by conversation id rather than by
        // the contact's phone.
        MessageDetail voice = text("chat-test-3", PEER, repository.currentUser, "[语音]", System.currentTimeMillis());
        voice.setContent_type("audio");
        voice.setFilename(file.getName());
        voice.setDuration(1000);
        onPool(() -> repository.insertMessageDetail(voice));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, CONVERSATION, null, "王五", "");
        // No ready() here; the test waits for the row and its view holder instead of the input
        // bar.
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        int row = adapter.getHeaderLayoutCount();
        // Data can arrive before layout, so the view holder for the first data row is waited for
        // too.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(row) != null));
        // 转文字 from the bubble's long-press menu.
        Screen.press(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.content_wrapper));
        android.app.AlertDialog menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(SignIn.await(() -> Screen.find(menu.getListView(), "转文字") != null));
        // Stays -1 if the label is absent; otherwise the loop keeps the index of the last item
        // whose text equals it, e.g. 2 when it is the third of three.
        int toText = -1;
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            toText = "转文字".equals(menu.getListView().getAdapter().getItem(i)) ? i : toText;
        }
        shadowOf(menu).clickOnItem(toText);

        // The speech gateway answers the recording's text, shown under the bubble.
        assertTrue(SignIn.await(() -> {
            // The holder is looked up again on each poll, since a rebind after conversion can
            // replace it.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
            TextView text = h == null ? null : h.itemView.findViewById(R.id.tv_convert);
            return text != null && text.isShown() && "明天上午九点在三楼会议室开会".equals(text.getText().toString());
        }));
        Screen.shown(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_convert));
    }
    /** The shown view under v with this text, or null. */
    public static android.view.View shown(android.view.View v, String text) {
        return Screen.find(v, text);
    }

    @Test
    public void aFilePickedFromTheMoreMenuIsSentInTheChat() throws Exception {
        // The file is written into FILE_DIR before the picker opens, so the picker's listing can
        // include it.
        java.io.File file = new java.io.File(com.zj.mobile.message.utils.ToolsUtils.FILE_DIR, "h80-季度报表.txt");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "一季度收入 120 万".getBytes("UTF-8"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // More (+) → 文件: the file picker lists the downloaded files.
        Screen.tap(chat.findViewById(R.id.iv_chat_more));
        // Cleared so the next started activity for result is the picker, not something started
        // earlier.
        shadowOf(chat).clearNextStartedActivities();
        android.view.View menu = chat.findViewById(R.id.cml_chat_menu);
        assertTrue(SignIn.await(() -> Screen.find(menu, "文件") != null));
        Screen.tapText(menu, "文件");
        // The same pick intent both builds the picker and is handed back in receiveResult, which
        // routes the result to the chat's request.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class, pick.intent).setup().get();
        RecyclerView files = picker.findViewById(R.id.select_file_recyclerview);
        assertTrue(SignIn.await(() -> Screen.find(files, file.getName()) != null));
        android.view.View row = Screen.find(files, file.getName());
        // Walks up from the matched text view to the row's root, whose click handler selects the
        // file.
        while (row.getId() != R.id.item_select_file_root) {
            row = (android.view.View) row.getParent();
        }
        Screen.tap(row);
        TextView send = picker.findViewById(R.id.select_file_btn);
        // The button counts the selection: one picked file reads "确定(1)".
        assertEquals("确定(1)", Screen.text(send));
        Screen.tap(send);
        androidx.fragment.app.DialogFragment[] confirm = new androidx.fragment.app.DialogFragment[1];
        // Keeps the last DialogFragment among the picker's fragments and waits until its dialog
        // exists before tapping OK.
        assertTrue(SignIn.await(() -> {
            for (androidx.fragment.app.Fragment f : picker.getSupportFragmentManager().getFragments()) {
                confirm[0] = f instanceof androidx.fragment.app.DialogFragment ? (androidx.fragment.app.DialogFragment) f : confirm[0];
            }
            return confirm[0] != null && confirm[0].getDialog() != null;
        }));
        Screen.tap(confirm[0].getDialog().findViewById(R.id.dialog_alert_ok));
        assertTrue(picker.isFinishing());

        // Back in the chat the file goes out as a file message of this conversation.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> !adapter.getData().isEmpty()));
        MessageDetail sent = adapter.getData().get(adapter.getData().size() - 1);
        assertEquals("file", sent.getContent_type());
        // The sent row must point at the very file written above.
        assertEquals(file.getPath(), sent.getLocalFilePath());
        assertEquals("6001", sent.getConversation_id());
    }
    @Test
    public void textWrittenFullScreenIsSentInTheChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // Cleared so the full-screen editor's intent is the next one started for result.
        shadowOf(chat).clearNextStartedActivities();
        Screen.tap(chat.findViewById(R.id.iv_chat_full));
        org.robolectric.shadows.ShadowActivity.IntentForResult full = shadowOf(chat).getNextStartedActivityForResult();
        MessageFullInputActivity input = Robolectric.buildActivity(MessageFullInputActivity.class, full.intent).setup().get();
        String text = "全屏输入的长通知 " + System.nanoTime();
        Screen.type(input.findViewById(R.id.et_fullscreen), text);
        Screen.tap(input.findViewById(R.id.tv_full_send));
        assertTrue(SignIn.await(input::isFinishing));

        // Back in the chat the text goes out and the server confirms it.
        shadowOf(chat).receiveResult(full.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> {
            for (MessageDetail d : adapter.getData()) {
                if (text.equals(d.getMessageContent()) && d.getMessageStatus() == 1) {
                    return true;
                }
            }
            return false;
        }));
    }
    @Test
    public void aReceivedFileIsDownloadedFromItsScreen() throws Exception {
        // Wang Wu's file, kept on the server (data.json files: doc-3003).
        MessageDetail file = text("chat-test-4", PEER, repository.currentUser, "[文件]", System.currentTimeMillis());
        file.setContent_type("file");
        file.setFilename("h80-党费收缴情况报告.txt");
        // The download address is the test backend's base URL plus "files/doc-3003", and the local
        // path is in FILE_DIR under the same file name.
        file.setUrl(moa.simbest.ha.chinamobile.com.maip.TestApp.backend.baseUrl() + "files/doc-3003");
        file.setSize(84);
        file.setLocalFilePath(new java.io.File(com.zj.mobile.message.utils.ToolsUtils.FILE_DIR, file.getFilename()).getPath());
        // Removing any local copy forces a real download, so a file left by an earlier run cannot
        // satisfy the content check.
        new java.io.File(file.getLocalFilePath()).delete();
        onPool(() -> repository.insertMessageDetail(file));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, CONVERSATION, null, "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        int row = adapter.getHeaderLayoutCount();
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(row) != null));
        shadowOf(chat).clearNextStartedActivities();
        // Tapping the file bubble opens the download screen, built here from the intent the chat
        // started.
        Screen.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.content_wrapper));
        FileDownloadActivityNew screen = Robolectric.buildActivity(FileDownloadActivityNew.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(file.getFilename(), Screen.text(screen.findViewById(R.id.tv_file_name)));

        // Receive: the file comes down from the server and is marked downloaded.
        Screen.tap(screen.findViewById(R.id.tv_open_file));
        TextView prompt = screen.findViewById(R.id.tv_file_download_prompt);
        // The prompt shows the downloaded string only when the download has finished.
        assertTrue(SignIn.await(() -> screen.getString(R.string.moa_file_downloaded).equals(prompt.getText().toString())));
        Screen.shown(prompt);
        // The saved bytes are read as UTF-8 and must contain a line of the server's document.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(file.getLocalFilePath()).toPath()), "UTF-8").contains("应缴党员42人"));
    }
    @Test
    public void doubleTappingATextOpensItFullScreen() throws Exception {
        // One received text row is the only data, so it sits at the first row after the headers.
        onPool(() -> repository.insertMessageDetail(text("chat-test-5", PEER, repository.currentUser, "下午三点在三楼开会", System.currentTimeMillis())));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, CONVERSATION, null, "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        MessageChatTypesAdapter adapter = (MessageChatTypesAdapter) list.getAdapter();
        int row = adapter.getHeaderLayoutCount();
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(row) != null));
        shadowOf(chat).clearNextStartedActivities();
        // Two taps on the bubble's text, well within a second.
        android.view.View bubble = Screen.shown(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_message_chat_content));
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; all four events carry time 0 at point
        // (5, 5), so the two taps come with no gap between them.
        for (int action : new int[]{0, 1, 0, 1}) {
            bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        // The next started intent, left after the clear above, opens the full-screen text view.
        TextMsgViewActivity full = Robolectric.buildActivity(TextMsgViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("下午三点在三楼开会", Screen.text(full.findViewById(R.id.tv_content)));
    }
}
