package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.AppNoticeAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An application's notice (message type 101) comes with the IM login's offline pull and is listed in the app notices the message tab's row opens. */
@RunWith(RobolectricTestRunner.class)
public class AppNoticeActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void noticeOfAnApplicationIsListed() throws Exception {
        assertNotNull(SignIn.as("13800000005", "Sq123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // The 应用通知 row of the conversation list (appNotices.h28 in data.json), which MessageFragment opens as AppNoticeActivity.
        MessageList row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            IMInitializeTest.idle();
            FutureTask<MessageList> query = new FutureTask<>(() -> repository.getMessageListDao().queryMessageListByNoticeMessage(repository.currentUser));
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(query);
            row = query.get();
        }
        assertNotNull(row);

        AppNoticeActivity notices = Robolectric.buildActivity(AppNoticeActivity.class).setup().get();
        AppNoticeAdapter adapter = (AppNoticeAdapter) ((RecyclerView) notices.findViewById(R.id.rv_system_msg)).getAdapter();
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1));
        SystemMessage notice = adapter.getData().get(0);
        assertEquals("综合办公", notice.getSystemMessageContent());
        assertEquals("12月15日安全生产例会通知已下发，请查阅", notice.getSystemMessageDesc());
    }
}
