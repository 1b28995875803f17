/*
 * Tests MemberInfoActivity with one account signed in before each test and signed out after it. A
 * profile is opened either by phone through MemberInfoActivity.start or by tapping a name in an
 * OrgContactActivity list. The tests then wait for the server lookup to fill the name. They check
 * the intents that the send-message and organisation rows start, and the no-data page shown for an
 * unknown number. Starts are read from the Robolectric shadow's queue, so each check takes the
 * first start after its tap.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A member's profile opened by phone number is looked up on the IM contacts server. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens the profile as the group member list and the search screens do. */
    private MemberInfoActivity open(String phone) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host. The profile activity is then built from that
        // intent, so its lookup runs in this test's environment.
        MemberInfoActivity.start(host, "", phone, phone);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
    }

    @Test
    public void profileShowsThePersonAndSendMessageOpensTheChat() throws Exception {
        MemberInfoActivity member = open("13800000002");
        TextView name = member.findViewById(R.id.tv_name);
        // The name is filled in once the server lookup returns, so the test polls for it.
        assertTrue(SignIn.await(() -> Screen.find(name, "李四") != null));
        assertEquals("13800000002", Screen.text(member.findViewById(R.id.tv_phone)));

        // The chat opens once the server allows talking to the person.
        Screen.tap(member.findViewById(R.id.ll_send_message));
        // The one-element array lets the lambda keep the intent it found. The chat is started only
        // after the server allows it, so the queue is polled until a start appears.
        Intent[] chat = new Intent[1];
        assertTrue(SignIn.await(() -> (chat[0] = shadowOf(member).getNextStartedActivity()) != null));
        assertEquals(MessageChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("13800000002", chat[0].getStringExtra("phone"));
        assertEquals("李四", chat[0].getStringExtra("name"));
    }

    /** A profile opened from the organisation tree (by the person's id) opens the chat on 发消息. */
    @Test
    public void profileFromTheOrganisationTreeOpensTheChat() throws Exception {
        // The extras match what where() reports for a department row, so this list shows that
        // department's members.
        Intent tree = new Intent(RuntimeEnvironment.getApplication(), OrgContactActivity.class).putExtra("from", "department").putExtra("orgCode", "D103");
        OrgContactActivity org = Robolectric.buildActivity(OrgContactActivity.class, tree).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(org.getWindow().getDecorView(), "王五") != null));
        Screen.tapText(org, "王五");
        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(org).getNextStartedActivity()).setup().get();
        // A profile opened from the tree carries the person's id and no phone. The phone checked
        // at the end must therefore come from the lookup.
        assertEquals("1003", member.getIntent().getStringExtra("userId"));
        assertTrue(SignIn.await(() -> Screen.find(member.findViewById(R.id.tv_name), "王五") != null));
        Screen.tap(member.findViewById(R.id.ll_send_message));
        Intent[] chat = new Intent[1];
        assertTrue(SignIn.await(() -> (chat[0] = shadowOf(member).getNextStartedActivity()) != null));
        assertEquals(MessageChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("13800000003", chat[0].getStringExtra("phone"));
    }

    /** Li Si's company, department, office and party branch rows open the contacts of each. */
    @Test
    public void theOrganisationRowsOpenTheirContacts() throws Exception {
        MemberInfoActivity member = open("13800000002");
        assertTrue(SignIn.await(() -> "李四".contentEquals(((TextView) member.findViewById(R.id.tv_name)).getText())));
        // where() joins the two extras with a space. The company row opens the company code, while
        // the department and office rows both open the same department code.
        assertEquals("department C100", where(opened(member, R.id.rl_company)));
        assertEquals("党委办公室", Screen.text(member.findViewById(R.id.tv_department)));
        assertEquals("department D103", where(opened(member, R.id.rl_department)));
        assertEquals("党委办公室", Screen.text(member.findViewById(R.id.tv_office)));
        assertEquals("department D103", where(opened(member, R.id.rl_office)));
        assertEquals("第一党支部", Screen.text(member.findViewById(R.id.tv_clan_belong)));
        // For the party branch, the label itself is tapped. It opens a list of the partyOrg kind
        // with the branch code.
        Intent party = opened(member, R.id.tv_clan_belong);
        assertEquals("partyOrg 19P1-01", where(party));
        // The branch lists its members.
        OrgContactActivity branch = Robolectric.buildActivity(OrgContactActivity.class, party).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(branch.getWindow().getDecorView(), "赵六") != null));
    }

    /** Taps the row; the organisation's contacts it opens. */
    private static Intent opened(Activity screen, int row) {
        Screen.tap(screen.findViewById(row));
        // The next started activity after the tap. The class check below fails the test if the tap
        // opened anything other than an organisation list.
        Intent org = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrgContactActivity.class.getName(), org.getComponent().getClassName());
        return org;
    }

    private static String where(Intent org) {
        // Gives "null null" when neither extra is set.
        return org.getStringExtra("from") + " " + org.getStringExtra("orgCode");
    }

    @Test
    public void unknownNumberShowsTheNoDataPage() throws Exception {
        // A number that is not among the server's contacts.
        MemberInfoActivity member = open("13900000009");
        View noData = member.findViewById(R.id.no_data);
        assertTrue(SignIn.await(() -> noData.getVisibility() == View.VISIBLE));
        Screen.shown(noData);
        // This is checked once, without polling, so the list must already be hidden by the time
        // the no-data page is visible.
        assertEquals(View.GONE, member.findViewById(R.id.personal_info_list).getVisibility());
    }
}
