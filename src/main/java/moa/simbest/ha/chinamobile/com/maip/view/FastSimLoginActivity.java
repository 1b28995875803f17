/*
 * Gets a number-verification token from the operator SDK through App.authHelper and, when the
 * result is good, passes it to the inherited loginWithToken as quick-login type 2. Any other
 * outcome hides the loading view and closes the screen, so the user lands back where the login
 * started.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.widget.TextView;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.QuickLoginLayoutBinding;

/**
 * 本机号码认证登录：向运营商认证SDK取得本机号码的令牌后以"sim"方式登录（quickLoginType 2）；
 * 取不到令牌时提示原因并回到登录页。
 */
public class FastSimLoginActivity extends LoginBaseActivity<QuickLoginLayoutBinding> {

    @Override
    protected int showDialog() {
        return R.layout.quick_login_layout;
    }

    @Override
    public boolean hasAppBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // The loading view must be shown before the token request, because the listener is what
        // clears it.
        super.initViews();
        showDefaultLoading();
        App.authHelper.getTokenImp("2", new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                try {
                    // Only this one result code leads to login. The early return leaves the screen
                    // and its loading view in place while loginWithToken carries on.
                    if ("103000".equals(jsonObject.getString("resultCode"))) {
                        loginWithToken(jsonObject.getString("token"), false, 2);
                        return;
                    }
                    // Any other code shows the SDK's own resultDesc text. A JSONException from a
                    // missing key skips the toast but still falls through to hide the loading view
                    // and finish.
                    showToast(jsonObject.getString("resultDesc"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
                finish();
            }
        }, true);
    }

    @Override
    TextView finishBack() {
        return null;
    }
}
