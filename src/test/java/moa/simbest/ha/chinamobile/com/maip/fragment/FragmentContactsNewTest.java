/*
 * Opens MainActivity with the intent from SignIn.as, switches to the contacts tab with rbAddress
 * and takes page 2 of the pager as FragmentContactsNew. department() finds the adapter's section
 * headed 我的部门, and the test compares its items by name. Tapping a name yields a
 * ContactDetailActivity intent carrying userId, which is replayed into a new activity. Once that
 * activity's data-bound people field is set, its name, phone and post views are checked.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.ContactGroupAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentNewContactBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.ContactDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** The contacts tab lists the signed-in user's department from the server; a colleague opens with the server's details. */
@RunWith(RobolectricTestRunner.class)
public class FragmentContactsNewTest {

    /**
     * Runs after every test and drops the stored LoginPerson rows, so the next test signs in
     * afresh.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void myDepartmentListsColleaguesAndOpensTheirDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        Screen.tap(main.findViewById(R.id.rbAddress));
        // Page 2 pairs with the rbAddress tab tapped above; the cast fails if the page order
        // differs.
        FragmentContactsNew contacts = (FragmentContactsNew) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        FragmentNewContactBinding binding = DataBindingUtil.getBinding(contacts.getView());
        ContactGroupAdapter adapter = (ContactGroupAdapter) binding.vRcv.getAdapter();
        List<String> names = new ArrayList<>();
        // department() returns null until the section exists, so the null check must come before
        // isEmpty. Each call searches the groups again.
        assertTrue(SignIn.await(() -> department(adapter) != null && !department(adapter).items.isEmpty()));
        // Names are collected in adapter order, so the expected list below checks order as well as
        // membership.
        for (GroupItem item : department(adapter).items) {
            names.add(item.name);
        }
        // lisi's department (党委办公室) holds lisi and wangwu.
        assertEquals(Arrays.asList("李四", "王五"), names);

        // Tapping the text starts the detail screen; the recorded intent is read next and is null
        // if nothing started.
        Screen.tapText(binding.vRcv, "王五");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wangwu", next.getStringExtra("userId"));

        // The recorded intent is replayed into a new activity because Robolectric does not launch
        // it.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, next).setup().get();
        ViewGroup content = detail.findViewById(R.id.content_view);
        // The binding belongs to content_view's first child, not to content_view itself, hence
        // getChildAt(0).
        ActivityContactDetailBinding detailBinding = DataBindingUtil.getBinding(content.getChildAt(0));
        // getPeople() stays null until the detail has its contact, so the texts are read only
        // after the wait.
        assertTrue(SignIn.await(() -> detailBinding.getPeople() != null));
        assertEquals("王五", Screen.text(detailBinding.nameText));
        assertEquals("13800000003", Screen.text(detailBinding.handsetText));
        assertEquals("党委办公室主任", Screen.text(detailBinding.postText));
        // The department path is matched anywhere under content_view, not in one named view.
        Screen.shown(Screen.find(content, "省公司/党委办公室"));
    }

    /**
     * Returns the first section whose header equals 我的部门, or null when none does; calling equals
     * on the constant keeps a null header from throwing.
     */
    private static GroupSection department(ContactGroupAdapter adapter) {
        for (GroupSection section : adapter.getGroups()) {
            if ("我的部门".equals(section.header)) {
                return section;
            }
        }
        return null;
    }
}
