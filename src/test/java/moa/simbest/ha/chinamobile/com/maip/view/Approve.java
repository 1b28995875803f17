package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.IntFunction;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;

/** The approval steps the workflow systems' detail and submit screens share, as DWYZDetailActivityTest walks them. */
public final class Approve {

    private Approve() {
    }

    /** Two tabs, as the app's tab-list screens host a system's list fragment (those of {@link #openFromList}). */
    public static class ListHost extends BaseFragmentListActivity {
        static String[] tabs;
        static IntFunction<Fragment> lists;

        @Override
        protected String[] getTabTitles() {
            return tabs;
        }

        @Override
        protected Fragment bindViews(int position) {
            return lists.apply(position);
        }
    }

    /** Hosts a system's list fragments, waits for the first tab's one row, taps it and starts the detail screen it opens. */
    public static <A extends Activity> A openFromList(String[] tabs, IntFunction<Fragment> lists, Class<A> detailClass) throws InterruptedException {
        ListHost host = showList(tabs, lists, 1);
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // (From the queue the approval steps read: each start is in it, the newest first.)
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(detailClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(detailClass, intent).setup().get();
    }

    /** Hosts a system's list fragments and waits until the first tab lists count rows, shown on the screen. */
    public static ListHost showList(String[] tabs, IntFunction<Fragment> lists, int count) throws InterruptedException {
        ListHost.tabs = tabs;
        ListHost.lists = lists;
        ListHost host = Robolectric.buildActivity(ListHost.class).setup().get();
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count
                && rows.findViewHolderForAdapterPosition(count - 1) != null));
        Screen.shown(rows);
        return host;
    }

    public static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.content_view);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Whether the screen shows a text view with exactly this text (failing if it has no room there). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether this view, or one inside it, shows a text view with exactly this text (failing if it has no room on the screen). */
    public static boolean shows(View v, String text) {
        TextView found = Screen.find(v, text);
        return found != null && Screen.shown(found) != null;
    }

    /** The opinion the opinions list shows in its row at position (after the approver's name and colon), read from the screen. */
    public static String opinionAt(android.widget.ListView opinions, int position) {
        String row = opinionRowAt(opinions, position);
        return row.substring(row.indexOf('：') + 1);
    }

    /** The whole line (approver's name, colon, opinion) the opinions list shows in its row at position, read from the screen. */
    public static String opinionRowAt(android.widget.ListView opinions, int position) {
        return Screen.text(opinions.getChildAt(position).findViewById(R.id.bmdetail_item_content));
    }

    /** Taps the row at position of a list (a dialog's choices, a picker's people) once it is on the screen. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = Screen.shown(list.getChildAt(position - list.getFirstVisiblePosition()));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the detail screen's fab once the user has scrolled back up the form (scrolling down hides the fab). */
    public static void tapFab(NewBaseDetailActivity<?> detail) {
        ((ActivityBaseDetailBinding) bindingOf(detail)).scrollContainer.scrollTo(0, 0);
        Screen.tap(detail.findViewById(R.id.fab));
    }

    /**
     * From a loaded detail: the fab opens the submit screen (of submitClass), the first decision is taken
     * with its candidate confirmed in the picker, the opinion typed (if typed is not null), and the submit sent;
     * waits for the app's broadcast that closes the to-do (sent only after the server accepted it).
     * Returns the opinion the screen filled in before any typing.
     */
    public static String firstDecision(NewBaseDetailActivity<?> detail, Class<? extends Activity> submitClass, int decisions, String typed)
            throws Exception {
        // Every start is in the for-result queue too (a detail started plainly as well): only the submit's may be read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapFab(detail);
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The fab's circular reveal never ends under Robolectric (see DWYZDetailActivityTest): end it as the sheet's listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(submitClass.getName(), toSubmit[0].intent.getComponent().getClassName());

        Activity submit = Robolectric.buildActivity(submitClass, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == decisions && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) bindingOf(picker)).confirmButton);
        assertNotNull(shadowOf(picker).getResultIntent());
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String opinion = Screen.text(binding.suggestEdit);
        if (typed != null) {
            Screen.type(binding.suggestEdit, typed);
        }
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        return opinion;
    }

    /**
     * On a signature pad (DrawNameActivity, NzhglDrawNameActivity) started from caller: draws one stroke, saves it,
     * and hands what the pad returns (after the server took the picture) back to the caller. Returns the pad's result.
     */
    public static Intent sign(Activity caller, Intent toPad) throws Exception {
        Activity pad = Robolectric.buildActivity(Class.forName(toPad.getComponent().getClassName()).asSubclass(Activity.class), toPad).setup().get();
        // The pad saves to /sdcard, a device's external storage: here that is Robolectric's.
        java.lang.reflect.Field path = pad.getClass().getDeclaredField("savePath");
        path.setAccessible(true);
        path.set(pad, android.os.Environment.getExternalStorageDirectory() + "/signPic");
        View board = pad.findViewById(R.id.draw_view);
        Screen.shown(board);
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 60, android.view.MotionEvent.ACTION_UP, 60, 40, 0));
        Screen.tap(((moa.simbest.ha.chinamobile.com.maip.databinding.AcivityDrawNameBinding) DataBindingUtil.findBinding(board)).secondaryText);
        assertTrue("the signature was not uploaded", SignIn.await(pad::isFinishing));
        shadowOf(caller).receiveResult(toPad, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        return shadowOf(pad).getResultIntent();
    }
}
