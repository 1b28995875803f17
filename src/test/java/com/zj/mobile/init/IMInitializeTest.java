package com.zj.mobile.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.callback.MtcImCallback;
import com.zj.mobile.init.listener.IMCallBackListener;
import com.zj.mobile.init.listener.IMLoginListener;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin4Binding;
import moa.simbest.ha.chinamobile.com.maip.model.ImTokenResult;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;

/** After the app login the IM side signs in with the IM token the main server hands out. */
@RunWith(RobolectricTestRunner.class)
public class IMInitializeTest {

    /** Logs in on the login screen as MutiLoginActivityTest does; true once the main screen is started. */
    public static boolean appLogin(String phone, String password) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The started screens are the app's, not the login screen's: one left from earlier in the test is not the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MutiLoginActivity activity = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        ActivityLogin4Binding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.content_view)).getChildAt(0));
        Screen.type(binding.accountLoginLayout.accountEdit, phone);
        Screen.type(binding.accountLoginLayout.passwordEdit, password);
        Screen.tap(binding.accountLoginLayout.loginButton);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next != null;
    }

    /** The user signed in as from signs out; phone signs in on this device, to the app and to IM. */
    public static void signInInstead(String from, String phone, String password) throws Exception {
        IMInterface.imExitLogin(from);
        idle();
        DbHelper.deleteAll(LoginPerson.class);
        assertNotNull(moa.simbest.ha.chinamobile.com.maip.SignIn.as(phone, password));
        assertTrue(imLogin().isSuccess());
    }

    public static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The IM login as MainActivity.loginIm makes it, with the token of the main server's getImToken, for the
     * signed-in user id (MainActivity passes LoginPerson.uid, which LoginNewEvent stores encrypted); returns
     * once the IM client has reported its login too.
     */
    public static UserInfoBean imLogin() throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("versionCode", 1);
        m.put("versionName", "1.0");
        m.put("username", EncryptUtils.encrypt(AppState.getUserIdLower()));
        ImTokenResult token = ApiClient.getLoginApi().getImToken(m).toBlocking().first();
        UserInfoBean[] result = new UserInfoBean[1];
        boolean[] done = new boolean[2];
        IMInitialize.getInstance().IMLogin("YOUR_IM_APP_KEY", token.data.result.appToken,
                AppState.getUserIdLower() + token.data.suffix, new IMLoginListener() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        result[0] = userInfoBean;
                        done[0] = true;
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> msg, UserInfoBean userInfoBean) {
                        done[0] = true;
                    }
                }, new IMCallBackListener() {
                    @Override
                    public void loginSuccess(Object o, String s) {
                        done[1] = true;
                    }

                    @Override
                    public void loginFailed(String s) {
                        done[1] = true;
                    }
                });
        for (int i = 0; i < 100 && !(done[0] && (result[0] == null || done[1])); i++) {
            idle();
        }
        return result[0];
    }

    @After
    public void logOut() throws InterruptedException {
        signOut();
    }

    /** Signs the IM user and the app user out, as the tests do after each test. */
    public static void signOut() throws InterruptedException {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void imLoginWithTheMainServersTokenGivesAnImSession() throws Exception {
        assertTrue(appLogin("13800000001", "Zs123456"));
        // The login keeps the IM token for MainActivity.loginIm.
        assertFalse(DbHelper.getLoginPerson().imToken.isEmpty());
        assertFalse(DbHelper.getLoginPerson().imToken.startsWith("vendor-"));
        UserInfoBean user = imLogin();
        assertNotNull(user);
        assertTrue(user.isSuccess());
        assertTrue(IMInitialize.getInstance().isLoginIM);
        // The IM client signed in to the IM server with the password im/auth gave it.
        assertTrue(MtcImCallback.loginSuccess.get());
        assertEquals("13800000001", user.getResult().getImPhoneNumber());
        assertEquals(user.getResult().getToken(), ToolUtils.myToken());
    }
}
