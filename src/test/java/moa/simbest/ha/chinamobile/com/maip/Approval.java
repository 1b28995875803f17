package moa.simbest.ha.chinamobile.com.maip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

/** For the job tests of the workflow systems: open a to-do's detail screen, and approve it through the submit screen. */
public final class Approval {

    private Approval() {
    }

    /** The data binding of the screen's content (detail or submit screen). */
    public static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.content_view);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Starts a detail screen with the extras its caller passes and waits until the form from the server is shown. */
    public static <A extends NewBaseDetailActivity<?>> A openDetail(Class<A> type, Intent intent) throws InterruptedException {
        A detail = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        ActivityBaseDetailBinding binding = bindingOf(detail);
        SignIn.await(() -> detail.getData() != null && binding.selectableTextTwo.getText().length() > 0);
        return detail;
    }

    /** Taps the detail screen's button, as the user does, and starts the submit screen it opens. */
    public static <S extends NewBaseSubmitActivity<?>> S openSubmit(NewBaseDetailActivity<?> detail, Class<S> type) throws InterruptedException {
        // Scrolling down the form hides the fab: the user scrolls back up to tap it.
        ((ActivityBaseDetailBinding) bindingOf(detail)).scrollContainer.scrollTo(0, 0);
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue("the sheet did not open", SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's circular reveal runs on the render thread, which Robolectric does not run: end it as its listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue("no submit screen", SignIn.await(() -> (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(type.getName(), next[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0].intent).setup().get();
    }

    /**
     * On a submit screen: picks the decision named, takes the people the picker offers, and submits.
     * Returns true when the server took it (only then does the to-do close everywhere).
     */
    public static boolean decide(NewBaseSubmitActivity<?> submit, String decisionName) throws InterruptedException {
        AcivityBaseSubmitBinding binding = bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        int[] at = {-1};
        SignIn.await(() -> {
            for (int i = 0; options.getAdapter() != null && i < options.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = options.findViewHolderForAdapterPosition(i);
                if (row != null && decisionName.equals(optionTitle(submit, i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertTrue("no decision " + decisionName, at[0] >= 0);
        // Every start is in the for-result queue too (a submit screen started plainly as well): only the picker's may be read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(options.findViewHolderForAdapterPosition(at[0]).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null);
        assertTrue("the people picker did not open", toPicker[0] != null);
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) bindingOf(picker)).confirmButton);
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        if (Screen.text(binding.suggestEdit).isEmpty()) {
            // Screens that fill in no opinion of their own leave it to the user to write one.
            Screen.type(binding.suggestEdit, "同意");
        }
        Screen.tap(submit.findViewById(R.id.fab));
        return SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction())));
    }

    private static String optionTitle(NewBaseSubmitActivity<?> submit, int position) {
        try {
            java.lang.reflect.Field f = NewBaseSubmitActivity.class.getDeclaredField("options");
            f.setAccessible(true);
            return ((List<moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel>) f.get(submit)).get(position).title;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The opinion history of a process as the server holds it now, read through the app's own API. */
    public static List<MMSuggResult> opinions(String appCode, String processInstId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        params.put("kv", kv);
        return ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params).toBlocking().first().data;
    }

    /** The same, for the systems that read it grouped ({approval, checkup, copy}): the approvals. */
    public static List<NCSuggResult.NCSuggBean> approvals(String appCode, String processInstId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        params.put("kv", kv);
        return ApiClient.getTokenApi().getBPSSuggsbgl("queryOpinionHistory$api$getWfOptMags", params).toBlocking().first().data.approval;
    }

    /** Whether a text view under root shows exactly this text (failing if it has no room on the screen). */
    public static boolean shows(android.view.View root, String text) {
        android.widget.TextView found = Screen.find(root, text);
        return found != null && Screen.shown(found) != null;
    }
}
