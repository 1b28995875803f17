/*
 * Reuses the shared org-tree picker but returns a single person. start opens it with request code
 * 241. When the user confirms, the first selected entry is sent back under "selectedpersons" with
 * result code 255.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 按组织架构选一个人（值班人员、整改转派等）：浏览方式与AllpeopleSelectGroupActCommon相同，
 * 确定时返回第一个已选人员，结果码255，"selectedpersons"为单个SelectPeopleModel。
 */
public class HMSelectGroupAct extends AllpeopleSelectGroupActCommon {

    public static void start(BaseAct activity, String appName, String actionName, String myDeptName, String myDeptSid,
                             String companyName, String companySid, String appCode, boolean isShowRecent) {
        Intent intent = new Intent(activity, HMSelectGroupAct.class);
        intent.putExtra("appname", appName);
        intent.putExtra("actionname", actionName);
        intent.putExtra("myDeptName", myDeptName);
        intent.putExtra("myDeptSid", myDeptSid);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companySid", companySid);
        intent.putExtra("appCode", appCode);
        intent.putExtra("isShowRecent", isShowRecent);
        // Callers must check onActivityResult for request code 241 and result code 255 to read the
        // person that was picked.
        activity.startActivityForResult(intent, 241);
    }

    @Override
    void onSecondaryClick() {
        List<SelectPeopleModel> selected = selectedAdapter.getItems();
        if (selected == null || selected.isEmpty()) {
            showMessage("请选择人员");
            return;
        }
        // Only index 0 is returned. Any other people who were selected are dropped.
        setResult(255, new Intent().putExtra("selectedpersons", selected.get(0)));
        finish();
    }
}
