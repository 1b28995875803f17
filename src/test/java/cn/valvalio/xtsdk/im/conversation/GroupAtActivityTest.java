/*
 * Covers the @-mention flow in group "g6001". Appending "@" to the chat input starts the member
 * picker for a result, and the picker activity is built from that request. A member row is tapped
 * and confirmed, and the result is handed back to the chat with receiveResult, since Robolectric
 * does not deliver results itself. The first test then sends text and reads the last stored
 * message to check the mention. The second test checks that a pick survives filtering the list and
 * clearing the filter. Both sign in as "zhangsan" and wait for the IM user id first; teardown logs
 * out.
 */
package cn.valvalio.xtsdk.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * Typing "@" in a group chat opens the member picker with the other members; the member picked
 * is named in the input and mentioned by the message sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAtActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void mentionedMemberIsNamedAndSent() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // Built only to query stored messages after sending. It names the same group and line as
        // the chat opened below.
        Conversation group = new Conversation(Conversation.ConversationType.Group, "g6001", 0);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Group, "g6001", 0))
                .setup().visible();
        ConversationActivity chat = controller.get();
        EditText input = chat.findViewById(R.id.inputEditText);
        // (typed at the end of what is there, as a keyboard types)
        Screen.shown(input).getText().append("@");
        // The picker is started for a result, so it sits in the for-result queue rather than the
        // one getNextStartedActivity reads.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(GroupAtActivity.class.getName(), pick.getComponent().getClassName());

        GroupAtActivity at = Robolectric.buildActivity(GroupAtActivity.class, pick).setup().visible().get();
        // Idling the main looper runs posted work, so the member rows are bound before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = at.findViewById(R.id.rv_teamadd);
        Screen.shown(rows);
        // the other three members of the group
        assertEquals(3, rows.getAdapter().getItemCount());
        // Scans the laid-out children by their name label. If no row matches, lisi stays null when
        // it reaches the tap.
        View lisi = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("lisi".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.nameTextView)))) {
                lisi = rows.getChildAt(i);
            }
        }
        Screen.tap(lisi);
        TextView confirm = at.findViewById(R.id.tv_teamadd_selects);
        // The label counts picked members over the three listed, so one tap reads 1/3.
        assertEquals("确定(1/3)", Screen.text(confirm));
        Screen.tap(confirm);
        assertTrue(at.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(at).getResultCode());
        // Passes the picker's own result intent back together with the original request intent, as
        // the system would hand it to the chat.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(at).getResultIntent());
        // The mention is inserted with a trailing space, so text typed next stays apart from the
        // name.
        assertEquals("@lisi ", Screen.text(input));

        Screen.shown(input).getText().append("下午三点开会");
        Screen.tap(chat.findViewById(R.id.sendButton));
        shadowOf(Looper.getMainLooper()).idle();
        // Reads up to 10 group messages and takes the last item as the one just sent.
        List<Message> sent = ChatManager.Instance().getMessages(group, 0, true, 10, null);
        TextMessageContent content = (TextMessageContent) sent.get(sent.size() - 1).e;
        assertEquals("@lisi 下午三点开会", content.getContent());
        assertEquals(1, content.f);
        assertEquals(List.of("lisi"), content.g);
    }

    @Test
    public void pickedMemberStaysPickedAfterASearch() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Group, "g6001", 0))
                .setup().visible().get();
        Screen.shown((EditText) chat.findViewById(R.id.inputEditText)).getText().append("@");
        GroupAtActivity at = Robolectric.buildActivity(GroupAtActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().visible().get();
        // Same idle as in the first test, so the rows exist before row() looks for a name.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = at.findViewById(R.id.rv_teamadd);
        Screen.tap(row(rows, "lisi"));
        TextView confirm = at.findViewById(R.id.tv_teamadd_selects);
        assertEquals("确定(1/3)", Screen.text(confirm));

        // search for him, then clear the search: he is still checked, and a tap unchecks him
        EditText search = at.findViewById(R.id.editText);
        // Each setText is followed by an idle, so the filter runs on that text before the next
        // change. Without the idles the empty text could replace the search before the list ever
        // filtered.
        search.setText("lisi");
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        View lisi = row(rows, "lisi");
        // The row's selected state shows the pick was kept while the list was rebuilt. The tap
        // then clears it and the count drops to 0/3.
        assertTrue(lisi.isSelected());
        Screen.tap(lisi);
        assertEquals("确定(0/3)", Screen.text(confirm));
    }

    /**
     * Finds the view showing the name anywhere inside the list, then climbs parents to the direct
     * child of the RecyclerView, which is the row that takes taps and selection. If Screen.find
     * returns null, the first getParent call throws a NullPointerException.
     */
    private static View row(RecyclerView rows, String name) {
        View row = Screen.find(Screen.shown(rows), name);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }
}
