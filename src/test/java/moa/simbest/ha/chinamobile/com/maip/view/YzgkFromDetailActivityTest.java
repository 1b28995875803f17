package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A quota reduction of lisi with twelve rows: the detail shows ten, and "查看更多" opens the whole table. */
@RunWith(RobolectricTestRunner.class)
public class YzgkFromDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void moreOpensTheWholeTable() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1231).
        Intent intent = new Intent().putExtra("location", "yzgk.dept_manager").putExtra("processInstId", "38771").putExtra("workItemId", "38774")
                .putExtra("pmInsId", "YZGK38771").putExtra("pos", 0).putExtra("processType", "D")
                .putExtra("processDefName", "yzgk_quota_reduce").putExtra("appTitle", "业支额度管控").putExtra("filterStr", "yzgk0");
        YzgkDetailActivity detail = Approval.openDetail(YzgkDetailActivity.class, intent);
        // 查看更多 heads the table: tapped before scrolling down (scrolled back to, it lies under the bar that sticks to the top).
        Screen.tap(Screen.find(detail.getWindow().getDecorView(), "查看更多"));
        assertEquals(10, Screen.shown((SmartTable<?>) detail.findViewById(R.id.table)).getTableData().getT().size());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(YzgkFromDetailActivity.class.getName(), next.getComponent().getClassName());

        YzgkFromDetailActivity all = Robolectric.buildActivity(YzgkFromDetailActivity.class, next).setup().get();
        assertTrue(SignIn.await(() -> all.findViewById(R.id.table) != null));
        assertEquals(12, Screen.shown((SmartTable<?>) all.findViewById(R.id.table)).getTableData().getT().size());
    }
}
