package com.zj.mobile.message.activity.bulletin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A group member publishes a bulletin, sees it pinned at the top of the group's bulletins and reads it. */
@RunWith(RobolectricTestRunner.class)
public class GroupBulletinActivityTest {

    private static final String GROUP = "6002";

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The group as the group list keeps it on the device.
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        FutureTask<Void> task = new FutureTask<>(() -> repository.getGroupDetailDao()
                .insertGroupDetail(GroupDetail.build(GROUP, GROUP, "党务工作群", System.currentTimeMillis())), null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    @After
    public void logOut() throws Exception {
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Taps less than 0.9 s apart (by the wall clock) count as one: the user takes a moment between them. */
    private static void pause() throws InterruptedException {
        Thread.sleep(1000);
    }

    @Test
    public void publishedBulletinIsListedPinnedAndOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBulletinActivity.class)
                .putExtra("nickName", "张三").putExtra("conversationId", GROUP).putExtra("groupId", GROUP)
                .putExtra("isGroupLord", false);
        GroupBulletinActivity list = Robolectric.buildActivity(GroupBulletinActivity.class, intent).setup().get();
        View create = list.findViewById(R.id.imv_creat_bulletin);
        View emptyCreate = list.findViewById(R.id.tv_empty_bt);
        assertTrue(SignIn.await(() -> create.isShown() || emptyCreate.isShown()));
        pause();
        // The list may have loaded again meanwhile (empty or not): tap the one shown now.
        assertTrue(SignIn.await(() -> create.isShown() || emptyCreate.isShown()));
        Screen.tap(create.isShown() ? create : emptyCreate);

        // Write it, then publish with the default setting (send and pin).
        CreatGroupBulletinActivity write = Robolectric.buildActivity(CreatGroupBulletinActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        String text = "本周五下午三点党员大会，请准时参加 " + System.nanoTime();
        Screen.type(write.findViewById(R.id.edt_bulletin_value), text);
        pause();
        Screen.tapText(write, "下一步");
        Intent next = shadowOf(write).getNextStartedActivity();
        BulletinPublishSettingActivity publish = Robolectric.buildActivity(BulletinPublishSettingActivity.class, next).setup().get();
        Screen.tapText(publish, "发布");
        assertTrue(SignIn.await(publish::isFinishing));

        // The list reloads: the new bulletin is first, pinned, by its author.
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertTrue(SignIn.await(() -> rows.getChildCount() > 0 && Screen.find(rows.getChildAt(0), text) != null));
        assertTrue(Screen.shown(rows.getChildAt(0).findViewById(R.id.tv_top_bulletin)).isShown());
        assertEquals("张三", Screen.text(rows.getChildAt(0).findViewById(R.id.tv_centor_name)));
        assertTrue(write.isFinishing());

        // Tapped in the list, the bulletin is read from the server.
        pause();
        Screen.tap(rows.getChildAt(0).findViewById(R.id.group_bulletin_view));
        GroupBulletinDetailActivity detail = Robolectric.buildActivity(GroupBulletinDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tv_bulletin_des);
        assertTrue(SignIn.await(() -> content.isShown() && text.equals(Screen.text(content))));
        Screen.shown(detail.findViewById(R.id.tv_top_bulletin));
    }
}
