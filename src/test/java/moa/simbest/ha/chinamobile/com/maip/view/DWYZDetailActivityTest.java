package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;

/** A seal-use to-do of zhangsan: the detail screen shows the form and opinion history the server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class DWYZDetailActivityTest {

    /** The detail screen as the unified to-do list opens it (sys_id 1060). */
    private static DWYZDetailActivity openTodo(String processInstId, String workItemId) throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DWYZDetailActivity.class)
                .putExtra("processDefName", "ndwyz_seal_apply").putExtra("location", "ndwyz.deptLeader")
                .putExtra("processInstId", processInstId).putExtra("workItemId", workItemId)
                .putExtra("appTitle", "党委用章").putExtra("filterStr", "ndwyz0").putExtra("pos", 0);
        return Robolectric.buildActivity(DWYZDetailActivity.class, intent).setup().get();
    }

    private static <T extends androidx.databinding.ViewDataBinding> T bindingOf(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(R.id.content_view);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    @Test
    public void detailShowsTheFormAndOpinionsFromTheServer() throws Exception {
        DWYZDetailActivity detail = openTodo("3002", "4004");
        ActivityBaseDetailBinding binding = bindingOf(detail);
        assertTrue(SignIn.await(() -> "党支部换届选举材料用章申请".equals(binding.selectableTextTwo.getText().toString())));
        assertEquals("申请人：赵六", binding.selectableTextOne.getText().toString());
        BmSuggestAdapter opinions = (BmSuggestAdapter) binding.fifthListView.getAdapter();
        assertEquals(1, opinions.getCount());
        assertEquals("请审批", opinions.getItemAt(0).getApprovingOpinion());
    }
}
