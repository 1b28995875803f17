package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.DpreventListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A rectification order with its rectifier: he transfers it (转办) to a colleague picked down the organisation tree. */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivityTurnTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Taps the picker's row showing text, once the list shows it. */
    private static void tap(HMSelectGroupAct picker, String text) throws InterruptedException {
        View list = ((ActivitySelectGroupBinding) Approve.bindingOf(picker)).deptList;
        assertTrue(SignIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return HTTodoListActivityTest.tappableRowOf(list, text) != null;
        }));
        HTTodoListActivityTest.tappableRowOf(list, text).performClick();
    }

    @Test
    public void theRectifierTurnsTheOrderToAColleague() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "一楼食堂燃气管线隐患整改".equals(binding.titleValue.getText().toString())));
        ((EditText) detail.findViewById(R.id.detail_chose_and_edit_edit)).setText("需周八协助更换");

        HTTodoListActivityTest.tappableRowOf(detail.getWindow().getDecorView(), "转办").performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(HMSelectGroupAct.class.getName(), toPicker.intent.getComponent().getClassName());
        HMSelectGroupAct picker = Robolectric.buildActivity(HMSelectGroupAct.class, toPicker.intent).setup().get();
        tap(picker, "省公司");
        tap(picker, "财务部");
        tap(picker, "周八");
        ((ActivitySelectGroupBinding) Approve.bindingOf(picker)).cancelText.performClick();
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
