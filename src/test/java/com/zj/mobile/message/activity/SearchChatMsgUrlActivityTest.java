/*
 * Drives the links screen of one chat end to end under Robolectric. Each test signs in, stores
 * link messages for a single conversation through the repository on the app's own thread pool,
 * opens the screen and checks what it lists. The first test reaches the screen through the chat
 * settings tile, then checks the grouping, the keyword filter and the long-press delete. The
 * second test opens the screen directly with start20 and inspects only the long-press menu. The
 * @After step removes the conversation's messages, signs out of the IM SDK, waits for it to go
 * idle and deletes the stored login, in that order.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.SearchChatMsgUrlAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The links tile of a chat's settings lists the chat's links, filters them by the words typed, and deletes one on long press. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatMsgUrlActivityTest {

    /**
     * One conversation id is shared by both tests and the cleanup, so every run deletes exactly
     * the rows it inserted.
     */
    private static final String CONVERSATION = "h69-links-zhangsan-wangwu";

    /**
     * Set only after a test has signed in. If it is still null, the test failed earlier and the
     * cleanup skips the database.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            // The delete runs on the pool and is awaited, so it finishes before the IM sign-out
            // below.
            onPool(() -> {
                repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser);
                return null;
            });
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Wraps the work in a FutureTask, runs it on the executor the app itself uses and blocks on
     * get. The caller therefore receives the result, or the work's exception wrapped in an
     * ExecutionException.
     */
    private static <T> T onPool(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        return task.get();
    }

    private MessageDetail link(String id, String title, String url, long time) {
        MessageDetail d = new MessageDetail();
        d.setLocalUUID(id);
        d.setMessageID(id);
        d.setUuid(id);
        d.setConversation_id(CONVERSATION);
        d.setUserID(repository.currentUser);
        d.setSender("13800000003");
        d.setSenderName("王五");
        d.setReceiver(repository.currentUser);
        d.setMessageType(1);
        d.setMessageChatType(1);
        d.setContent_type("template/link");
        d.setMessageContent(title);
        d.setExtra("{\"title\":\"" + title + "\",\"link\":\"" + url + "\"}");
        d.setMessageSendTime(time);
        d.setMessageStatus(1);
        return d;
    }

    /**
     * Polls with SignIn.await until the activity's support fragment manager holds a fragment of
     * the given type whose view exists, then returns it cast to that type. The activity must be a
     * FragmentActivity, or the cast inside throws. A one-element array carries the match out of
     * the lambda.
     */
    static <T extends DialogFragment> T shown(Activity activity, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A non-matching fragment keeps the earlier match, so the last matching fragment
                // in the list wins.
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    @Test
    public void filtersTheChatsLinksAndDeletesOne() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // The weekly report is stored 60 s before now and the menu 30 s before now, so the two
        // links differ in send time.
        long now = System.currentTimeMillis();
        onPool(() -> {
            repository.insertMessageDetail(link("h69-link-1", "三季度经营分析周报", "https://example.org/weekly", now - 60_000));
            repository.insertMessageDetail(link("h69-link-2", "员工食堂菜单", "https://example.org/menu", now - 30_000));
            return null;
        });

        // Chat with Wang Wu → its settings → the "links" tile.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty strings and false are passed through as start's remaining arguments, and the
        // started intent is read back from the host's shadow.
        MessageChatSettingActivity.start("13800000003", "王五", "", CONVERSATION, false, "", host);
        MessageChatSettingActivity settings = Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView tiles = settings.findViewById(R.id.rv_group_quickentry);
        // Position 4 of the quick-entry grid is the links tile. The wait lets the grid bind that
        // holder before it is tapped.
        assertTrue(SignIn.await(() -> tiles.findViewHolderForAdapterPosition(4) != null));
        Screen.tap(tiles.findViewHolderForAdapterPosition(4).itemView);
        // The tap time is kept for the double-tap gate before the delete is confirmed.
        long tapped = System.currentTimeMillis();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SearchChatMsgUrlActivity.class.getName(), open.getComponent().getClassName());
        SearchChatMsgUrlActivity links = Robolectric.buildActivity(SearchChatMsgUrlActivity.class, open).setup().get();

        RecyclerView months = links.findViewById(R.id.rv_search_chat_msg);
        SearchChatMsgUrlAdapter adapter = (SearchChatMsgUrlAdapter) months.getAdapter();
        // Before any filter, the adapter holds one group whose list has both links.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getList().size() == 2));
        EditText box = links.findViewById(R.id.et_search);
        Screen.type(box, "周报");
        // (Typing starts two searches at once; the search key then gives the list for the words typed.)
        assertTrue(SignIn.await(() -> ThreadExecutorUtils.THREAD_POOL_EXECUTOR.getActiveCount() == 0 && ThreadExecutorUtils.THREAD_POOL_EXECUTOR.getQueue().isEmpty()));
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getList().size() == 1));
        // Of the two titles, only the weekly report's contains the typed words, so exactly that
        // link remains.
        assertEquals("h69-link-1", adapter.getData().get(0).getList().get(0).getMessageID());

        // Long press → delete → confirm: the link leaves the chat and, at the next search, the list.
        assertTrue(SignIn.await(() -> Screen.shown(SearchChatMsgFileActivityTest.inner(months)) != null));
        // Long-presses the view that SearchChatMsgFileActivityTest.inner returns for the list,
        // once Screen.shown reports it.
        Screen.press(SearchChatMsgFileActivityTest.inner(months));
        Screen.tap(shown(links, com.zj.mobile.message.dialog.RecordOperationDialog.class).getView().findViewById(R.id.tvClickDelete));
        // (The app drops a tap within 0.9 s of the last one (the tile's) as a double tap; a person confirms later.)
        Thread.sleep(Math.max(0, tapped + 1000 - System.currentTimeMillis()));
        Screen.tap(shown(links, com.zj.mobile.message.dialog.DoubleConfirmDialog.class).getView().findViewById(R.id.tv_sure));
        // (The screen's delete and its new search run side by side on the pool, so the next search lists what is left.)
        Callable<MessageDetail> stored = () -> repository.getMessageDetailDao().queryMessageDetailByUUID("h69-link-1");
        // Polls the database at most 300 times until the deleted row is gone. Each round calls
        // SignIn.await with an always-true condition and then sleeps 100 ms.
        for (int i = 0; i < 300 && onPool(stored) != null; i++) {
            SignIn.await(() -> true);
            Thread.sleep(100);
        }
        // The row must be gone by the time the loop ends, whether it stopped early or ran out.
        assertNull(onPool(stored));
        // This search starts after the delete is seen in the database, so its result cannot
        // include the deleted link.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(SignIn.await(() -> adapter.getData().isEmpty()));
    }

    /** A link's long-press menu offers deleting it, and no collect entry (the links screen hides it). */
    @Test
    public void aLinksLongPressMenuHasNoCollectEntry() throws Exception {
        // Same sign-in and IM login as the first test. repository must be set before link() and
        // the cleanup can use it.
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        onPool(() -> {
            repository.insertMessageDetail(link("h69-link-3", "三季度经营分析周报", "https://example.org/weekly", System.currentTimeMillis()));
            return null;
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the links screen directly for the conversation, with null as the last argument.
        SearchChatMsgUrlActivity.start20(host, CONVERSATION, "王五", "", null);
        SearchChatMsgUrlActivity links = Robolectric.buildActivity(SearchChatMsgUrlActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView months = links.findViewById(R.id.rv_search_chat_msg);
        assertTrue(SignIn.await(() -> Screen.shown(SearchChatMsgFileActivityTest.inner(months)) != null));
        Screen.press(SearchChatMsgFileActivityTest.inner(months));
        View menu = shown(links, com.zj.mobile.message.dialog.RecordOperationDialog.class).getView();
        assertTrue(menu.findViewById(R.id.tvClickDelete).isShown());
        // The delete entry is shown and the collect entry is not.
        assertFalse(menu.findViewById(R.id.tvClickCollect).isShown());
    }
}
