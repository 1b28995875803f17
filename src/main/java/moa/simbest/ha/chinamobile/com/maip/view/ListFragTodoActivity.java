package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.AssetsExtKt;
import moa.simbest.ha.chinamobile.com.maip.ext.JTab;
import moa.simbest.ha.chinamobile.com.maip.ext.JsonConfig;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 按配置打开的待办列表：页签标题由调用方给出，每个页签的列表地址与显示字段取自assets/moa/&lt;appCode&gt;.json
 * 中第一个待办配置的tabs，点条目打开配置的详情页（detailClass）。
 */
public class ListFragTodoActivity extends BaseFragmentListActivity {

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
        Intent intent = new Intent(context, ListFragTodoActivity.class)
                .putExtra("title", title)
                .putExtra("tabs", tabs)
                .putExtra("appCode", appCode)
                .putExtra("hasCreateMenu", hasCreateMenu)
                .putExtra("createPermissionKey", createPermissionKey)
                .putExtra("detailClass", detailClass)
                .putExtra("showCreate", showCreate);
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
        if (detailClass == null) {
            // 调用方未指定详情页时用配置中的详情页
            try {
                detailClass = Class.forName(config.getTodoList().get(0).getDetailClass());
            } catch (ClassNotFoundException e) {
                showMessage("详情页配置错误");
                return new Fragment();
            }
        }
        return AssetsExtKt.setFragment(tab, finishBack()[position], position, appCode, detailClass);
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        return null;
    }
}
