package com.zj.mobile.message.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.foldgroup.dialog.FoldGroupTipDialog;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Global search opened after a group was folded and its tip left for the message list stays open. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void opensAfterAFoldTipWasLeftForTheMessageList() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Zhang San mutes and folds 项目推进群 (data.json: 6003) in its settings, opened from its chat.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open.intent).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(settings.findViewById(R.id.rv_group_member), "李四") != null && !settings.pd.isShowing()));
        Screen.tap(settings.findViewById(R.id.iv_do_not_disturb));
        assertTrue(SignIn.await(() -> !settings.pd.isShowing()));
        View fold = settings.findViewById(R.id.iv_do_fold_group);
        assertTrue(SignIn.await(fold::isShown));
        Screen.tap(fold);
        DialogFragment[] tip = new DialogFragment[1];
        assertTrue(SignIn.await(() -> (tip[0] = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(FoldGroupTipDialog.TAG)) != null
                && tip[0].getDialog() != null && tip[0].getDialog().isShowing()));
        // He leaves the tip by its first row: the settings close for the message list.
        Screen.tapText(tip[0].getDialog().getWindow().getDecorView(), "返回消息列表");
        assertTrue(SignIn.await(settings::isFinishing));

        // Later he opens global search: it stays open.
        GlobalSearchActivity.start6(host);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        assertFalse(search.isFinishing());
    }
}
