/*
 * Signs in as the second test account, waits for the to-do list to fill, and taps an article row
 * by its title. It then checks that InfoPubDetailActivity opens with the article id and shows the
 * title, the publisher line and the status text.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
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
        // Waiting for at least fifteen rows gives the later entries time to load before tapRow
        // searches for the article's title.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15));
        // The articles follow the workflow systems' to-dos, on a later page of the list.
        Intent intent = FragmentDeal2Test.tapRow(host, list, "关于做好2023年防汛工作的通知");
        assertEquals(InfoPubDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The article reaches the detail screen through the art_id extra.
        assertEquals("h55-9001", intent.getStringExtra("art_id"));

        InfoPubDetailActivity detail = Robolectric.buildActivity(InfoPubDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // Only the title is polled for; Screen.shown on the next two lines runs without waiting,
        // so the publisher and status texts must already be present once the title is.
        assertTrue(SignIn.await(() -> Screen.find(screen, "关于做好2023年防汛工作的通知") != null));
        Screen.shown(Screen.find(screen, "发布人：赵六"));
        Screen.shown(Screen.find(screen, "待审核"));
    }
}
