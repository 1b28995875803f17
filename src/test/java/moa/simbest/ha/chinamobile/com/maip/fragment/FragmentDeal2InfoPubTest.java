package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.InfoPubDetailActivity;

/** An article of the old information publishing system (信息发布, sys_id 9) waiting for lisi, read from the to-do list. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2InfoPubTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theArticleIsShown() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15));
        ItemListAdapter<MainDealTodoListModel> rows = (ItemListAdapter<MainDealTodoListModel>) ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter();
        // The articles follow the workflow systems' to-dos: scroll on until the page with lisi's article has come.
        while (rows.getData().stream().noneMatch(r -> r.sys_id == 9)) {
            int loaded = rows.getData().size();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 100);
            list.scrollBy(0, 100000);
            assertTrue(SignIn.await(() -> rows.getData().size() > loaded));
        }
        int at = rows.getData().indexOf(rows.getData().stream().filter(r -> r.sys_id == 9).findFirst().get());
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        Intent[] intent = new Intent[1];
        assertTrue(SignIn.await(() -> (intent[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(InfoPubDetailActivity.class.getName(), intent[0].getComponent().getClassName());
        assertEquals("h55-9001", intent[0].getStringExtra("art_id"));

        InfoPubDetailActivity detail = Robolectric.buildActivity(InfoPubDetailActivity.class, intent[0]).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "关于做好2023年防汛工作的通知")));
        assertTrue(Approve.shows(detail, "发布人：赵六"));
        assertTrue(Approve.shows(detail, "待审核"));
    }
}
