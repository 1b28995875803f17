package com.zj.mobile.message.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivityTest;
import com.zj.mobile.message.activity.foldgroup.dialog.FoldGroupTipDialog;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        GroupChatSettingActivity settings = FoldGroupActivityTest.mutedGroupSettings();
        Screen.tap(settings.findViewById(R.id.iv_do_fold_group));
        DialogFragment[] tip = new DialogFragment[1];
        assertTrue(SignIn.await(() -> (tip[0] = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(FoldGroupTipDialog.TAG)) != null
                && tip[0].getDialog() != null && tip[0].getDialog().isShowing()));
        // He leaves the tip by its first row: the settings close for the message list.
        Screen.tapText(tip[0].getDialog().getWindow().getDecorView(), "返回消息列表");
        assertTrue(SignIn.await(settings::isFinishing));

        // Later he opens global search: it stays open.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalSearchActivity.start6(host);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        assertFalse(search.isFinishing());
    }
}
