/*
 * Signs in, types a name into the search box and fires the keyboard's search action, then waits
 * for the results fragment to list a match. Tapping the first match must start the contact detail
 * with the person's user id. Once that detail has loaded its person, it must hand the mobile
 * number to the dialer through ACTION_DIAL and to messaging through ACTION_SENDTO.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentContactSearch;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The address-book search: a name finds the person, whose detail screen dials and texts their mobile. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void findsAPersonAndCallsAndTextsThem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        Screen.type(edit, "王五");
        // Typing alone does not trigger the search asserted below, so the search action is sent by
        // hand.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the work the action posted before the results fragment is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FragmentContactSearch results = (FragmentContactSearch) search.getSupportFragmentManager().findFragmentById(R.id.contact_container);
        RecyclerView list = results.getView().findViewById(R.id.recycler_view);
        // Results arrive from the server later, and the adapter may still be null until then,
        // hence the null check before the count.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && list.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wangwu", next.getStringExtra("userId"));

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, next).setup().get();
        ViewGroup content = detail.findViewById(R.id.content_view);
        ActivityContactDetailBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // Waiting for the bound person ensures the detail has loaded before its number is tapped.
        assertTrue(SignIn.await(() -> binding.getPeople() != null));
        Screen.tap(binding.handsetText);
        // getNextStartedActivity returns and removes started intents in order, so each read sees
        // the intent of the tap just before it.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
        Screen.tap(binding.layoutMessage);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000003", sms.getDataString());
    }
}
