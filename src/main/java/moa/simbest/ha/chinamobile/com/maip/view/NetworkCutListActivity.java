/*
 * Shows the cutover work lists as four tabs: to-do, done, to-read and read. Each tab is a
 * NetworkCutListFragment created with its index. The search menu item first asks the server for
 * the current user's permissions. It then opens NetworkCutSearchActivity only if one of those
 * permissions grants cutover calendar queries; otherwise it shows a refusal message.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.NetworkCutListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSMenuBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetworkCutListActivity extends BaseFragmentListActivity {

    @Override
    protected String[] getTabTitles() {
        // The array index of each title is the position passed to bindViews.
        return new String[]{"待办", "已办", "待阅", "已阅"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return NetworkCutListFragment.newInstance(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.ab_search) {
            // 先查询当前用户是否具有割接日历查询权限
            showDefaultLoading();
            HashMap<String, Object> paramMap = new HashMap<>();
            HashMap<String, Object> userInfoParam = new HashMap<>();
            userInfoParam.put("currentUserCode", AppState.getEncryptedUserId());
            userInfoParam.put("appcode", "nwlgj");

            paramMap.put("appCode", "nwlgj");
            paramMap.put("noAction", "1");
            paramMap.put("kv", userInfoParam);
            // The app code "nwlgj" is sent both at the top level and inside kv.
            subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", paramMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                        @Override
                        public void call(NCResult<BPSUserInfoBean> result) {
                            hideLoading();
                            BPSUserInfoBean userInfo = result.data;
                            // A null payload or an empty permission list gives the same refusal as
                            // finding no matching permission.
                            if (userInfo != null && !CommonUtils.isListEmpty(userInfo.authPermissions)) {
                                boolean hasPrivileges = false;
                                for (BPSMenuBean menu : userInfo.authPermissions) {
                                    // A permission counts only if its description is non-null and
                                    // its remark contains "割接日历查询". The loop keeps scanning after
                                    // a match.
                                    if (menu.description != null && menu.remark != null && menu.remark.contains("割接日历查询")) {
                                        hasPrivileges = true;
                                    }
                                }
                                if (hasPrivileges) {
                                    activity.startActivity(new Intent(activity, NetworkCutSearchActivity.class));
                                } else {
                                    activity.showMessage("对不起，您没有割接日历查询权限");
                                }

                            } else {
                                activity.showMessage("对不起，您没有割接日历查询权限");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
        }

        // Reached for every item, including search, right after the permission request has been
        // started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getTitle2() {
        return "集中调度系统";
    }
}
