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

/** A rectification order with its rectifier: his record is saved (保存) and the order, still his, opens with it. */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivitySaveTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static MyZzzgDetailActivity open() throws InterruptedException {
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "一楼食堂燃气管线隐患整改".equals(binding.titleValue.getText().toString())));
        return detail;
    }

    @Test
    public void theRectifiersRecordIsSaved() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = open();
        ((EditText) detail.findViewById(R.id.detail_chose_and_edit_edit)).setText("软管已订购，待安装");
        shadowOf(detail).clickMenuItem(R.id.ab_save);
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(Approve.shows(open(), "软管已订购，待安装"));
    }
}
