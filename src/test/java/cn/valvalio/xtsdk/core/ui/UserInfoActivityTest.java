package cn.valvalio.xtsdk.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A colleague's profile: the call button offers a voice call, which opens the call screen to him. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void voiceCallButtonCallsTheColleague() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", "lisi")).setup().get();
        TextView name = profile.findViewById(R.id.tvUsername);
        assertTrue(SignIn.await(() -> "李四".equals(Screen.text(name))));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_info_im).getVisibility());

        Screen.tap(profile.findViewById(R.id.llVideoAudioCall));
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.layout_popup_window_content);
        assertEquals("语音通话", Screen.text((TextView) items.getChildAt(0)));
        Screen.shown(Screen.find(items, "视频通话"));
        Screen.tap(items.getChildAt(0));
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImZegoVoipActivity2.class.getName(), call.getComponent().getClassName());
        assertEquals("lisi", call.getStringExtra("user_id"));
        assertTrue(call.getBooleanExtra("isAudioOnly", false));
    }

    @Test
    public void ownProfileShowsOwnDetailsUnmasked() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000006", "Zb123456");
        assertTrue(SignIn.await(() -> InfoCache.getInstance().getSelfUserInfo().getId() == 1006));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", "zhouba")).setup().get();
        TextView name = profile.findViewById(R.id.tvUsername);
        assertTrue(SignIn.await(() -> "周八".equals(Screen.text(name))));
        assertEquals("13800000006", Screen.text(profile.findViewById(R.id.tvMobile)));
    }
}
