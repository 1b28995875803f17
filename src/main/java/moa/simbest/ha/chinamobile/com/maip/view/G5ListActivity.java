/*
 * Shows a list screen titled 5G体验参观 with four tabs, each a G5ListFragment built from its tab
 * index. The create action first asks the server for the current user. A draft screen opens only
 * when one of the user's authPermissions has a non-null description and a remark containing "起草";
 * that screen is G5DetailActivity in create mode, given the user info. A null user, an empty
 * permission list or no matching permission shows a no-permission message instead, and request
 * errors go to APIException.handleException.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.G5ListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSMenuBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class G5ListActivity extends BaseFragmentListActivity {

    @Override
    protected String[] finishBack() {
        // The tab at index i gets G5ListFragment.newInstance(i) in bindViews, e.g. 已阅 is index 3.
        return new String[]{"待办", "已办", "待阅", "已阅"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return G5ListFragment.newInstance(position);
    }


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        final MenuItem createItem = menu.findItem(R.id.ab_create);
        // The create item has its own action view, which takes the click itself, so this listener
        // forwards the click to onOptionsItemSelected.
        createItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G5ListActivity.this.onOptionsItemSelected(createItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_create) {
            // The loading indicator shown here is hidden again in both the success and the error
            // callback.
            showDefaultLoading();

            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, String> kv = new HashMap<String, String>();
            map.put("appCode", "5Gty");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("appcode", "nzhsp");
            map.put("noAction", "1");
            map.put("kv", kv);

            // The user request runs on an IO thread and is handled on the main thread, where
            // messages are shown and the detail screen is started.
            subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                        @Override
                        public void call(NCResult<BPSUserInfoBean> ncResult) {
                            handleUserInfo(ncResult);
                        }

                        public void handleUserInfo(NCResult<BPSUserInfoBean> ncResult) {
                            hideLoading();
                            boolean hasRole = false;
                            BPSUserInfoBean info = ncResult.data;
                            // A null user or an empty permission list is refused at once with the
                            // same message.
                            if (info != null && !CommonUtils.isListEmpty(info.authPermissions)) {
                                for (BPSMenuBean bean : info.authPermissions) {
                                    // One matching permission is enough; the loop keeps going, but
                                    // hasRole only ever changes from false to true.
                                    if (bean.description != null && bean.remark != null && bean.remark.contains("起草")) {
                                        hasRole = true;
                                    }
                                }
                            } else {
                                activity.showMessage("对不起，您没有起草权限");
                                return;
                            }

                            if (!hasRole) {
                                activity.showMessage("对不起，您没有起草权限");
                                return;
                            }
                            // The user info travels as createDeptInfo, together with a fixed title
                            // and isCreate set to true.
                            startActivity(new Intent(activity, G5DetailActivity.class)
                                    .putExtra("createDeptInfo", info)
                                    .putExtra("appTitle", "5G体验参观起草")
                                    .putExtra("isCreate", true));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable e) {
                            // The indicator is hidden before the error is handed to
                            // APIException.handleException.
                            hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getTitle2() {
        return "5G体验参观";
    }
}
