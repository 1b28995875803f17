/*
 * Forwards two photo messages from one chat to another as a single merged record, then checks that
 * record from the recipient's side. Setup stores two conversations, two image messages each backed
 * by a small file in the cache directory, and matching raw messages, all through onPool imported
 * from MessageChatSettingActivityTest. The test goes from the chat to settings, then chat search,
 * then photos and videos. There it selects both photos, forwards them as one record, picks the
 * recipient in ChooseContactsActivity and confirms. It then polls until a server-confirmed
 * combine-forward message naming both photo ids is stored. Finally it switches the signed-in user
 * with IMInitializeTest.signInInstead and opens the record in the recipient's chat. ContactCache
 * is cleared before and after the test.
 */
package com.zj.mobile.message.activity;

import static com.zj.mobile.message.activity.MessageChatSettingActivityTest.onPool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.ChooseContactsActivity;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.dialog.RecordTransmitDialog;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Two photos picked in a chat's "photos and videos" search are forwarded to a colleague as one merged record. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatPhotoAndVideoActivityTest {

    /**
     * Conversation ids of the source chat and the recipient chat. Both are cleaned up after the
     * test.
     */
    private static final String FROM = "h69-media-zhangsan-wangwu";
    private static final String TO = "h69-media-zhangsan-lisi";

    /**
     * Null until the test has signed in. The cleanup then skips the database.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            onPool(() -> {
                // The recipient's chat is also looked up by phone, so the conversation the forward
                // is filed under gets deleted too. When no chat is found, TO is deleted a second
                // time.
                MessageList lisi = repository.getMessageListDao().queryPersonMessageListByPhone("13800000002", repository.currentUser);
                for (String c : new String[]{FROM, TO, lisi == null ? TO : lisi.getConversationId()}) {
                    repository.getMessageDetailDao().deleteMessageDetailByConversationId(c, repository.currentUser);
                    // The list entry is deleted only when one exists for that id, so ids that have
                    // messages but no list entry are handled.
                    if (repository.getMessageListByConversationId(c) != null) {
                        repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(c));
                    }
                }
                return null;
            });
        }
        // The picker's contact cache is cleared here as well as at the start of the test, so later
        // tests see no ticks from this one.
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Writes a four-byte file named after the id into the app cache directory. It then builds an
     * image message whose filename and local path point at that file. The try-with-resources
     * closes the stream before the path is stored. The setters mirror link() in the links test:
     * the id fills all three id fields, and the sender is the colleague.
     */
    private MessageDetail photo(String id, long time) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        MessageDetail d = new MessageDetail();
        d.setLocalUUID(id);
        d.setMessageID(id);
        d.setUuid(id);
        d.setConversation_id(FROM);
        d.setUserID(repository.currentUser);
        d.setSender("13800000003");
        d.setReceiver(repository.currentUser);
        d.setSenderName("王五");
        d.setMessageType(1);
        d.setMessageChatType(1);
        d.setContent_type("image");
        d.setMessageContent("[图片]");
        d.setFilename(id + ".jpg");
        d.setLocalFilePath(file.getPath());
        d.setMessageSendTime(time);
        d.setMessageStatus(1);
        return d;
    }

    /**
     * Builds the raw form of a photo message with the same id and time, marked resolved. Its JSON
     * content is built by concatenation. For example, raw("h69-photo-2", me, 7) yields content
     * with "message_id":"h69-photo-2", "create_time":7 and "filename":"h69-photo-2.jpg".
     */
    private static RawMessage raw(String id, String me, long time) {
        RawMessage r = new RawMessage();
        r.setMessageId(id);
        r.setCreateTime(time);
        r.setResolved(1);
        r.setContent("{\"message_id\":\"" + id + "\",\"uuid\":\"" + id + "\",\"sender\":\"13800000003\",\"senderName\":\"王五\",\"receiver\":\""
                + me + "\",\"content_type\":\"image\",\"create_time\":" + time + ",\"content\":{\"filename\":\"" + id + ".jpg\"}}");
        return r;
    }

    /**
     * Scans only the rows currently laid out in the list. It returns the clickable root of the
     * first shown row whose name label equals the given name, or null when none matches yet, so
     * callers wrap it in SignIn.await.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_select_contacts_name);
            if (label != null && label.isShown() && name.equals(label.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.item_select_contacts_root);
            }
        }
        return null;
    }

    @Test
    public void twoPhotosGoToAColleagueAsOneMergedRecord() throws Exception {
        // Starts from an empty contact cache, so no earlier selection is carried into the picker.
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // The signed-in user's id, captured once because the lambdas below need an effectively
        // final value.
        String me = repository.currentUser;
        long now = System.currentTimeMillis();
        List<MessageDetail> photos = new ArrayList<>();
        // The photos are 90 s and 60 s old, so photo-1 is the older one.
        photos.add(photo("h69-photo-1", now - 90_000));
        photos.add(photo("h69-photo-2", now - 60_000));
        onPool(() -> {
            // Conversation rows come from SearchChatMsgActivityTest.chatWith. Each gets a
            // last-message time of now before it is inserted.
            MessageList c = SearchChatMsgActivityTest.chatWith(FROM, me, "13800000003", "王五");
            c.setLastMessageTime(now);
            repository.getMessageListDao().insertMessages(c);
            MessageList lisi = SearchChatMsgActivityTest.chatWith(TO, me, "13800000002", "李四");
            lisi.setLastMessageTime(now);
            repository.getMessageListDao().insertMessages(lisi);
            List<RawMessage> raws = new ArrayList<>();
            for (MessageDetail d : photos) {
                // Each detail is inserted, and its raw counterpart is collected and then inserted
                // as one batch.
                repository.insertMessageDetail(d);
                raws.add(raw(d.getMessageID(), me, d.getMessageSendTime()));
            }
            repository.getRawMessageDao().insertRawMessages(raws);
            return null;
        });

        // Chat with Wang Wu → settings → find chat history → photos and videos.
        MessageChatActivity chat = SearchChatMsgActivityTest.openChat("13800000003");
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        MessageChatSettingActivity settings = Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // (Screens ignore a second tap within 900 ms.)
        Thread.sleep(1000);
        Screen.tap(settings.findViewById(R.id.ll_search_msg));
        SearchChatMsgActivity search = Robolectric.buildActivity(SearchChatMsgActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Thread.sleep(1000);
        Screen.tap(search.findViewById(R.id.ll_click_img));
        Intent mediaIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchChatPhotoAndVideoActivity.class.getName(), mediaIntent.getComponent().getClassName());
        SearchChatPhotoAndVideoActivity media = Robolectric.buildActivity(SearchChatPhotoAndVideoActivity.class, mediaIntent).setup().get();
        RecyclerView grid = media.findViewById(R.id.rvrSearchChatMsg);
        // One month title and the two photos.
        assertTrue(SignIn.await(() -> grid.getAdapter().getItemCount() == 3));

        // Select → tick both photos → forward → as one merged record.
        Screen.tap(media.findViewById(R.id.new_head_right_tv));
        // Positions 1 and 2 are the photos, since position 0 is the month title. Each tick waits
        // until its holder is bound.
        for (int i = 1; i <= 2; i++) {
            // A copy of i is taken because the await lambda needs an effectively final variable.
            int at = i;
            assertTrue(SignIn.await(() -> grid.findViewHolderForAdapterPosition(at) != null));
            Screen.tap(grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.checkmark));
        }
        // The title counts the ticked photos, so it shows 2 after both taps.
        assertEquals("已选择2个", Screen.text(media.findViewById(R.id.new_head_title)));
        Screen.tap(media.findViewById(R.id.tvTransmit));
        // The transmit dialog is found by polling the fragments for one with a view. The array
        // carries the last match out of the lambda.
        RecordTransmitDialog[] how = new RecordTransmitDialog[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : media.getSupportFragmentManager().getFragments()) {
                how[0] = f instanceof RecordTransmitDialog && f.getView() != null ? (RecordTransmitDialog) f : how[0];
            }
            return how[0] != null;
        }));
        // Chooses forwarding everything, which the test's comment describes as the merged-record
        // option.
        Screen.tap(how[0].getView().findViewById(R.id.tvClickAllTransmit));

        // The picker: Li Si from the recent chats; the confirmation counts the merged messages.
        Intent pick = shadowOf(media).getNextStartedActivityForResult().intent;
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick).setup().get();
        RecyclerView list = chooser.findViewById(R.id.select_forward_recyclerview);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        Screen.tap(row(list, "李四"));
        // Keeps the confirm tap beyond the 900 ms window after the row tap.
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(R.id.tv_confirm));
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
                // Takes any dialog fragment with a view, with the last match winning. The picker
                // is expected to show exactly the forward confirmation here.
                confirm[0] = f instanceof DialogFragment && f.getView() != null ? (DialogFragment) f : confirm[0];
            }
            return confirm[0] != null;
        }));
        Screen.tap(confirm[0].getView().findViewById(R.id.dialog_forward_ok));

        // One merged-record message in the chat with Li Si, carrying both photos, confirmed by the server.
        String[] merged = new String[1];
        // Polls the recipient's conversation until the merged record appears. A failing database
        // call is rethrown as IllegalStateException, because the lambda cannot throw checked
        // exceptions. When the recipient's chat is not yet listed, the query yields an empty list
        // and the poll continues.
        assertTrue(SignIn.await(() -> {
            try {
                List<MessageDetail> sent = onPool(() -> {
                    MessageList lisi = repository.getMessageListDao().queryPersonMessageListByPhone("13800000002", me);
                    return lisi == null ? Collections.<MessageDetail>emptyList()
                            : repository.getMessageDetailDao().queryMessageDetailInitSearch(lisi.getConversationId(), me);
                });
                for (MessageDetail d : sent) {
                    // The record must be a combine-forward, have status 1 and carry a non-empty
                    // message id, which the test takes as the server's confirmation. Its extra
                    // must mention both photo ids.
                    if ("template/combine_forward".equals(d.getContent_type()) && d.getMessageStatus() == 1
                            && d.getMessageID() != null && !d.getMessageID().isEmpty()
                            && d.getExtra().contains("h69-photo-1") && d.getExtra().contains("h69-photo-2")) {
                        // The uuid is kept so the recipient's copy can be matched to this exact
                        // record.
                        merged[0] = d.getUuid();
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));

        // Li Si signs in on this device; a tap on the merged record in his chat with Zhang San opens its two photos.
        IMInitializeTest.signInInstead("13800000001", "13800000002", "Ls123456");
        // getInstance is called again after the switch, and currentUser is then read as the
        // recipient's id.
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageList[] zhangsan = new MessageList[1];
        // The assignment sits inside the condition, so when the wait succeeds, zhangsan[0] holds
        // the recipient's chat with the sender.
        assertTrue(SignIn.await(() -> (zhangsan[0] = onPool(() -> theirs.getMessageListDao().queryPersonMessageListByPhone("13800000001", theirs.currentUser))) != null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, zhangsan[0].getConversationId(), null, "张三", "");
        MessageChatActivity his = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = his.findViewById(R.id.msg_rv_content);
        com.zj.mobile.message.adapter.MessageChatTypesAdapter adapter = (com.zj.mobile.message.adapter.MessageChatTypesAdapter) rows.getAdapter();
        // Header rows come first in the adapter, so the first data row's adapter position equals
        // the header count.
        int at = adapter.getHeaderLayoutCount();
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && rows.findViewHolderForAdapterPosition(at) != null));
        // The one row in the recipient's chat carries the uuid recorded on the sender's side.
        assertEquals(merged[0], adapter.getData().get(0).getUuid());
        Screen.tap(rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.content_wrapper));
        // Tapping the record starts MessageDetailListActivity, which is built from that started
        // intent.
        MessageDetailListActivity record = Robolectric.buildActivity(MessageDetailListActivity.class, shadowOf(his).getNextStartedActivity()).setup().get();
        RecyclerView inside = record.findViewById(R.id.message_chat_recyclerview);
        // The opened record lists exactly the two forwarded photos.
        assertTrue(SignIn.await(() -> inside.getAdapter().getItemCount() == 2));
    }
}
