/*
 * Tests the party-branch contacts screen: after sign-in it waits for both lists to load, checks
 * the positions in the top list and the branches in the bottom one, runs a member search on the
 * started search screen, opens a branch so the top list holds its members, and taps a member to
 * check the profile intent. names() reads the labels from a list's adapter data, and tap() waits
 * until a row is bound before tapping a view inside it.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.PartyCommitteeInfo;
import com.zj.mobile.message.bean.PartyMemberInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The party-branch contacts show the user's committee, its positions and branches, and search its members; a branch opens its members, a member the profile. */
@RunWith(RobolectricTestRunner.class)
public class PartyBranchContactActivityTest {

    @After
    public void logOut() throws InterruptedException {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * One helper serves positions, branches and members: staff name for recordFlag "0", otherwise
     * org name, falling back to position name when org name is null. Every item must be a
     * PartyCommittee, or the cast throws.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            PartyCommitteeInfo.PartyCommittee c = (PartyCommitteeInfo.PartyCommittee) o;
            names.add("0".equals(c.getRecordFlag()) ? c.getStaffName() : c.getOrgName() != null ? c.getOrgName() : c.getPositionName());
        }
        return names;
    }

    /**
     * A RecyclerView has a view holder only for bound rows, so the row is awaited first; view is
     * the id of the child to tap, such as a branch row's body or a member row's swipe content.
     */
    private static void tap(RecyclerView list, int position, int view) throws InterruptedException {
        assertTrue(SignIn.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        Screen.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(view));
    }

    @Test
    public void branchOpensItsMembersAndAMemberTheProfile() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        PartyBranchContactActivity party = Robolectric.buildActivity(PartyBranchContactActivity.class).setup().get();
        RecyclerView top = party.findViewById(R.id.rv_party_contact_top);
        RecyclerView bottom = party.findViewById(R.id.rv_party_contact_bottom);
        // Sizes are polled first because the lists fill asynchronously; the exact names are
        // asserted only once both hold two rows.
        assertTrue(SignIn.await(() -> names(top).size() == 2 && names(bottom).size() == 2));
        assertEquals(List.of("党委书记", "党委委员"), names(top));
        assertEquals(List.of("第一党支部", "第二党支部"), names(bottom));

        // The search looks through the committee's branches.
        Screen.tap(party.findViewById(R.id.ll_search));
        PartyBranchSearchActivity search = Robolectric.buildActivity(PartyBranchSearchActivity.class, shadowOf(party).getNextStartedActivity()).setup().get();
        Screen.type(search.findViewById(R.id.et_search), "王");
        // The count label is the sign that the search finished, here one match for the single
        // character typed.
        assertTrue(SignIn.await(() -> "共1条结果".contentEquals(((TextView) search.findViewById(R.id.tv_search_count)).getText())));
        Screen.shown(search.findViewById(R.id.tv_search_count));
        // The search adapter holds PartyMemberInfoBean items rather than PartyCommittee, so
        // names() cannot read it.
        assertEquals("王五", ((PartyMemberInfoBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_global_search)).getAdapter()).getData().get(0)).getStaffName());

        // Opening a branch stays on the same screen: the top list is refilled with its members and
        // the title becomes the branch name.
        tap(bottom, 0, R.id.party_contact_item_body);
        assertTrue(SignIn.await(() -> names(top).equals(List.of("李四", "赵六"))));
        assertEquals("第一党支部", Screen.text(party.findViewById(R.id.tv_contact_title)));
        // Row 0 of the refilled top list is the first member, so its tap opens that member's
        // profile.
        tap(top, 0, R.id.swipe_content);
        Intent profile = shadowOf(party).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is chosen by the phone extra.
        assertEquals("13800000002", profile.getStringExtra("phone"));
    }
}
