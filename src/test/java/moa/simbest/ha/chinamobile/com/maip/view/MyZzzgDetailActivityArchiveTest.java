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

/** A rectification order back with its checker from the 待办 list: he gives his opinion and confirms it archived (确认归档). */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivityArchiveTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theCheckerConfirmsTheOrderArchived() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "五楼配电室线缆老化隐患整改".equals(binding.titleValue.getText().toString())));
        assertTrue(Approve.shows(detail, "整改到位，同意反馈"));

        ((EditText) detail.findViewById(R.id.detail_chose_and_edit_edit)).setText("复查合格，同意归档");
        assertEquals("确认归档", ((TextView) detail.findViewById(R.id.decisionTv)).getText().toString());
        detail.findViewById(R.id.decisionTv).performClick();
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
