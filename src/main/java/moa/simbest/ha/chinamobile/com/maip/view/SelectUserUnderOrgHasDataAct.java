/*
 * Opens the organisation picker seeded with a caller's earlier picks and protects some of them.
 * startSelectProtected packs the urls, the org and the protected usernames into the intent.
 * initData parses those usernames, and loadGroups appends the earlier picks to the selected strip.
 * onSelectionChanged trims the strip under selectType "1", and onSelectedItemClick refuses to
 * remove protected or haveChecked people. onSecondaryClick returns the strip's items with result
 * code 254.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 在给定单位/部门(orgName、orgCode)下按组织架构选人，带入已选人员(selected)；
 * 确定时以结果码254返回全部已选人员（"selectedpersons"，已选的排在前面）。
 * defaultUsers(逗号分隔的username)中的人员不能取消。selectType "1"只保留最后选的一人。
 */
public class SelectUserUnderOrgHasDataAct extends AllpeopleSelectGroupActCommon {
    private String selectType;
    /**
     * Protected usernames; this stays an empty list when the extra is blank.
     */
    private List<String> defaultUsers = new ArrayList<>();

    public static void startSelect(BaseAct activity, String appCode, String selectType, String orgUrl, String userUrl,
                                   String orgName, String orgCode, ArrayList<SelectPeopleModel> selected) {
        // An empty string protects nobody.
        startSelectProtected(activity, appCode, selectType, orgUrl, userUrl, orgName, orgCode, selected, "");
    }

    public static void startSelectProtected(BaseAct activity, String appCode, String selectType, String orgUrl, String userUrl,
                                            String orgName, String orgCode, ArrayList<SelectPeopleModel> selected, String defaultUsers) {
        Intent intent = new Intent(activity, SelectUserUnderOrgHasDataAct.class);
        intent.putExtra("selectType", selectType);
        intent.putExtra("appname", appCode);
        intent.putExtra("actionname", userUrl);
        intent.putExtra("appCode", appCode);
        // The starting url is userUrl, falling back to orgUrl when userUrl is empty.
        intent.putExtra("url", TextUtils.isEmpty(userUrl) ? orgUrl : userUrl);
        intent.putExtra("myDeptName", orgName);
        intent.putExtra("myDeptSid", orgCode);
        intent.putExtra("defaultUsers", defaultUsers);
        // For a null list the selected extra is simply left out, and loadGroups then adds nothing.
        if (selected != null) {
            intent.putParcelableArrayListExtra("selected", selected);
        }
        // Request code 241; the result comes back with code 254.
        activity.startActivityForResult(intent, 241);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        selectType = getIntent().getStringExtra("selectType");
        String users = getIntent().getStringExtra("defaultUsers");
        if (!TextUtils.isEmpty(users)) {
            // Splits on commas without trimming, so "a, b" yields "a" and " b".
            defaultUsers = Arrays.asList(users.split(","));
        }
    }

    @Override
    void loadGroups() {
        super.loadGroups();
        // The earlier picks are added after the base load, in the caller's order, and the bottom
        // bar is shown only when there are any.
        List<SelectPeopleModel> selected = getIntent().getParcelableArrayListExtra("selected");
        if (selected != null && !selected.isEmpty()) {
            for (SelectPeopleModel people : selected) {
                selectedAdapter.addItem(people);
            }
            setBottomVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSelectionChanged() {
        List<SelectPeopleModel> items = selectedAdapter.getItems();
        if ("1".equals(selectType)) {
            // Walks from the second-to-last item backwards and removes every unprotected one,
            // leaving the newest pick plus protected users. Walking down keeps the indices still
            // to visit stable; for example, [A protected, B, C] becomes [A, C].
            for (int i = items.size() - 2; i >= 0; i--) {
                if (!defaultUsers.contains(items.get(i).username)) {
                    selectedAdapter.removeItem(i);
                }
            }
        }
        super.onSelectionChanged();
    }

    @Override
    void onSelectedItemClick(View view, int position) {
        SelectPeopleModel people = (SelectPeopleModel) selectedAdapter.getItems().get(position);
        // Refuses to remove haveChecked or protected people before the base handling runs.
        if (people.haveChecked || defaultUsers.contains(people.username)) {
            showMessage("必选项，禁止取消");
            return;
        }
        super.onSelectedItemClick(view, position);
    }

    @Override
    void onSecondaryClick() {
        List<SelectPeopleModel> items = selectedAdapter.getItems();
        // An empty strip only shows a message and keeps the screen open.
        if (items == null || items.isEmpty()) {
            showMessage("请选择人员");
            return;
        }
        // The items are copied into a new ArrayList, which is put as a Serializable extra.
        setResult(254, new Intent().putExtra("selectedpersons", new ArrayList<>(items)));
        finish();
    }
}
