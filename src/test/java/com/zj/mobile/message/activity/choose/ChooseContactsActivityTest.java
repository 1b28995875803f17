/*
 * Drives the people picker through two entry points: the message tab's add menu for a group chat,
 * and a new contact group's add button. All pickers share one selection held in ContactCache,
 * which is cleared before each test. Each sub-screen is built by hand from the intent its parent
 * started, and results travel back through receiveResult. Group-chat flows with more than one
 * person go through the naming screen before the root picker finishes with RESULT_OK; the
 * contact-group flows hand the root picker's result to the new group's screen.
 */
package com.zj.mobile.message.activity.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.activity.commongroup.CommonGroupDetailActivity;
import com.zj.mobile.message.activity.commongroup.ContactCommonGroupActivity;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MessageChatActivityTest;
import com.zj.mobile.message.adapter.CreateGroupInputNameActivity;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.fragment.MessageFragment;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * "Start a group chat" on the message tab: two people picked from the recent chats and a name make a
 * group on the IM server, whose chat opens; people are also picked from the organisation, my friends, my contact
 * groups, the search's "more" list and (for a contact group) my chat groups' members, and dropped in the chosen list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseContactsActivityTest {

    /**
     * Set only by the recent-chats test. JUnit builds a new instance for each test, so in the
     * other tests it stays null and logOut skips the conversation cleanup.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        // Deletes the two seeded recent chats on the app's executor. Each is looked up by
        // conversation id and deleted only if found, so a chat that was never written does not
        // break the teardown.
        if (repository != null) {
            onPool(() -> {
                for (String c : new String[]{"create-test-lisi", "create-test-zhaoliu"}) {
                    if (repository.getMessageListByConversationId(c) != null) {
                        repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(c));
                    }
                }
            });
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static void onPool(Runnable work) throws Exception {
        // Runs the work on the app's thread pool and blocks until it finishes; get() rethrows a
        // failure inside it as an ExecutionException, failing the test at the call.
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    private void recentChat(String conversationId, String phone, String name) {
        // One recent conversation row for the current user: the current user is both owner and
        // sender, phone is the receiver, name is the shown chat name, and the last-message time is
        // now.
        MessageList conversation = new MessageList();
        conversation.setConversationId(conversationId);
        conversation.setUserID(repository.currentUser);
        conversation.setSender(repository.currentUser);
        conversation.setReceiver(phone);
        conversation.setChatName(name);
        conversation.setChatType(1);
        conversation.setLastMessageTime(System.currentTimeMillis());
        repository.getMessageListDao().insertMessages(conversation);
    }

    /** The picker row showing name (its tap target), once the rows have their departments (the server's answer); null while not shown. */
    public static View row(RecyclerView list, String name) {
        // A match outside any picker row walks up to null, so the result stays null until the name
        // shows inside a row.
        return ancestor(Screen.find(list, name), com.zj.mobile.message.R.id.item_select_contacts_root);
    }

    /** The ancestor of v (or v) with this id; null without one. */
    static View ancestor(View v, int id) {
        // Climbs parent by parent. The climb ends at null once a parent is not a View (the root's
        // parent), so a view outside any such container gives null.
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The message tab's add menu: "start a group chat"; the picker's start. */
    private static ShadowActivity.IntentForResult startGroupChat(MainActivity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.content_main);
        // The fourth page (index 3) is selected without animation, and the adapter's item at that
        // index is taken as the message tab's fragment.
        pager.setCurrentItem(3, false);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        MessageFragment[] messages = new MessageFragment[1];
        // Polls until the tab is attached and its container holds a MessageFragment whose view
        // exists, since the add button is looked up in that view.
        assertTrue(SignIn.await(() -> {
            Fragment f = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            messages[0] = f instanceof MessageFragment && f.getView() != null ? (MessageFragment) f : null;
            return messages[0] != null;
        }));
        Screen.tap(messages[0].getView().findViewById(com.zj.mobile.message.R.id.iv_chat_add));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked on screen. Its click listener is called directly with the item
        // of id 1, and the intent started for a result is returned as the picker's launch.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The picker's selection lives as long as the process; a picker left open by another test would leave its ticks. */
    @Before
    public void freshPicker() {
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
    }

    @Test
    public void twoPeopleAndANameMakeAGroupWhoseChatOpens() throws Exception {
        // The pickers share one selection (ContactCache): start from none, whatever an earlier screen left.
        com.zj.mobile.message.activity.choose.common.ContactCache.getInstance().clearContacts();
        Intent mainIntent = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The repository is kept in the field so logOut can remove the chats seeded here.
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // Both chats are written and committed before the main screen is built, so the picker
        // finds them among the recent chats.
        onPool(() -> {
            recentChat("create-test-lisi", "13800000002", "李四");
            recentChat("create-test-zhaoliu", "13800000004", "赵六");
        });

        // The message tab's add menu: "start a group chat".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The picker is started for a result, and its intent is kept so the picker's result can be
        // handed back to the main screen later.
        ShadowActivity.IntentForResult pick = startGroupChat(main);
        assertEquals(ChooseContactsActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker lists the recent chats; Li Si and Zhao Liu are ticked.
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
        RecyclerView list = chooser.findViewById(com.zj.mobile.message.R.id.select_forward_recyclerview);
        // Waits until both rows are present before tapping; the sleeps between taps keep each tap
        // outside the app's ignore window.
        assertTrue(SignIn.await(() -> row(list, "李四") != null && row(list, "赵六") != null));
        // (The app ignores a tap within 900 ms of the last one it took, the menu's included.)
        Thread.sleep(1000);
        Screen.tap(row(list, "李四"));
        Thread.sleep(1000);
        Screen.tap(row(list, "赵六"));
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.tv_confirm));

        // More than one person: the group's name is asked for.
        ShadowActivity.IntentForResult ask = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(CreateGroupInputNameActivity.class.getName(), ask.intent.getComponent().getClassName());
        CreateGroupInputNameActivity nameScreen = Robolectric.buildActivity(CreateGroupInputNameActivity.class, ask.intent).setup().get();
        // nanoTime % 10000 gives at most a four-digit suffix; for example, a nanoTime ending in
        // 1234567 gives the suffix 4567, so repeated runs make differently named groups.
        String groupName = "项目协调群" + (System.nanoTime() % 10000);
        Screen.type(nameScreen.findViewById(com.zj.mobile.message.R.id.et_input), groupName);
        Screen.tap(nameScreen.findViewById(com.zj.mobile.message.R.id.new_head_right_tv));
        assertTrue(nameScreen.isFinishing());
        // The name screen was started by the picker, so its result is fed back to the picker,
        // which then finishes on its own with RESULT_OK.
        shadowOf(chooser).receiveResult(ask.intent, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        assertTrue(SignIn.await(chooser::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        // Back on the main screen the message tab has the IM server make the group; its chat opens.
        shadowOf(main).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Intent[] chat = new Intent[1];
        // Polls the application's started activities one intent per poll, keeping the first that
        // opens MessageChatActivity and passing over any other.
        assertTrue(SignIn.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MessageChatActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat[0] = next;
            }
            return chat[0] != null;
        }));
        assertEquals(groupName, chat[0].getStringExtra("name"));
        assertFalse(chat[0].getStringExtra("groupId").isEmpty());
        assertNotNull(chat[0].getStringExtra("conversationId"));
    }

    /** One colleague picked from the organisation opens a new chat with him; what Zhang San sends there shows in it. */
    @Test
    public void aColleagueIsPickedFromTheOrganisation() throws Exception {
        Intent mainIntent = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        ShadowActivity.IntentForResult pick = startGroupChat(main);
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
        // Waits out the tap window left by the menu tap before tapping the organisation entry.
        Thread.sleep(1000);
        // The organisation entry lists the companies; 省公司 opens its departments and people.
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_enterprise_ll));
        ChooseOrgContactsActivity top = Robolectric.buildActivity(ChooseOrgContactsActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView orgs = top.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> org(orgs, "省公司") != null));
        Thread.sleep(1000);
        Screen.tap(org(orgs, "省公司"));
        // Each level below the top is started for a result, so it is read with
        // getNextStartedActivityForResult; the top level is a plain start.
        ChooseOrgContactsActivity company = Robolectric.buildActivity(ChooseOrgContactsActivity.class,
                shadowOf(top).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = company.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> org(list, "党委办公室") != null));
        Thread.sleep(1000);
        Screen.tap(org(list, "党委办公室"));
        ChooseOrgContactsActivity dept = Robolectric.buildActivity(ChooseOrgContactsActivity.class,
                shadowOf(company).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView people = dept.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> row(people, "李四") != null));
        Screen.tap(row(people, "李四"));
        // The pick lands in the shared cache at once: exactly one entry, whose mobile field holds
        // the tapped person's number.
        assertEquals(1, ContactCache.getInstance().getAllContacts().size());
        assertEquals("13800000002", ContactCache.getInstance().getAllContacts().get(0).get("mobile"));

        // Confirmed, the message tab opens the chat with him: a new one, under a temporary id until the server names it.
        Thread.sleep(1000);
        Screen.tap(dept.findViewById(com.zj.mobile.message.R.id.tv_confirm));
        // With a single person picked, the picker finishes without asking for a group name.
        assertTrue(SignIn.await(chooser::isFinishing));
        shadowOf(main).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), open.getComponent().getClassName());
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, open).setup().get());
        Screen.type(chat.findViewById(com.zj.mobile.message.R.id.et_chat_message), "李四你好，方案已发你");
        Screen.tap(chat.findViewById(com.zj.mobile.message.R.id.tv_chat_send));
        // Sent and confirmed, the text stays in his chat (now under the server's id).
        assertTrue(SignIn.await(() -> "13800000001_13800000002".equals(chat.getConversationId())
                && Screen.find(chat.findViewById(com.zj.mobile.message.R.id.msg_rv_content), "李四你好，方案已发你") != null));
    }

    /** The row (list child) holding a shown text view textId showing text. */
    private static View item(RecyclerView list, int textId, String text) {
        // Climbs from the text's view to the list's direct child, then accepts that row only if
        // its textId view shows exactly text; a row where the text was found in some other view is
        // refused.
        View v = Screen.find(list, text);
        while (v != null && v.getParent() != list) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null || v.findViewById(textId) == null || !text.equals(((TextView) v.findViewById(textId)).getText().toString()) ? null : v;
    }

    /** The picked people's mobiles, as the message tab reads them to make the group. */
    private static Set<String> picked() {
        // A TreeSet sorts the mobiles and merges duplicates, so the result compares equal to an
        // expected set whatever the pick order.
        Set<String> mobiles = new TreeSet<>();
        for (Map<String, String> m : ContactCache.getInstance().getContactList()) {
            mobiles.add(m.get("mobile"));
        }
        return mobiles;
    }

    /** Confirm on a picker screen, name the group; the picker started from the message tab returns it. */
    private static void confirmAndName(Activity screen, ChooseContactsActivity chooser) throws Exception {
        Thread.sleep(1000);
        Screen.tap(screen.findViewById(com.zj.mobile.message.R.id.tv_confirm));
        // The naming screen is started for a result by the screen where confirm was tapped, not by
        // the root picker, so its result goes back to that screen.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CreateGroupInputNameActivity.class.getName(), ask.intent.getComponent().getClassName());
        CreateGroupInputNameActivity nameScreen = Robolectric.buildActivity(CreateGroupInputNameActivity.class, ask.intent).setup().get();
        Screen.type(nameScreen.findViewById(com.zj.mobile.message.R.id.et_input), "新建群");
        Thread.sleep(1000);
        Screen.tap(nameScreen.findViewById(com.zj.mobile.message.R.id.new_head_right_tv));
        shadowOf(screen).receiveResult(ask.intent, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        // The flow ends with the root picker finishing with RESULT_OK and carrying the typed name
        // in CREATE_GROUP_NAME.
        assertTrue(SignIn.await(chooser::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("新建群", shadowOf(chooser).getResultIntent().getStringExtra("CREATE_GROUP_NAME"));
    }

    /**
     * Shared start of the group-chat tests: sign in, log in to IM, build the main screen and the
     * picker from the add menu's intent, then wait out the tap window.
     */
    private static ChooseContactsActivity groupChatPicker() throws Exception {
        Intent mainIntent = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, startGroupChat(main).intent).setup().get();
        Thread.sleep(1000);
        return chooser;
    }

    @Test
    public void aFriendAndAMemberOfMyContactGroupMakeTheGroup() throws Exception {
        ChooseContactsActivity chooser = groupChatPicker();
        // My friends: Sun Qi.
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_friends_ll));
        ChooseIMFriendActivity friends = Robolectric.buildActivity(ChooseIMFriendActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView friendList = friends.findViewById(com.zj.mobile.message.R.id.rv_friend_list);
        assertTrue(SignIn.await(() -> item(friendList, com.zj.mobile.message.R.id.tv_name, "孙七") != null));
        Screen.tap(item(friendList, com.zj.mobile.message.R.id.tv_name, "孙七"));
        // Closing the friends screen returns to the root picker; the friend's tick stays in the
        // shared cache and is part of the final selection.
        friends.finish();
        // My contact groups (shown as the user has one): 部门负责人, and in it Li Si.
        View groups = chooser.findViewById(com.zj.mobile.message.R.id.ll_choose_fenzu);
        assertTrue(SignIn.await(() -> groups.getVisibility() == View.VISIBLE));
        Thread.sleep(1000);
        Screen.tap(groups);
        ChooseCommonGroupActivity top = Robolectric.buildActivity(ChooseCommonGroupActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView groupList = top.findViewById(com.zj.mobile.message.R.id.rv_contact);
        // The group's title carries its member count in full-width brackets, so the exact text is
        // matched.
        assertTrue(SignIn.await(() -> org(groupList, "部门负责人（2）") != null));
        Thread.sleep(1000);
        Screen.tap(org(groupList, "部门负责人（2）"));
        ChooseCommonGroupActivity group = Robolectric.buildActivity(ChooseCommonGroupActivity.class,
                shadowOf(top).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView people = group.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> row(people, "李四") != null));
        Screen.tap(row(people, "李四"));

        // Confirming from inside the group screen still asks for a name and ends the root picker;
        // the expected set holds the friend and the group member.
        confirmAndName(group, chooser);
        assertEquals(new TreeSet<>(Arrays.asList("13800000002", "13800000005")), picked());
    }

    @Test
    public void aPersonRemovedFromTheChosenListIsLeftOut() throws Exception {
        ChooseContactsActivity chooser = groupChatPicker();
        // Search by number: more than three people, so "more" lists them all.
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_search_tv_root));
        ChooseSearchContactsActivity searcher = Robolectric.buildActivity(ChooseSearchContactsActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        Screen.type(searcher.findViewById(com.zj.mobile.message.R.id.message_search_et), "1380000000");
        RecyclerView found = searcher.findViewById(com.zj.mobile.message.R.id.message_search_contacts_recyclerview);
        // The "more" footer is its own row. item requires that row's tv_footer view to show the
        // text, and the tap goes to that view.
        assertTrue(SignIn.await(() -> item(found, com.zj.mobile.message.R.id.tv_footer, "更多联系人") != null));
        Screen.tap(item(found, com.zj.mobile.message.R.id.tv_footer, "更多联系人").findViewById(com.zj.mobile.message.R.id.tv_footer));
        ChooseSearchMoreActivity more = Robolectric.buildActivity(ChooseSearchMoreActivity.class, shadowOf(searcher).getNextStartedActivity()).setup().get();
        RecyclerView all = more.findViewById(com.zj.mobile.message.R.id.rv_global_search_more);
        assertTrue(SignIn.await(() -> row(all, "孙七") != null));
        for (String name : new String[]{"李四", "赵六", "孙七"}) {
            // Each tap ticks one person into the shared selection; three are picked before the
            // chosen list is opened.
            Screen.tap(item(all, com.zj.mobile.message.R.id.item_select_contacts_name, name));
        }
        // The chosen list: Zhao Liu taken out.
        Thread.sleep(1000);
        Screen.tap(more.findViewById(com.zj.mobile.message.R.id.tv_select));
        ChosenContactsActivity chosen = Robolectric.buildActivity(ChosenContactsActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        RecyclerView list = chosen.findViewById(com.zj.mobile.message.R.id.selected_contacts_recyclerview);
        // Removing a person from the chosen list changes the shared selection, so the two people
        // left are what picked() returns later.
        Screen.tap(item(list, com.zj.mobile.message.R.id.item_selected_contacts_name, "赵六").findViewById(com.zj.mobile.message.R.id.item_selected_contacts_move_clear));
        assertEquals("(2)", Screen.text(chosen.findViewById(com.zj.mobile.message.R.id.tv_member_count)));
        // Closing the chosen list goes back to the "more" screen, from which the group is
        // confirmed and named.
        chosen.finish();

        confirmAndName(more, chooser);
        assertEquals(new TreeSet<>(Arrays.asList("13800000002", "13800000005")), picked());
    }

    @Test
    public void aMemberOfOneOfMyChatGroupsJoinsANewContactGroup() throws Exception {
        // Uses the contact-group entry point, which fills the detail and pick fields that this
        // test reads later.
        ChooseContactsActivity chooser = newContactGroupPicker();
        // My chat groups: 党务工作群, and in it Wang Wu.
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.select_forward_group_ll));
        ChooseIMGroupActivity chats = Robolectric.buildActivity(ChooseIMGroupActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView chatList = chats.findViewById(com.zj.mobile.message.R.id.rv_group_chat_list);
        assertTrue(SignIn.await(() -> item(chatList, com.zj.mobile.message.R.id.tv_msg, "党务工作群(3)") != null));
        Screen.tap(item(chatList, com.zj.mobile.message.R.id.tv_msg, "党务工作群(3)"));
        ChooseImGroupMemberActivity members = Robolectric.buildActivity(ChooseImGroupMemberActivity.class, shadowOf(chats).getNextStartedActivity()).setup().get();
        RecyclerView memberList = members.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> row(memberList, "王五") != null));
        Screen.tap(row(memberList, "王五"));
        Thread.sleep(1000);
        Screen.tap(members.findViewById(com.zj.mobile.message.R.id.tv_confirm));
        // For a new contact group the picker finishes right after confirm, without a naming
        // screen.
        assertTrue(SignIn.await(chooser::isFinishing));

        // Back in the new contact group Wang Wu is its member.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        RecyclerView list = detail.findViewById(com.zj.mobile.message.R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Saved under a name, the group is listed with him among my groups.
        Screen.type(detail.findViewById(com.zj.mobile.message.R.id.et_group_name), "党务联络");
        Thread.sleep(1000);
        Screen.tap(detail.findViewById(com.zj.mobile.message.R.id.new_head_right_tv));
        assertTrue(SignIn.await(detail::isFinishing));
        // A fresh group list is built after saving; its row shows the new name with a member count
        // of one.
        RecyclerView mine = Robolectric.buildActivity(ContactCommonGroupActivity.class).setup().get().findViewById(com.zj.mobile.message.R.id.recyclerView);
        assertTrue(SignIn.await(() -> item(mine, com.zj.mobile.message.R.id.tv_name, "党务联络（1）") != null));
    }

    @Test
    public void aWholeDepartmentTickedInTheOrganisationJoinsANewContactGroup() throws Exception {
        ChooseContactsActivity chooser = newContactGroupPicker();
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.message_select_contacts_enterprise_ll));
        ChooseOrgContactsActivity top = Robolectric.buildActivity(ChooseOrgContactsActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView orgs = top.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> org(orgs, "省公司") != null));
        Thread.sleep(1000);
        Screen.tap(org(orgs, "省公司"));
        ChooseOrgContactsActivity company = Robolectric.buildActivity(ChooseOrgContactsActivity.class,
                shadowOf(top).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = company.findViewById(com.zj.mobile.message.R.id.rv_contact);
        assertTrue(SignIn.await(() -> org(list, "党委办公室") != null));
        // 党委办公室 ticked (its two people) and unticked, then 财务部 ticked.
        tick(list, "党委办公室");
        assertTrue(SignIn.await(() -> picked().size() == 2));
        tick(list, "党委办公室");
        tick(list, "财务部");
        assertTrue(SignIn.await(() -> picked().size() == 3));
        Thread.sleep(1000);
        Screen.tap(company.findViewById(com.zj.mobile.message.R.id.tv_confirm));
        assertTrue(SignIn.await(chooser::isFinishing));
        assertEquals(new TreeSet<>(Arrays.asList("13800000004", "13800000005", "13800000006")), picked());
        shadowOf(detail).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The detail screen lists one item per person handed back, which is three here.
        assertEquals(3, ((RecyclerView) detail.findViewById(com.zj.mobile.message.R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The new contact group's screen and its request for people, opened by newContactGroupPicker. */
    private CommonGroupDetailActivity detail;
    /**
     * pick holds the detail screen's request to the picker; its intent is what receiveResult needs
     * to route the picker's answer back. Both fields are filled only by newContactGroupPicker, so
     * it has to run before either is read.
     */
    private ShadowActivity.IntentForResult pick;

    /** Signed in as Zhang San: my contact groups → new → add opens the people picker. */
    private ChooseContactsActivity newContactGroupPicker() throws Exception {
        // A sleep comes before each tap so the app accepts it, and the add button's request is
        // kept in pick for the result handoff.
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ContactCommonGroupActivity groups = Robolectric.buildActivity(ContactCommonGroupActivity.class).setup().get();
        Thread.sleep(1000);
        Screen.tap(groups.findViewById(com.zj.mobile.message.R.id.tv_new));
        detail = Robolectric.buildActivity(CommonGroupDetailActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        Thread.sleep(1000);
        Screen.tap(detail.findViewById(com.zj.mobile.message.R.id.tv_add));
        pick = shadowOf(detail).getNextStartedActivityForResult();
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
        Thread.sleep(1000);
        return chooser;
    }

    /** Ticks (or unticks) the department row showing name. */
    private static void tick(RecyclerView list, String name) {
        // org returns the department row's root, and the check box is looked up through that
        // root's parent, so the box does not need to sit inside the root itself.
        Screen.tap(((View) org(list, name).getParent()).findViewById(com.zj.mobile.message.R.id.item_select_contacts_check));
    }

    /** The department row showing name; null while not shown. */
    private static View org(RecyclerView list, String name) {
        // Same upward walk as row, but it stops at a department row's root id instead.
        return ancestor(Screen.find(list, name), com.zj.mobile.message.R.id.item_select_department_root);
    }
}
