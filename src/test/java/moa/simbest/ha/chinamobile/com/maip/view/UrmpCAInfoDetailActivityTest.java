/*
 * Reviews one demand's workload from the workload-review detail. The detail is opened with the
 * extras of a review task at the project manager's step. Its settlement table is scrolled by
 * synthetic swipes to its last column, and the cell in its row is tapped, which must start the
 * info screen for a result. On the info screen, the two visible text fields get the reviewed
 * workload and a note, and the action button sets result code 1002. Feeding that result back to
 * the detail must update the first check item with both values.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A workload review at the project manager's step (wrv.usertask2): a tap on a demand's 复核 cell opens its record, and the reviewed workload joins the change list. */
@RunWith(RobolectricTestRunner.class)
public class UrmpCAInfoDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The shown text fields under v, in order (here 后评估工作量 and 复核意见). */
    private static void fields(View v, List<EditText> out) {
        // Only fields currently shown are collected, so hidden inputs do not shift the indices the
        // test uses.
        if (v instanceof EditText && v.isShown()) {
            out.add((EditText) v);
        }
        // Recurses depth first into each child of a ViewGroup, so the list follows the view tree's
        // order; for a view that is not a group, the loop does not run.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            fields(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aTapOnTheReviewCellOpensTheDemandForReview() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras UrmpHomeActivity passes for a workload review.
        Intent intent = new Intent().putExtra("taskId", "h33-ca-t1").putExtra("taskKey", "wrv.usertask2").putExtra("id", "33005")
                .putExtra("appTitle", "工作量复核").putExtra("processInstanceId", "h33-ca-pi1").putExtra("businessKey", "33005")
                .putExtra("processDefinitionKey", "workloadreview");
        UrmpCADetailActivity detail = Approval.openDetail(UrmpCADetailActivity.class, intent);

        // The settlement table, wider than the screen: swiped to its last column (操作), whose cell in its one row is tapped.
        View table = Screen.shown(detail.detailTable);
        // Touches start 5 px inside the bottom-right corner, which lands on the table's last row;
        // each swipe drags from there to x 0 on the same y.
        float x = table.getWidth() - 5, y = table.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // Ten right-to-left swipes, each a down, move and up 50 ms apart, with each swipe starting
        // 1000 ms after the previous one.
        for (int swipe = 0; swipe < 10; swipe++, t += 1000) {
            table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, y, 0));
            table.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, y, 0));
        }
        // A down and an up at the same point 50 ms apart form a tap on the cell now under that
        // corner.
        table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowActivity.IntentForResult toInfo = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(UrmpCAInfoDetailActivity.class.getName(), toInfo.intent.getComponent().getClassName());

        UrmpCAInfoDetailActivity info = Approval.openDetail(UrmpCAInfoDetailActivity.class, toInfo.intent);
        assertTrue(Approve.shows(info, "需求编号：GX-2024-0031"));
        assertTrue(Approve.shows(info, "13800000004"));
        List<EditText> fields = new ArrayList<>();
        fields(info.getWindow().getDecorView(), fields);
        // The workload is typed as the string "10", and the detail later holds it as that same
        // string.
        Screen.type(fields.get(0), "10");
        Screen.type(fields.get(1), "功能点核减2人天");
        Screen.tap(info.findViewById(R.id.fab));
        // The info screen reports the review with result code 1002, the same code that is handed
        // to the detail below.
        assertEquals(1002, shadowOf(info).getResultCode());

        // The result is delivered by hand with the request's intent and code 1002; the first check
        // item must then hold both typed values.
        shadowOf(detail).receiveResult(toInfo.intent, 1002, shadowOf(info).getResultIntent());
        assertEquals("10", detail.checkItems.get(0).checkWorkload);
        assertEquals("功能点核减2人天", detail.checkItems.get(0).checkmessage);
    }
}
