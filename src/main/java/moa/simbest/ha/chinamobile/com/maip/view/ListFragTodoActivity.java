package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.AssetsExtKt;
import moa.simbest.ha.chinamobile.com.maip.ext.JCreate;
import moa.simbest.ha.chinamobile.com.maip.ext.JTab;
import moa.simbest.ha.chinamobile.com.maip.ext.JsonConfig;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 按配置打开的待办列表：页签标题由调用方给出，每个页签的列表地址与显示字段取自assets/moa/&lt;appCode&gt;.json
 * 中第一个待办配置的tabs，点条目打开配置的详情页（detailClass）。配置有新建菜单（hasCreateMenu）时，新建按钮按
 * createMenu取当前用户在本应用的权限：用户信息中createPermissionKey字段所列各项里，fieldKey字段含containsKeyInField
 * 之一的为可新建的工单种类；选一种打开详情页新建，带上用户信息（"user"），并把该项paramValueInMenuKeys各字段的值
 * 依次作为intentParamKeys各参数。
 */
public class ListFragTodoActivity extends BaseFragmentListActivity {

    /**
     * Loaded on first use by either bindViews or openCreateMenu and then reused; if the asset is
     * missing it stays null, and each later call tries again.
     */
    private JsonConfig config;

    /**
     * @param hasCreateMenu        配置中是否有新建菜单
     * @param createPermissionKey  新建权限所需的字段
     * @param detailClass          条目详情页
     * @param showCreate           进入时是否直接显示新建入口
     * @param extras               交给详情页的附加参数
     */
    public static void start(BaseAct context, String title, String[] tabs, String appCode, boolean hasCreateMenu,
                             String createPermissionKey, Class<?> detailClass, boolean showCreate, android.os.Bundle extras) {
        // Every argument travels as an intent extra; detailClass is stored as a Serializable Class
        // object.
        Intent intent = new Intent(context, ListFragTodoActivity.class)
                .putExtra("title", title)
                .putExtra("tabs", tabs)
                .putExtra("appCode", appCode)
                .putExtra("hasCreateMenu", hasCreateMenu)
                .putExtra("createPermissionKey", createPermissionKey)
                .putExtra("detailClass", detailClass)
                .putExtra("showCreate", showCreate);
        // extras are added last, so a key that matches one of the fixed extras replaces it.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getTitle2() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String[] finishBack() {
        // bindViews indexes this array with the same position as the config tabs, so both must
        // have an entry for each tab shown.
        return getIntent().getStringArrayExtra("tabs");
    }

    @Override
    protected Fragment bindViews(int position) {
        String appCode = getIntent().getStringExtra("appCode");
        if (config == null) {
            config = AssetsExtKt.getJsonFromAsset(this, appCode);
        }
        if (config == null || config.getTodoList().isEmpty()) {
            showMessage("未找到" + appCode + "的待办配置");
            return new Fragment();
        }
        JTab tab = config.getTodoList().get(0).getTabs().get(position);
        Class<?> detailClass = (Class<?>) getIntent().getSerializableExtra("detailClass");
        // A detailClass passed to start takes precedence over the config's class name.
        if (detailClass == null) {
            // 调用方未指定详情页时用配置中的详情页
            try {
                // Class.forName needs the fully qualified class name in the config.
                detailClass = Class.forName(config.getTodoList().get(0).getDetailClass());
            } catch (ClassNotFoundException e) {
                showMessage("详情页配置错误");
                return new Fragment();
            }
        }
        return AssetsExtKt.setFragment(tab, finishBack()[position], position, appCode, detailClass);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the flag, the menu is left entirely to the base class.
        if (!getIntent().getBooleanExtra("hasCreateMenu", false)) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        MenuItem create = menu.findItem(R.id.ab_create);
        // The action view takes the taps itself.
        create.getActionView().setOnClickListener(v -> onOptionsItemSelected(create));
        // Returning true shows the inflated create menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_create) {
            openCreateMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks the server for the user's permissions in this app and offers the kinds of record the user may create. */
    private void openCreateMenu() {
        String appCode = getIntent().getStringExtra("appCode");
        // Same lazy load as bindViews, so the create menu works even before any tab has been
        // built.
        if (config == null) {
            config = AssetsExtKt.getJsonFromAsset(this, appCode);
        }
        if (config == null || config.getTodoList().isEmpty()) {
            showMessage("未找到" + appCode + "的待办配置");
            return;
        }
        JCreate createMenu = config.getTodoList().get(0).getCreateMenu();
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", appCode);
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        // noAction is sent as "1"; the user code and appcode travel only inside kv.
        params.put("noAction", "1");
        params.put("kv", kv);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    BPSUserInfoBean user = result.data;
                    // The user bean is turned into a Gson tree so the permission field can be
                    // looked up by the name in createPermissionKey; a missing user or field gives
                    // null.
                    JsonElement granted = user == null ? null : new Gson().toJsonTree(user).getAsJsonObject().get(getIntent().getStringExtra("createPermissionKey"));
                    List<JsonObject> kinds = new ArrayList<>();
                    // Anything other than an array, including null, yields no kinds.
                    if (granted != null && granted.isJsonArray()) {
                        for (JsonElement e : granted.getAsJsonArray()) {
                            JsonElement field = e.getAsJsonObject().get(createMenu.getFieldKey());
                            // An entry is kept on its first matching key, and break stops the
                            // scan, so each entry is added at most once; for example, field "A,B"
                            // with keys [B, C] is added once.
                            for (String key : createMenu.getContainsKeyInField()) {
                                if (field != null && !field.isJsonNull() && field.getAsString().contains(key)) {
                                    kinds.add(e.getAsJsonObject());
                                    break;
                                }
                            }
                        }
                    }
                    // With no match, the user is told they have no create permission and no dialog
                    // opens.
                    if (kinds.isEmpty()) {
                        showMessage("对不起，您没有新建权限");
                        return;
                    }
                    String[] names = new String[kinds.size()];
                    for (int i = 0; i < names.length; i++) {
                        // Each kind's description is its menu label, in the same order as kinds,
                        // so which indexes both lists.
                        names[i] = kinds.get(i).get("description").getAsString();
                    }
                    new AlertDialog.Builder(this).setTitle("新建").setItems(names, (dialog, which) -> {
                        // Opens the detailClass from the intent, not the config's, with appCode
                        // also sent as filterStr and the whole user bean sent under "user".
                        Intent intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("detailClass"))
                                .putExtra("appCode", appCode).putExtra("filterStr", appCode).putExtra("user", user);
                        // intentParamKeys and paramValueInMenuKeys are paired by index: key i
                        // receives the chosen entry's value for field i. For example, keys [type]
                        // with fields [code] put the entry's code under type.
                        for (int i = 0; i < createMenu.getIntentParamKeys().size(); i++) {
                            intent.putExtra(createMenu.getIntentParamKeys().get(i),
                                    kinds.get(which).get(createMenu.getParamValueInMenuKeys().get(i)).getAsString());
                        }
                        startActivity(intent);
                    }).show();
                }, e -> {
                    hideLoading();
                    APIException.handleException(this, e);
                });
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        // No fab is supplied for this list.
        return null;
    }
}
