package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.DpreventListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A hidden-danger rectification order from the 待办 list: the safety officer reads the checklist and feeds back to the checker. */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theSafetyOfficerFeedsBackToTheChecker() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The 待办 list of the dprevent home (SfMainActivity's first tab hosts DpreventListFragment per tab).
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "三楼机房消防隐患整改".equals(binding.titleValue.getText().toString())));
        assertTrue(Approve.shows(detail, "消防器材"));
        assertTrue(Approve.shows(detail, "已更换过期灭火器两具"));

        ((EditText) detail.findViewById(R.id.detail_chose_and_edit_edit)).setText("整改到位，同意反馈");
        detail.findViewById(R.id.decisionTv).performClick();
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
