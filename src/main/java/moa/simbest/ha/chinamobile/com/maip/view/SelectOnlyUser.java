/*
 * Opens the organisation picker for choosing one person and can cut its selection handling short.
 * startSelect packs the caller's list position, urls and department into the intent. Whenever the
 * selection changes with selectType "1" and at least one item picked, the last item is tagged with
 * that position and returned at once. In every other case the base class's handling runs.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 选一个人：在组织树(orgUrl，下钻到人员用userUrl)中点选人员。selectType "1"时点中即返回，
 * 以结果码245、"selectedpersons"带回该人(SelectPeopleModel，paramInt1为调用方给的position)；
 * 其他selectType按AllpeopleSelectGroupActCommon的多选方式确认。
 */
public class SelectOnlyUser extends AllpeopleSelectGroupActCommon {

    /**
     * Serves both as the request code in startSelect and as the result code set in
     * onSelectionChanged.
     */
    public static final int RESULT_SELECTED = 245;

    public static void startSelect(int position, BaseAct activity, String appCode, String selectType, String orgUrl,
                                   String userUrl, String myDeptName, String myDeptSid) {
        Intent intent = new Intent(activity, SelectOnlyUser.class);
        intent.putExtra("position", position);
        intent.putExtra("selectType", selectType);
        intent.putExtra("appname", appCode);
        intent.putExtra("actionname", userUrl);
        intent.putExtra("appCode", appCode);
        // The starting url is orgUrl; userUrl is used only when orgUrl is empty.
        intent.putExtra("url", TextUtils.isEmpty(orgUrl) ? userUrl : orgUrl);
        intent.putExtra("myDeptName", myDeptName);
        intent.putExtra("myDeptSid", myDeptSid);
        activity.startActivityForResult(intent, RESULT_SELECTED);
    }

    @Override
    protected void onSelectionChanged() {
        List items = selectedAdapter.getItems();
        if (!"1".equals(getIntent().getStringExtra("selectType")) || items == null || items.isEmpty()) {
            super.onSelectionChanged();
            return;
        }
        // The item at the end of the list is the one returned; if the position extra is missing,
        // paramInt1 becomes 0.
        SelectPeopleModel model = (SelectPeopleModel) items.get(items.size() - 1);
        model.paramInt1 = getIntent().getIntExtra("position", 0);
        setResult(RESULT_SELECTED, new Intent().putExtra("selectedpersons", model));
        finish();
    }
}
