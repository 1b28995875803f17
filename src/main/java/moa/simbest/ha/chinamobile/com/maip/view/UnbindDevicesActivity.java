/*
 * Shows the devices bound to an account and lets the user unbind the checked ones, confirming with
 * an SMS code typed into a grid input. The device list and login details come from the launching
 * intent. A click on the unbind button checks the input, joins the chosen device ids and hands
 * them to LoginNewEvent as a deleteDevice login. The quick-login or the password constructor is
 * used, depending on the intent flag.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DeviceAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUnbindDevicesBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginNewEvent;
import moa.simbest.ha.chinamobile.com.maip.model.login.TempIntentLoginModel;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView.GridPasswordView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 解绑已登录设备的页面
 */
public class UnbindDevicesActivity extends BaseActivity<ActivityUnbindDevicesBinding> {

    DeviceAdapter deviceAdapter;

    /**
     * Device rows from the intent; positions reported by deviceAdapter index into this list.
     */
    private ArrayList<DeviceModel> devices;

    TempIntentLoginModel loginModel;
    /**
     * Chooses which LoginNewEvent constructor the unbind click uses; loginType is passed only on
     * the quick path.
     */
    private boolean quickLogin = false;
    private int loginType; //快速登录类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_devices;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        devices = intent.getParcelableArrayListExtra("listDevice");
        loginModel = (TempIntentLoginModel)intent.getParcelableExtra("person");
        quickLogin = intent.getBooleanExtra("isQuickLogin", false);
        loginType = intent.getIntExtra("quickLoginType", 0);
        // A missing login model or an empty device list shows a message and calls finish().
        // finish() only schedules closing, so the method still continues and returns normally.
        if (loginModel == null) {
            showMessage("缺少传递参数，，请检查");
            finish();
        }
        if (CommonUtils.isListEmpty(devices)) {
            showMessage("设备列表为空，请重新登录");
            finish();
        }
    }
    
    @Override
    protected void initViews() {
        setTitle("解绑设备");
        resetActionBar();
        binding.passwordView.setPasswordVisibility(true);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        binding.listView.setLayoutManager(llm);  //设置layoutievManager
        binding.listView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));  //设置 分割线
        deviceAdapter = new DeviceAdapter(activity, devices);
        binding.listView.setAdapter(deviceAdapter);
        viewHelper.setClickListener(v -> {
            if (v == binding.unbindButton) {
                String yzNum = binding.passwordView.getPassWord();
                // The SMS code is required only while the grid input is visible.
                if (binding.passwordView.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(yzNum)) {
                    showMessage("请输入短信验证码");
                    return;
                }

                // At least one device must be checked, which also keeps the id string non-empty
                // before its last character is cut.
                if (deviceAdapter.getSelectedCount() == 0) {
                    showMessage("请勾选要解绑的设备");
                    return;
                }
                List<Integer> is = deviceAdapter.getSelectedPositions();
                StringBuffer sb = new StringBuffer();
                // Ids are joined in the order getSelectedPositions returns, e.g. ids 11 and 27
                // give "11-27-", and the trailing dash is then dropped to give "11-27".
                for (Integer i : is){
                    sb.append(devices.get(i).deviceInfoId + "-");
                }
                String dviceIDs = sb.substring(0, sb.length()-1);
                // The quick path passes true and loginType instead of the password. Both paths
                // send the code and the id string with action deleteDevice for mainLoginName.
                if (quickLogin) {
                    LoginNewEvent loginNewEventTwo = new LoginNewEvent(activity, loginModel.phoneNum,
                            true, loginModel.is4A, subscription, loginType);
                    loginNewEventTwo.login("deleteDevice", loginModel.mainLoginName, new String[]{yzNum, dviceIDs});
                } else {
                    LoginNewEvent loginNewEventTwo = new LoginNewEvent(activity, loginModel.phoneNum,
                            loginModel.pwd, loginModel.is4A, subscription);
                    loginNewEventTwo.login("deleteDevice", loginModel.mainLoginName, new String[]{yzNum, dviceIDs});
                }
            }
        });
        binding.passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                binding.passwordView.dismissKeySoft();
            }
        });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
