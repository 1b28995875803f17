package moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk.NormalTodoListFragment;

/** A discipline-inspection to-do opened from the list its assets/moa/jjywxxpt.json describes: the form from the server, and the decision sent on. */
@RunWith(RobolectricTestRunner.class)
public class JjywxxptDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void theToDoShowsTheServersFormAndApprovingSendsItToTheChosenHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000003", "Ww123456");
        // As the apps tab opens the app (AssetsExt.readTodoConfig -> ListFragTodoActivity.start).
        Intent listIntent = new Intent(app, ListFragTodoActivity.class).putExtra("title", "纪检业务信息平台")
                .putExtra("tabs", new String[]{"待办", "已办"}).putExtra("appCode", "jjywxxpt").putExtra("hasCreateMenu", false)
                .putExtra("createPermissionKey", "").putExtra("detailClass", JjywxxptDetailActivity.class).putExtra("showCreate", false);
        ListFragTodoActivity list = Robolectric.buildActivity(ListFragTodoActivity.class, listIntent).setup().get();
        NormalTodoListFragment todo = (NormalTodoListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalTodoListFragment && ((NormalTodoListFragment) f).getPos() == 0).findFirst().get();
        RecyclerView rows = find(todo.getView(), RecyclerView.class);
        assertTrue(SignIn.await(() -> todo.getData().size() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // (From the queue the approval steps below read: each start is in it, the newest first.)
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(JjywxxptDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        JjywxxptDetailActivity detail = Robolectric.buildActivity(JjywxxptDetailActivity.class, toDetail).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "六月党风廉政专题会")));
        assertEquals("六月日常监督情况报送", Screen.text(binding.selectableTextTwo));
        assertEquals("请审核", Approve.opinionAt(binding.fifthListView, 0));

        // "审核通过，送纪委办公室": its candidate (lisi) confirmed, the decision goes to the server.
        assertEquals("同意", Approve.firstDecision(detail, NormalSubmitActivity.class, 2, null));
    }
}
