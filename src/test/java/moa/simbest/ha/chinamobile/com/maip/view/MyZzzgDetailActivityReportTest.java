package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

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

/** A rectification order with its rectifier from the 待办 list: he records the rectification and reports it to the safety officer (上报安全员). */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivityReportTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRectifierReportsToTheSafetyOfficer() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "一楼食堂燃气管线隐患整改".equals(binding.titleValue.getText().toString())));
        assertTrue(Approve.shows(detail, "燃气管线"));

        ((EditText) detail.findViewById(R.id.detail_chose_and_edit_edit)).setText("已更换金属软管，请复查");
        assertEquals("上报安全员", ((TextView) detail.findViewById(R.id.decisionTv)).getText().toString());
        detail.findViewById(R.id.decisionTv).performClick();
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
