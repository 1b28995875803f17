/*
 * Picks people for the audit module through the only-users picker. The two start methods fill the
 * same intent and start it with the base class's RESULT_SELECTED request code. Confirming returns
 * a copy of the selected list with result code 254, and an empty selection is refused.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;

/**
 * 专项审计选人：按组织架构（从被审计部门起）选人。selectType "1"点中即返回一人
 * （结果码245，"selectedpersons"为SelectPeopleModel）；"2"多选，确定时以结果码254返回人员列表。
 */
public class ZxsjSelectUserGroupAct2 extends SelectOnlyUser {

    /**
     * Result code for the multi-person return.
     */
    public static final int RESULT_SELECTED_LIST = 254;

    /**
     * 审计确认列表：selectType "1"选主送人，"2"选抄送人。
     */
    public static void startSelectUserGroup(BaseAct activity, String appCode, String selectType, String orgUrl, String userUrl,
                                            String companyName, String companySid, String myDeptName, String myDeptSid) {
        Intent intent = new Intent(activity, ZxsjSelectUserGroupAct2.class);
        intent.putExtra("selectType", selectType);
        intent.putExtra("appname", appCode);
        intent.putExtra("actionname", userUrl);
        intent.putExtra("appCode", appCode);
        // The org-tree URL is used when given; otherwise the user URL serves as the starting URL
        // too.
        intent.putExtra("url", TextUtils.isEmpty(orgUrl) ? userUrl : orgUrl);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companySid", companySid);
        intent.putExtra("myDeptName", myDeptName);
        intent.putExtra("myDeptSid", myDeptSid);
        // RESULT_SELECTED comes from the base class and serves here as the request code.
        activity.startActivityForResult(intent, RESULT_SELECTED);
    }

    /**
     * 项目报送：选项目经理或项目负责人。
     */
    public static void startSelect(BaseAct activity, String appCode, String selectType, String orgUrl, String userUrl,
                                   String companyName, String companySid, String myDeptName, String myDeptSid) {
        // Takes the same arguments and goes through the same path; only the caller's purpose
        // differs.
        startSelectUserGroup(activity, appCode, selectType, orgUrl, userUrl, companyName, companySid, myDeptName, myDeptSid);
    }

    @Override
    void onSecondaryClick() {
        // The items are used untyped; whatever the adapter holds is copied as is.
        List items = selectedAdapter.getItems();
        if (items == null || items.isEmpty()) {
            showMessage("请选择人员");
            return;
        }
        // The copy is put in the intent as a list, under the same "selectedpersons" key the single
        // mode uses.
        setResult(RESULT_SELECTED_LIST, new Intent().putExtra("selectedpersons", new ArrayList(items)));
        finish();
    }
}
