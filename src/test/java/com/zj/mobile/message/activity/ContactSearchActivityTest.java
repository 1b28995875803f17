/*
 * Drives ContactSearchActivity under Robolectric while a user is signed in to both the app and IM,
 * and signs out again after each test. The test opens the screen with an organisation code, types
 * a name and sends the keyboard's search action. It then waits for the result count, reads the
 * first result from the list's adapter and taps that row. The profile screen that the tap requests
 * is read from Robolectric's record of started activities rather than launched.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ContactPersonInfo;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.utils.ToolUtils;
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

/** Searching the organisation's people by name from the contacts screen, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {

    @Before
    public void logIn() throws Exception {
        // SignIn.as must return a non-null value, or the test stops here before the IM login is
        // tried.
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        // The IM login runs only after the app sign-in has succeeded.
        assertTrue(IMInitializeTest.imLogin().isSuccess());
    }

    @After
    public void logOut() throws Exception {
        // Logs the current IM account out, waits for pending work to settle, then deletes every
        // stored LoginPerson row so the next test starts with no saved login.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void nameSearchListsThePersonAndOpensTheProfile() throws Exception {
        // As the organisation contacts screen's search bar opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactSearchActivity.class)
                .putExtra("orgCode", "C100").putExtra("companyType", "");
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before they are looked up.
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        Screen.type(field, "李四");
        // Typing only fills the field; the search action is sent explicitly, as the keyboard's
        // search key would send it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        TextView count = search.findViewById(R.id.tv_search_count);
        // contentEquals compares the label's CharSequence text, so a styled text with the same
        // characters also matches.
        assertTrue(SignIn.await(() -> "共1条结果".contentEquals(count.getText())));
        Screen.shown(count);
        RecyclerView list = search.findViewById(R.id.rv_global_search);
        // getAdapter() returns a plain RecyclerView.Adapter, so the cast to the item type is
        // unchecked.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<ContactPersonInfo.DataBean, ?> adapter = (BaseQuickAdapter<ContactPersonInfo.DataBean, ?>) list.getAdapter();
        // getData() holds only the result items, so index 0 is the first person found, whatever
        // header rows the adapter has.
        ContactPersonInfo.DataBean person = adapter.getData().get(0);
        assertEquals("李四", person.getStaffName());
        assertEquals("13800000002", person.getPreferredMobile());

        // A tap opens the person's profile by the number.
        assertTrue(SignIn.await(() -> list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()) != null));
        // Adapter positions count header rows first, so the first person's row sits at
        // getHeaderLayoutCount(). For example, with one header the row is at position 1.
        Screen.tap(list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.swipe_content));
        // Robolectric does not launch the started activity; it records the intent, and this call
        // takes the most recent one.
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800000002", profile.getStringExtra("phone"));
    }
}
