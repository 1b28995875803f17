/*
 * Runs a word chain from start to join inside one group chat. A starter screen opened with isStart
 * sends the chain, and the group's chat screen then shows it as a cell with its topic and
 * participant count. Tapping the cell gives the Intent for the joining screen, where adding an
 * entry and sending finishes that screen. The chat's controller is kept from the start so the chat
 * can be cycled through its lifecycle afterwards and its list read again with the updated count.
 */
package cn.valvalio.xtsdk.im.word_chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A word chain started in a group shows in the chat with its topic and count; tapping it opens the
 * chain, and joining sends it on with one more entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WordChainActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Returns the last laid-out child of the message list, which is taken as the newest cell.
     * Screen.shown is called first so children exist; with no children getChildAt(-1) would give
     * null.
     */
    private static View lastRow(RecyclerView rows) {
        Screen.shown(rows);
        return rows.getChildAt(rows.getChildCount() - 1);
    }

    @Test
    public void startedChainIsJoinedFromTheChat() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // The header on the chain screen begins with the cached own name, so the wait also covers
        // the cached self profile, not only the IM user id.
        assertTrue(SignIn.await(() -> "张三".equals(InfoCache.getInstance().getSelfUserInfo().getName())));
        // The group is identified by its type, the target "g6001" and a third argument of 0; the
        // same three values go to ConversationActivity.newIntent below, so both screens address
        // one chat.
        Conversation group = new Conversation(Conversation.ConversationType.Group, "g6001", 0);

        // isStart true opens the screen in start mode; the joining screen later is built only from
        // the Intent the chat cell starts.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WordChainActivity.class)
                .putExtra("isStart", true).putExtra("conversation", group);
        WordChainActivity starter = Robolectric.buildActivity(WordChainActivity.class, start).setup().get();
        assertEquals("张三发起接龙，已有1人参与", Screen.text(starter.findViewById(R.id.how_many)));
        Screen.type(starter.findViewById(R.id.title), "#接龙 周五聚餐");
        // The send item is fired through the shadow's options menu, and the main looper is drained
        // so posted work, including finish, runs before isFinishing is checked.
        shadowOf(starter).getOptionsMenu().performIdentifierAction(R.id.send, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(starter.isFinishing());

        // The controller is kept, not just the activity, so the chat can be paused, stopped and
        // resumed after the join.
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Group, "g6001", 0))
                .setup().visible();
        ConversationActivity chat = controller.get();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        View cell = lastRow(rows);
        assertEquals("#接龙 周五聚餐", Screen.text(cell.findViewById(R.id.titleTextView)));
        assertEquals("1人已参与", Screen.text(cell.findViewById(R.id.contentTextView)));
        Screen.tap(cell.findViewById(R.id.contentLayout));
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(WordChainActivity.class.getName(), open.getComponent().getClassName());

        WordChainActivity join = Robolectric.buildActivity(WordChainActivity.class, open).setup().get();
        // The joining screen fills its header asynchronously, so the header text is polled for
        // rather than read at once.
        assertTrue(SignIn.await(() -> "张三发起接龙，已有1人参与".equals(Screen.text(join.findViewById(R.id.how_many)))));
        // Send stays hidden until the user adds an entry; after add it is visible and the entry
        // list grows from 1 to 2 rows.
        assertTrue(!shadowOf(join).getOptionsMenu().findItem(R.id.send).isVisible());
        Screen.tap(join.findViewById(R.id.add));
        assertTrue(shadowOf(join).getOptionsMenu().findItem(R.id.send).isVisible());
        assertEquals(2, ((RecyclerView) join.findViewById(R.id.rv)).getAdapter().getItemCount());
        shadowOf(join).getOptionsMenu().performIdentifierAction(R.id.send, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(join.isFinishing());

        // The still-open chat is cycled from pause back to resume and the looper is drained before
        // the list is read again. The join must then show in it, with the last cell counting 2
        // participants.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2人已参与", Screen.text(lastRow(rows).findViewById(R.id.contentTextView)));
    }
}
