/*
 * Forwards a chat message, seeded straight into the local database, to a target chosen on each of
 * the forward picker's screens (search, my groups, my friends), and checks delivery end to end.
 * forwardFromChat signs in, inserts a conversation with one incoming message whose content ends in
 * a nanoTime value, opens that chat, long-presses the message and picks 转发 to reach the picker.
 * confirm taps the screen's confirm button and then the forward dialog's OK. getsIt waits until
 * the sent copy is acknowledged, switches the device to the target's account and looks for the
 * same text there. The text field is set by forwardFromChat and read by getsIt, so each test must
 * call forwardFromChat first.
 */
package com.zj.mobile.message.activity.choose.common;

import static com.zj.mobile.message.activity.MessageChatSettingActivityTest.onPool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.SearchChatMsgActivityTest;
import com.zj.mobile.message.activity.choose.ChooseContactsActivity;
import com.zj.mobile.message.activity.choose.ChooseIMFriendActivity;
import com.zj.mobile.message.activity.choose.ChooseIMGroupActivity;
import com.zj.mobile.message.activity.choose.ChooseSearchContactsActivity;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A chat message long-pressed → 转发 goes to the target picked on one of the forward picker's screens and arrives in the target's chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageForwarderTest {

    /**
     * Conversation id of the seeded chat, used for the list entry, for the message detail and for
     * opening the chat.
     */
    private static final String FROM = "h86-zhangsan-wangwu";
    /**
     * Unique per call through its nanoTime suffix, so lookups by content match only this test's
     * message.
     */
    private String text;

    @After
    public void logOut() throws Exception {
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The shown row (or its view root) whose label starts with name; null while none. */
    private static View row(RecyclerView list, int label, String name, int root) {
        // Only the RecyclerView's attached children are scanned, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(label);
            // isShown skips hidden labels, and startsWith lets a label with trailing text still
            // match.
            if (v != null && v.isShown() && v.getText().toString().startsWith(name)) {
                // A root of 0 returns the whole row; any other id returns that view inside the
                // row, for screens whose click handling sits on an inner view.
                return root == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(root);
            }
        }
        return null;
    }

    /** Zhang San signs in, long-presses Wang Wu's message in their chat and picks 转发: the picker. */
    private ChooseContactsActivity forwardFromChat() throws Exception {
        // A plain text message has no card fields, so extra is null.
        return forwardFromChat("text", null);
    }

    /** The same with a message of the given type and card fields (extra): its summary is the text looked for. */
    private ChooseContactsActivity forwardFromChat(String type, String extra) throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        String me = repository.currentUser;
        // With card fields the text gets the 5-character prefix "[链接] ", for example "[链接]
        // 项目验收材料请查收 123", which substring(5) turns back into "项目验收材料请查收 123".
        text = (extra == null ? "" : "[链接] ") + "项目验收材料请查收 " + System.nanoTime();
        // The inserts run inside onPool, and the callable returns null because only their effect
        // is needed.
        onPool(() -> {
            repository.getMessageListDao().insertMessages(SearchChatMsgActivityTest.chatWith(FROM, me, "13800000003", "王五"));
            MessageDetail d = new MessageDetail();
            // Local id, message id and uuid are all set to text, so getsIt can tell a
            // server-acknowledged copy by a message id that differs from text.
            d.setLocalUUID(text);
            d.setMessageID(text);
            d.setUuid(text);
            d.setConversation_id(FROM);
            d.setUserID(me);
            d.setSender("13800000003");
            d.setReceiver(me);
            d.setMessageType(1);
            d.setMessageChatType(1);
            d.setContent_type(type);
            d.setMessageContent(text);
            // The TITLE placeholder in the card JSON becomes the text without its prefix, which is
            // what the receiver's chat later shows as the card title.
            d.setExtra(extra == null ? null : extra.replace("TITLE", text.substring(5)));
            d.setMessageSendTime(System.currentTimeMillis());
            d.setMessageStatus(1);
            repository.insertMessageDetail(d);
            return null;
        });
        // A bare Activity hosts openConversation so the intent it starts can be read back from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, FROM, null, "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.msg_rv_content);
        // The seeded conversation holds only this one message, so exactly one row appears.
        assertTrue(SignIn.await(() -> messages.getChildCount() == 1));
        // Text messages take the long-press on their content view, while card messages take it on
        // content_wrapper.
        Screen.press(messages.getChildAt(0).findViewById(extra == null ? R.id.message_item_content : R.id.content_wrapper));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Scans the long-press menu's adapter and clicks the item labelled 转发.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if ("转发".equals(menu.getListView().getAdapter().getItem(i))) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // The chat starts the picker for a result, so its intent comes from the for-result queue.
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        // (The picker ignores a second tap within 900 ms.)
        Thread.sleep(1000);
        return chooser;
    }

    /** Confirms on the screen; the forward dialog names the target and sends. */
    private void confirm(FragmentActivity screen, String target) throws Exception {
        confirm(screen, target, null);
    }

    /** The same with a leaving message typed in the dialog (none when null). */
    private void confirm(FragmentActivity screen, String target, String leaving) throws Exception {
        // Waits past the 900 ms tap guard after the last tap, the row tick on this screen.
        Thread.sleep(1000);
        Screen.tap(screen.findViewById(R.id.tv_confirm));
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Any attached DialogFragment is checked, and the forward dialog is recognised by
                // its name view showing exactly the target.
                TextView name = f instanceof DialogFragment && f.getView() != null ? f.getView().findViewById(R.id.dialog_forward_name) : null;
                found[0] = name != null && name.isShown() && target.equals(name.getText().toString()) ? (DialogFragment) f : found[0];
            }
            return found[0] != null;
        }));
        if (leaving != null) {
            Screen.type(found[0].getView().findViewById(R.id.dialog_forward_leaving_a_message), leaving);
        }
        Screen.tap(found[0].getView().findViewById(R.id.dialog_forward_ok));
    }

    /** Once the server has confirmed the copy, the target (Li Si) signs in on this device; true when his chat (by the given lookup) holds it from Zhang San. */
    private boolean getsIt(String phone, String pwd, Callable<MessageList> sentChat, Callable<MessageList> hisChat) throws Exception {
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // As sender, polls the target conversation until a detail with the text has status 1 and a
        // message id that is set and differs from text, meaning a copy acknowledged by the server
        // and not the seeded original.
        assertTrue(SignIn.await(() -> onPool(() -> {
            MessageList c = sentChat.call();
            // A conversation not yet present gives an empty list, so await keeps polling.
            for (MessageDetail d : c == null ? Collections.<MessageDetail>emptyList()
                    : repository.getMessageDetailDao().queryMessageDetailInitSearch(c.getConversationId(), repository.currentUser)) {
                if (text.equals(d.getMessageContent()) && d.getMessageStatus() == 1 && d.getMessageID() != null && !text.equals(d.getMessageID())) {
                    return true;
                }
            }
            return false;
        })));
        // The session switches to the target's account, and the repository is fetched again
        // afterwards so that its currentUser is the target.
        IMInitializeTest.signInInstead("13800000001", phone, pwd);
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        return SignIn.await(() -> onPool(() -> {
            MessageList c = hisChat.call();
            List<MessageDetail> got = c == null ? Collections.emptyList()
                    : theirs.getMessageDetailDao().queryMessageDetailInitSearch(c.getConversationId(), theirs.currentUser);
            for (MessageDetail d : got) {
                // The copy must carry the text and come from the first account's phone.
                if (text.equals(d.getMessageContent()) && "13800000001".equals(d.getSender())) {
                    return true;
                }
            }
            return false;
        }));
    }

    /**
     * The one-to-one conversation with the given phone, as stored for the current user.
     */
    private static MessageList personChat(String phone) {
        MessageRepository r = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        return r.getMessageListDao().queryPersonMessageListByPhone(phone, r.currentUser);
    }

    /**
     * Group conversations are looked up by their id, which is the same for sender and receiver.
     */
    private static MessageList groupChat(String groupId) {
        return MessageRepository.getInstance(RuntimeEnvironment.getApplication()).getMessageListByConversationId(groupId);
    }

    /** The chooser's search, with Li Si found and ticked. */
    private static ChooseSearchContactsActivity liSiFoundBySearch(ChooseContactsActivity chooser) throws Exception {
        // The search screen is a plain started activity, not a for-result one.
        Screen.tap(chooser.findViewById(R.id.message_select_search_tv_root));
        ChooseSearchContactsActivity search = Robolectric.buildActivity(ChooseSearchContactsActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        Screen.type(search.findViewById(R.id.message_search_et), "李四");
        RecyclerView found = search.findViewById(R.id.message_search_contacts_recyclerview);
        assertTrue(SignIn.await(() -> row(found, R.id.item_select_contacts_name, "李四", R.id.item_select_contacts_root) != null));
        // The tap goes to the row's root view, where its selection handling is.
        Screen.tap(row(found, R.id.item_select_contacts_name, "李四", R.id.item_select_contacts_root));
        return search;
    }

    @Test
    public void aMessageForwardedToAColleagueFoundBySearchArrivesInTheirChat() throws Exception {
        ChooseContactsActivity chooser = forwardFromChat();
        ChooseSearchContactsActivity search = liSiFoundBySearch(chooser);
        confirm(search, "李四");
        // The sender finds the chat by the target's phone, and the target finds it by the sender's
        // phone.
        assertTrue(getsIt("13800000002", "Ls123456", () -> personChat("13800000002"), () -> personChat("13800000001")));
    }

    /** A voice message forwarded to Li Si with a leaving message: the leaving message still reaches him. */
    @Test
    public void theLeavingMessageOfAForwardedVoiceMessageArrives() throws Exception {
        // The non-null extra "{}" sends the long-press to content_wrapper and gives the text its
        // link prefix.
        ChooseContactsActivity chooser = forwardFromChat("audio", "{}");
        ChooseSearchContactsActivity search = liSiFoundBySearch(chooser);
        // The leaving message is the same unique text, so the content lookup in getsIt can match
        // it.
        confirm(search, "李四", text);
        assertTrue(getsIt("13800000002", "Ls123456", () -> personChat("13800000002"), () -> personChat("13800000001")));
    }

    @Test
    public void aMessageForwardedToAGroupPickedFromMyGroupsArrivesInTheGroupChat() throws Exception {
        ChooseContactsActivity chooser = forwardFromChat();
        // The group entry opens ChooseIMGroupActivity as a plain started activity.
        Screen.tap(chooser.findViewById(R.id.select_forward_group_ll));
        ChooseIMGroupActivity groups = Robolectric.buildActivity(ChooseIMGroupActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_group_chat_list);
        // A root of 0 taps the whole group row.
        assertTrue(SignIn.await(() -> row(list, R.id.tv_msg, "综合部工作群", 0) != null));
        Screen.tap(row(list, R.id.tv_msg, "综合部工作群", 0));
        confirm(groups, "综合部工作群");
        // The group conversation has the same id on both accounts, so the same lookup serves both
        // sides.
        assertTrue(getsIt("13800000002", "Ls123456", () -> groupChat("6001"), () -> groupChat("6001")));
    }

    @Test
    public void aLinkCardForwardedToAFriendPickedFromMyFriendsShowsInTheirChat() throws Exception {
        ChooseContactsActivity chooser = forwardFromChat("template/link", "{\"title\":\"TITLE\",\"link\":\"https://docs.example/a\",\"linkName\":\"文档\"}");
        Screen.tap(chooser.findViewById(R.id.message_select_contacts_friends_ll));
        ChooseIMFriendActivity friends = Robolectric.buildActivity(ChooseIMFriendActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_friend_list);
        // Zhang San's friends (data.json): Wang Wu and Sun Qi.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 2 && row(list, R.id.tv_name, "孙七", 0) != null));
        Screen.tap(row(list, R.id.tv_name, "孙七", 0));
        confirm(friends, "孙七");
        assertTrue(getsIt("13800000005", "Sq123456", () -> personChat("13800000005"), () -> personChat("13800000001")));
        // After getsIt the device is signed in as the target, so this opens his chat with the
        // sender to check how the card is rendered.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, onPool(() -> personChat("13800000001")).getConversationId(), null, "张三", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.msg_rv_content);
        // The card row's title is the text without its prefix, the value TITLE was replaced with.
        assertTrue(SignIn.await(() -> row(messages, R.id.item_message_chat_file_name, text.substring(5), 0) != null));
        // The link name shown comes from the linkName field of the card JSON.
        assertEquals("文档", Screen.text((TextView) row(messages, R.id.item_message_chat_file_name, text.substring(5), R.id.tv_link)));
    }
}
