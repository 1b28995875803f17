/*
 * Fetches one release request from the server and shows it on two tabs, then lets the user move
 * the task on to a submit screen. initViews reads the ids from the launching Intent and calls
 * requestDetail. On success, the callback stores the file host and the creator id, and bindDetail
 * gives both fragments one shared Bundle and wires up the pager. When mode is 0, a floating button
 * appears: a tap asks the main fragment whether to go on, the sheet expands, and onFabAnimationEnd
 * opens the submit screen for a result, whose return contracts the sheet. A receiver closes this
 * screen on either of two broadcast actions.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DetailPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityFragmentAndButtonBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpFBMainDetail;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpFBOtherDetail;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p>Description: 需求管理发版申请详情 UrmpFBDetailActivity </p >
 */
public class UrmpFBDetailActivity extends BaseActivity<ActivityFragmentAndButtonBinding> implements SheetLayout.OnFabAnimationEndListener {
    private DetailPagerAdapter pagerAdapter;
    /**
     * Read from the Intent extra "id", sent to the server as business_status_Id and forwarded to
     * the submit screen.
     */
    String businessStatusId;
    String processInstanceId;
    private String taskId, taskKey, businessKey;
    private String[] tabTitles = {"基本信息", "扩展信息"};
    private List<Fragment> fragments;
    FragmentUrmpFBMainDetail fragmentUrmpFBMainDetail = new FragmentUrmpFBMainDetail();
    FragmentUrmpFBOtherDetail fragmentUrmpFBOtherDetail = new FragmentUrmpFBOtherDetail();
    /**
     * A value of 0 shows the floating button, registers the finish receiver and enables the shake
     * sensor; any other value hides the button.
     */
    int mode;
    String fbFileIp;
    UrmpFBDetailResult urmpFBDetailResult;
    /**
     * Filled by concatenating the response value onto an empty string, so it is always text when
     * forwarded to the submit screen.
     */
    String createUserId;

    /**
     * Created only in the mode 0 branch of bindDetail, so onDestroy unregisters it only when that
     * branch ran.
     */
    private UrmpFBDetailActivity.FinishReceiver finishReceiver;

    @Override
    protected int showDialog() {
        return R.layout.activity_fragment_and_button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Every extra is read before the request so that the request and the later submit Intent
        // carry them; a missing extra stays null.
        Intent intent = getIntent();
        businessStatusId = intent.getStringExtra("id");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
        resetActionBar();
        setTitle("需求管理发版申请•详情");
        requestDetail();
    }

    /**
     * 请求接口的数据
     */
    private void requestDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("action", "task");
        params.put("business_status_Id", businessStatusId);
        params.put("taskId",taskId);
        // The call runs on the io scheduler and is delivered on the main thread because both
        // callbacks touch views; the path argument is "urmpsj" when AppState.isOnline is true and
        // "urmp" otherwise.
        subscription = ApiClient.getTokenApi().getUrmpFBDetail(AppState.isOnline ? "urmpsj":"urmp", params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<AttachmentModel<UrmpFBDetailResult>>() {
            @Override
            public void call(AttachmentModel<UrmpFBDetailResult> urmpFBDetailResultAttachmentModel) {
                hideLoading();
                // A null response or a null result counts as a failure: a message shows and the
                // error layout replaces the tabs.
                if (urmpFBDetailResultAttachmentModel != null && urmpFBDetailResultAttachmentModel.result != null) {
                    showContent();
                    fbFileIp = "http://" + urmpFBDetailResultAttachmentModel.ip;
                    createUserId = "" + urmpFBDetailResultAttachmentModel.result.Datas.createUserId;
                    bindDetail(urmpFBDetailResultAttachmentModel.result);
                } else {
                    activity.showMessage("服务器返回数据为空");
                    showError();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or parse failures hide the loading view, show the error layout and pass
                // the throwable to the shared handler.
                hideLoading();
                showError();
                APIException.handleException(activity, throwable);
            }
        });
    }

    private void showContent() {
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    private void showError() {
        // The button is hidden as well, so no submit can start without loaded data.
        hideFab();
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    public BadgeFloatingActionButton setupShakeSensor() {
        // Only mode 0 gets the base class button; other modes get null, which bindDetail never
        // reaches because it calls this only in mode 0.
        if (mode == 0) {
            return super.setupShakeSensor();
        } else {
            return null;
        }
    }

    /**
     * 初始化详情
     */
    private void bindDetail(final UrmpFBDetailResult result) {
        // Both fragments get this same Bundle, so each sees the full result, the file host and the
        // task key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("urmpFBDetailResult", result);
        bundle.putString("fbFileIP", fbFileIp);
        bundle.putString("taskKey", taskKey);
        // Kept so that onFabAnimationEnd can read the contract id after the sheet animation.
        this.urmpFBDetailResult = result;
        fragmentUrmpFBMainDetail.setArguments(bundle);
        fragmentUrmpFBOtherDetail.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(fragmentUrmpFBMainDetail);
        fragments.add(fragmentUrmpFBOtherDetail);
        binding.tabLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), activity, fragments, tabTitles);
        // A limit of 3 with only two pages keeps both fragments alive while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setFocusable(false);

        if (mode == 0) {
            showFab();
            FloatingActionButton fab = setupShakeSensor();
            fab.setImageResource(R.drawable.ic_next);
            bottomSheet.setFab(fab);
            bottomSheet.setFabAnimationEndListener(this);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main fragment decides whether the sheet may expand; an expansion ends in
                    // onFabAnimationEnd, which opens the submit screen.
                    if (fragmentUrmpFBMainDetail.onClickFab()) {
                        bottomSheet.expandFab();
                    }
                }
            });
            finishReceiver = new FinishReceiver();
            IntentFilter intentFilter = new IntentFilter();
            if (!TextUtils.isEmpty("urmp0")) {
                // Together with the close action, this lets either broadcast finish the screen
                // through FinishReceiver.
                intentFilter.addAction(getPackageName() + ".urmp0");
            }
            intentFilter.addAction("com.simbest.maip.todo.close");
            //添加权限是保护Action的被无意收到
            activity.registerReceiver(finishReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        } else {
            hideFab();
        }
    }

    @Override
    public void onFabAnimationEnd() {
        // urmpFBDetailResult is set in bindDetail before the button gets its click listener, so it
        // is present whenever this runs.
        Intent intent = new Intent(activity, UrmpCASubmitActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtra("wayType", "FB");
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("proc_inst_id", processInstanceId);
        intent.putExtra("businessKey", businessKey);
        intent.putExtra("contracModel_Id", urmpFBDetailResult.Datas.contractId);
        intent.putExtra("appTitle", "需求管理");
        intent.putExtra("business_status_Id", businessStatusId);
        intent.putExtra("createUserId", createUserId);
        // File lists are attached only when non-empty, so the submit screen gets no extra rather
        // than an empty list.
        if (fragmentUrmpFBMainDetail.getXuqiuFiles() != null && fragmentUrmpFBMainDetail.getXuqiuFiles().size() > 0) {
            intent.putExtra("chargerTestFiles", (Serializable) fragmentUrmpFBMainDetail.getXuqiuFiles());
        }

        if (fragmentUrmpFBOtherDetail.getupFiles() != null && fragmentUrmpFBOtherDetail.getupFiles().size() > 0) {
            intent.putExtra("attachMents", (Serializable) fragmentUrmpFBOtherDetail.getupFiles());
        }
        intent.putExtras(bundle);
        //不能startActivity(intent)了，否则contract无法回调
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the launch above, and the sheet contracts for any result code
        // so the button comes back.
        if (requestCode == 1001 && bottomSheet != null) {
            bottomSheet.contractFab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            activity.unregisterReceiver(finishReceiver);
        }
    }

    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The action is always one of the two the filter registered, so a non-null action is
            // expected here.
            if (action.equals(getPackageName() + ".urmp0") || action.equals("com.simbest.maip.todo.close")) {
                finish();
            }
        }
    }
}
